/*
 * Makes read-only snapshots of lists.
 */
package com.ralterel.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListUtil {
    public static <T> List<T> immutableList(List<T> list) {
        // Copies first, so later changes to the source never show through the returned list.
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}

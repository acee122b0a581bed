/*
 * Callback taking a names list and a values list and returning a boolean.
 */
package com.ralterel.sdk;

import java.util.ArrayList;

public interface BatchHandler {
    boolean handle(ArrayList names, ArrayList values);
}

/*
 * Abstract owner of a session that runs batches of names and values.
 */
package com.ralterel.sdk;

import java.util.ArrayList;

public abstract class BatchOwner {
    public Session session;

    public abstract boolean runBatch(ArrayList names, ArrayList values, int flags, int maxCount);

    public abstract boolean handleImmediately();
}

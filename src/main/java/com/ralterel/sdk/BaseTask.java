/*
 * The name is formatted once in the constructor with Locale.US, so digits stay ASCII whatever the
 * device locale.
 */
package com.ralterel.sdk;

import java.util.Locale;

/** A Runnable named from a format string; run() calls execute(). */
public abstract class BaseTask implements Runnable {
    public final String name;

    public BaseTask(String format, Object... args) {
        this.name = String.format(Locale.US, format, args);
    }

    @Override
    public void run() {
        execute();
    }

    public void execute() {
    }
}

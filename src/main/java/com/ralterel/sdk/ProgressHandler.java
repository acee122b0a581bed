package com.ralterel.sdk;

/**
 * Argument type of the accessibility actions for setting the progress.
 */
public final class ProgressHandler {
}

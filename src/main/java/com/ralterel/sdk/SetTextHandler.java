package com.ralterel.sdk;

/**
 * Argument type of the accessibility actions for setting the text (id 2097152).
 */
public final class SetTextHandler {
}

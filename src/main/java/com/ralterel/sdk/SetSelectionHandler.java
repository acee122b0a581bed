package com.ralterel.sdk;

/**
 * Argument type of the accessibility actions for setting the text selection (id 131072).
 */
public final class SetSelectionHandler {
}

package com.ralterel.sdk;

/**
 * Argument type of the accessibility actions for moving a window.
 */
public final class MoveWindowHandler {
}

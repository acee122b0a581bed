package com.ralterel.sdk;

/**
 * Argument type of the accessibility actions for scrolling to a position.
 */
public final class ScrollToPositionHandler {
}

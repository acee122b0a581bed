package com.ralterel.sdk;

/**
 * Argument type of the accessibility actions for moving to an HTML element (ids 1024, 2048).
 */
public final class HtmlElementHandler {
}

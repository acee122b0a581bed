package com.ralterel.sdk;

/**
 * Argument type of the accessibility actions for moving by a text granularity (ids 256, 512).
 */
public final class MovementGranularityHandler {
}

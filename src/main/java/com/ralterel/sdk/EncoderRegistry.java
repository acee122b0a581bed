/*
 * Marker interface for a target of encoder registrations; JsonEncoderBuilder implements it.
 */
package com.ralterel.sdk;

public interface EncoderRegistry {
}

/*
 * Callback that adds its encoders to the EncoderRegistry passed to registerAdapters.
 */
package com.ralterel.sdk;

public interface EncoderConfigurator {
    void registerAdapters(EncoderRegistry encoderRegistry);
}

/*
 * EncoderRegistry backed by a HashMap from type to encoder.
 */
package com.ralterel.sdk;

import java.util.HashMap;
import java.util.Map;

/** Keeps the encoder registered for each type; a later registration replaces an earlier one. */
public final class JsonEncoderBuilder implements EncoderRegistry {
    public final Map<Class, Object> encoders = new HashMap<>();

    /**
     * Returns this so registrations can be chained; HashMap is unsynchronized, so all
     * registrations must come from one thread.
     */
    public JsonEncoderBuilder registerEncoder(Class type, Object encoder) {
        encoders.put(type, encoder);
        return this;
    }
}

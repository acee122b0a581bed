/*
 * Looks up a string value by section and key.
 */
package com.ralterel.sdk;

public interface ValueLookup {
    String lookup(String section, String key);
}

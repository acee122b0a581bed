/*
 * Base of lite messages; each instance starts with its own new UnknownFieldData.
 */
package com.ralterel.sdk;

public abstract class LiteMessage {
    public UnknownFieldData unknownFields = new UnknownFieldData();
}

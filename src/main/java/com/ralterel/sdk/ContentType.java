/*
 * parse stores the string unchanged, with no validation or splitting into parts.
 */
package com.ralterel.sdk;

public final class ContentType {
    public final String value;

    private ContentType(String value) {
        this.value = value;
    }

    public static ContentType parse(String value) {
        return new ContentType(value);
    }
}

/*
 * Looks up MessageInfo by message class, with isSupported available as a check first.
 */
package com.ralterel.sdk;

public interface MessageInfoSource {
    boolean isSupported(Class messageType);

    MessageInfo messageInfoFor(Class messageType);
}

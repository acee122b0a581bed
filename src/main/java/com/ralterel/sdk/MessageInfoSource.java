package com.ralterel.sdk;

public interface MessageInfoSource {
    boolean isSupported(Class cls);

    MessageInfo messageInfoFor(Class cls);
}

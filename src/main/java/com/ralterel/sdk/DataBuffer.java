/*
 * Growable byte buffer whose size counts bytes written, not characters; writeUtf8 encodes the
 * substring from beginIndex up to, not including, endIndex.
 */
package com.ralterel.sdk;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class DataBuffer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    public long size;

    public void writeByte(int b) {
        bytes.write(b);
        size++;
    }

    public void writeUtf8(int beginIndex, int endIndex, String string) {
        byte[] utf8 = string.substring(beginIndex, endIndex).getBytes(StandardCharsets.UTF_8);
        bytes.write(utf8, 0, utf8.length);
        // e.g. writing "é" adds 2 to size, since it takes two bytes in UTF-8.
        size += utf8.length;
    }

    public void clear() {
        bytes.reset();
        size = 0;
    }
}

/*
 * Writes stream-reset and ping frames; both methods may throw IOException.
 */
package com.ralterel.sdk;

import java.io.IOException;

public interface FrameWriter {
    void resetStream(int streamId, RequestCommand command) throws IOException;

    void ping(int payload1, int payload2, boolean ack) throws IOException;
}

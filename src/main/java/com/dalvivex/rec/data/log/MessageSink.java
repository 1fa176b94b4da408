package com.dalvivex.rec.data.log;

/**
 * Receives messages to be shown or logged.
 */
public interface MessageSink {
    /**
     * Implementations may drop the message.
     */
    void write(String message);
}

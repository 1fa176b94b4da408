package com.dalvivex.rec.recording;

import com.dalvivex.rec.data.model.RecordConfig;

/**
 * Core interface for recording implementations.
 */
public interface Recorder {

    /**
     * Start recording the screen.
     *
     * @param config Screen recording configuration.
     */
    void start(RecordConfig config);

    /**
     * Stop recording the screen.
     */
    void stop();
}

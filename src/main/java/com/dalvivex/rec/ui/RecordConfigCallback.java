package com.dalvivex.rec.ui;

import com.dalvivex.rec.data.model.RecordConfig;

/**
 * Receives a record request: a RecordConfig to start, or null to stop the running recording.
 */
public interface RecordConfigCallback {
    void onRecord(RecordConfig recordConfig);
}

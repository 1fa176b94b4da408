package com.dalvivex.rec.ui;

import com.dalvivex.rec.data.model.RecordConfig;

/**
 * Receives a RecordConfig once one has been delivered.
 */
public interface RecordConfigCallback {
    void onConfigReceived(RecordConfig recordConfig);
}

/*
 * Immutable wrapper that carries one MediaProjection, set at construction and returned unchanged
 * by getProjection.
 */
package com.dalvivex.rec.data.bus;

import android.media.projection.MediaProjection;

public class MediaProjectionHolder {

    final MediaProjection projection;

    public MediaProjectionHolder(MediaProjection projection) {
        this.projection = projection;
    }

    public MediaProjection getProjection() {
        return projection;
    }

}

package com.dalvivex.rec.data.model;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * A recording's video size in pixels and its density in dpi, where a density of 0 stands for the
 * device's own. A width or height of -1 stands for a size not given.
 */
public class Resolution {
    /**
     * One rate for every size and density.
     */
    private static final int FRAME_RATE = 30;

    private final int width;
    private final int height;
    private final int density;

    private Resolution(int width, int height, int density) {
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public static Resolution create(int width, int height, int density) {
        return new Resolution(width, height, density);
    }

    /**
     * The size with the device's own density.
     */
    public static Resolution of(int width, int height) {
        return create(width, height, 0);
    }

    /**
     * The device screen's real size, in its current orientation, and its density.
     */
    public static Resolution getDeviceResolution(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRealMetrics(metrics);
        return create(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDensity() {
        return density;
    }

    public int getFrameRate() {
        return FRAME_RATE;
    }

    /**
     * The size as screenrecord's --size takes it, for example "720x1280".
     */
    public String getSizeString() {
        return width + "x" + height;
    }

    /**
     * Turns the size to the screen's current orientation: a portrait size on a landscape screen
     * becomes landscape, and the other way round. A size with a -1 side is returned as it is.
     */
    public Resolution fitToScreen(Context context) {
        Resolution screen = getDeviceResolution(context);
        // 720x1280 on a 1920x1080 screen becomes 1280x720. A square counts as portrait on either
        // side, so 1280x720 on a 1080x1080 screen becomes 720x1280.
        if (width < 0 || height < 0 || (width > height) == (screen.width > screen.height)) {
            return this;
        }
        // Only the sides swap; the density is kept.
        return create(height, width, density);
    }

    @Override
    public String toString() {
        return getSizeString();
    }
}

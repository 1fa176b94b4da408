/*
 * Static helpers for views and images: tinting an activity's status bar with a color resource,
 * returning a color-filtered drawable, and center-cropping a bitmap to a square. The int color and
 * drawable arguments are resource ids, resolved through ContextCompat.
 */
package com.dalvivex.rec.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;
import android.support.v4.content.ContextCompat;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public final class ViewUtils {

    public static void setStatusBarColor(Activity activity, int color){
        Window window = activity.getWindow();
        // A translucent status bar lets the window content extend underneath it, where the tint
        // manager draws a view filled with the resolved color.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(ContextCompat.getColor(activity, color));
    }

    public static Drawable tintedDrawable(Context context, int drawable, int color) {
        // mutate gives this drawable its own state, so the color filter does not also tint other
        // drawables loaded from the same resource.
        Drawable d = ContextCompat.getDrawable(context, drawable).mutate();
        d.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
        return d;
    }

    public static Bitmap cropToSquare(Bitmap bitmap) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int newWidth;
        int newHeight = originalHeight;
        int cropW;
        int cropH;
        // Example: 1920x1080 gives a 1080 square starting at x=420, and 1080x1920 starts at y=420;
        // a square bitmap takes the else branch with zero offsets. An odd difference rounds down,
        // so 1081x1080 starts at x=0.
        if (originalWidth > originalHeight) {
            newWidth = originalHeight;
            cropW = (originalWidth - newWidth) / 2;
            cropH = 0;
        } else {
            newWidth = originalWidth;
            newHeight = originalWidth;
            cropW = 0;
            cropH = (originalHeight - newHeight) / 2;
        }
        return Bitmap.createBitmap(bitmap, cropW, cropH, newWidth, newHeight, null, true);
    }

}

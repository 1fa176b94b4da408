// Stand-in for Fabric's io.fabric.sdk.android.Fabric (no registry serves Fabric): holds the kits
// it is started with, in memory; nothing leaves the app.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Kit[] kits = new Kit[0];

    public static void with(Context context, Kit... kits) {
        // Each call replaces the kits, while Fabric keeps those of the first call.
        Fabric.kits = kits;
    }

    /**
     * Returns the started kit of the given type, or null when none was started.
     */
    public static <T extends Kit> T getKit(Class<T> type) {
        for (Kit kit : kits) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        return null;
    }
}

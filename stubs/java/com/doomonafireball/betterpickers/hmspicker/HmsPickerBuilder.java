// Stand-in for betterpickers' HmsPickerBuilder (the app used a variant of the hms picker that no
// registry serves): shows an HmsPickerDialogFragment with the given theme and handlers.
package com.doomonafireball.betterpickers.hmspicker;

import android.support.v4.app.FragmentManager;

import java.util.Vector;

public class HmsPickerBuilder {

    private FragmentManager manager;
    private int styleResId;
    private final Vector<HmsPickerDialogFragment.HmsPickerDialogHandler> handlers = new Vector<>();

    public HmsPickerBuilder setFragmentManager(FragmentManager manager) {
        this.manager = manager;
        return this;
    }

    public HmsPickerBuilder setStyleResId(int styleResId) {
        this.styleResId = styleResId;
        return this;
    }

    public HmsPickerBuilder addHmsPickerDialogHandler(HmsPickerDialogFragment.HmsPickerDialogHandler handler) {
        handlers.add(handler);
        return this;
    }

    public void show() {
        HmsPickerDialogFragment fragment = new HmsPickerDialogFragment();
        fragment.styleResId = styleResId;
        fragment.handlers = handlers;
        fragment.show(manager, "hms_dialog");
    }
}

/*
 * Delegates view binding for AddPresetDialog to PresetBinding, whose Unbinder later reverses the
 * field and watcher setup.
 */
package com.dalvivex.rec.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AddPresetDialog$$ViewBinder implements ViewBinder<AddPresetDialog> {
    @Override
    public Unbinder bind(Finder finder, AddPresetDialog target, Object source) {
        return new PresetBinding(target, finder, source);
    }
}

/*
 * Binds four views of RecActivity by resource id into its fields when constructed, and sets those
 * fields back to null on unbind. The target reference is cleared last, so unbind works once and a
 * second call throws IllegalStateException.
 */
package com.dalvivex.rec.ui;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.screen.rec.recorder.R;

public class RecActivityUnbinder implements Unbinder {
  protected RecActivity target;

  protected RecActivityUnbinder(RecActivity target, Finder finder, Object source) {
    this.target = target;

    // Views are looked up in source, the object the finder searches, and assigned straight into
    // the activity's package-visible fields.
    target.contentView = finder.findRequiredView(source, R.id.container, "field 'contentView'");
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawerContainerLayout = finder.findRequiredViewAsType(source, R.id.left_drawer, "field 'mDrawerContainerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.mDrawerLayout = null;
    target.mToolbar = null;
    target.mDrawerContainerLayout = null;

    this.target = null;
  }
}

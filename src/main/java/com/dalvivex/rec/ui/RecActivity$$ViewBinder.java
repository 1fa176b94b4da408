package com.dalvivex.rec.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects the ButterKnife bind call to RecActivityUnbinder for this activity.
 */
public class RecActivity$$ViewBinder implements ViewBinder<RecActivity> {
  @Override public Unbinder bind(Finder finder, RecActivity target, Object source) {
    return new RecActivityUnbinder(target, finder, source);
  }
}

/*
 * Binds RecFragment's views by creating a RecFragmentBinding for the target, finder and source,
 * which serves as the returned Unbinder.
 */
package com.dalvivex.rec.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RecFragment$$ViewBinder implements ViewBinder<RecFragment> {
  @Override
  public Unbinder bind(Finder finder, RecFragment target, Object source) {
    return new RecFragmentBinding(target, finder, source);
  }
}

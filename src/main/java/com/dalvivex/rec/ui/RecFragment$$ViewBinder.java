package com.dalvivex.rec.ui;

import butterknife.Unbinder;

/**
 * Hands off to RecFragmentBinding, which binds the fragment's views.
 */
public class RecFragment$$ViewBinder implements butterknife.a.i {
  @Override
  public Unbinder a(butterknife.a.c_2 finder, Object target, Object source) {
    return a(finder, (RecFragment) target, source);
  }

  public Unbinder a(butterknife.a.c_2 finder, RecFragment target, Object source) {
    return new RecFragmentBinding(target, finder, source);
  }
}

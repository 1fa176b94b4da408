package com.dalvivex.rec.recording;

import android.app.Application;

/**
 * Builds a RecordingController on every call to get(). The recorder provider is resolved each time
 * too, so a new recorder comes with each controller unless that provider reuses one.
 */
public final class ControllerFactory implements a.a.b_2 {
  private final RecModule module;
  private final e.a.a_2 applicationProvider;
  private final e.a.a_2 recorderProvider;
  private final e.a.a_2 nameProvider;
  private final e.a.a_2 preferencesProvider;
  private final e.a.a_2 busProvider;

  @Override
  public Object b() {
    return get();
  }

  public ControllerFactory(
      RecModule module,
      e.a.a_2 applicationProvider,
      e.a.a_2 recorderProvider,
      e.a.a_2 nameProvider,
      e.a.a_2 preferencesProvider,
      e.a.a_2 busProvider) {  
    assert module != null;
    this.module = module;  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;  
    assert recorderProvider != null;
    this.recorderProvider = recorderProvider;  
    assert nameProvider != null;
    this.nameProvider = nameProvider;  
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;  
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  /**
   * Arguments are passed in the order provideController declares them: application, recorder,
   * output name, preferences, bus.
   */
  public RecordingController get() {  
    return (RecordingController) a.a.e_2.a(
        module.provideController(
            (Application) applicationProvider.b(),
            (Recorder) recorderProvider.b(),
            (String) nameProvider.b(),
            (c.a.a.a.b_2) preferencesProvider.b(),
            (com.d.b.b_2) busProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2 create(
      RecModule module,
      e.a.a_2 applicationProvider,
      e.a.a_2 recorderProvider,
      e.a.a_2 nameProvider,
      e.a.a_2 preferencesProvider,
      e.a.a_2 busProvider) {  
    return new ControllerFactory(
        module, applicationProvider, recorderProvider, nameProvider, preferencesProvider, busProvider);
  }
}

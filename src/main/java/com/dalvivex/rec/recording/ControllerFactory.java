package com.dalvivex.rec.recording;

import android.app.Application;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import info.metadude.android.typedpreferences.IntPreference;

import javax.inject.Provider;

/**
 * Builds a RecordingController on every call to get(). The recorder provider is resolved each time
 * too, so a new recorder comes with each controller unless that provider reuses one.
 */
public final class ControllerFactory implements Factory<RecordingController> {
  private final RecModule module;
  private final Provider applicationProvider;
  private final Provider recorderProvider;
  private final Provider nameProvider;
  private final Provider preferencesProvider;
  private final Provider busProvider;

  @Override
  public RecordingController get() {
    return provide();
  }

  public ControllerFactory(
      RecModule module,
      Provider applicationProvider,
      Provider recorderProvider,
      Provider nameProvider,
      Provider preferencesProvider,
      Provider busProvider) {  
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
  public RecordingController provide() {  
    return (RecordingController) Preconditions.checkNotNull(
        module.provideController(
            (Application) applicationProvider.get(),
            (Recorder) recorderProvider.get(),
            (String) nameProvider.get(),
            (IntPreference) preferencesProvider.get(),
            (Bus) busProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordingController> create(
      RecModule module,
      Provider applicationProvider,
      Provider recorderProvider,
      Provider nameProvider,
      Provider preferencesProvider,
      Provider busProvider) {  
    return new ControllerFactory(
        module, applicationProvider, recorderProvider, nameProvider, preferencesProvider, busProvider);
  }
}

/*
 * Produces a RecordingController by handing five provider values to RecModule.provideController.
 * get and provide are the same path, and create is a static constructor. The result is
 * null-checked, so a null from the module surfaces as a NullPointerException carrying a fixed
 * message.
 */
package com.dalvivex.rec.recording;

import android.app.Application;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import info.metadude.android.typedpreferences.IntPreference;

import javax.inject.Provider;

public final class ControllerFactory implements Factory<RecordingController> {
  /**
   * Module whose provideController picks the controller type by API level.
   */
  private final RecModule module;
  private final Provider applicationProvider;
  private final Provider recorderProvider;
  private final Provider storageLocationProvider;
  private final Provider versionCodePrefProvider;
  private final Provider busProvider;

  @Override
  public RecordingController get() {
    return provide();
  }

  public ControllerFactory(
      RecModule module,
      Provider applicationProvider,
      Provider recorderProvider,
      Provider storageLocationProvider,
      Provider versionCodePrefProvider,
      Provider busProvider) {  
    // Active only with assertions enabled; without them a null provider fails later on its first
    // get().
    assert module != null;
    this.module = module;  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;  
    assert recorderProvider != null;
    this.recorderProvider = recorderProvider;  
    assert storageLocationProvider != null;
    this.storageLocationProvider = storageLocationProvider;  
    assert versionCodePrefProvider != null;
    this.versionCodePrefProvider = versionCodePrefProvider;  
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  /**
   * Arguments are passed in the order provideController declares them: application, recorder,
   * storage location, version code preference, bus.
   */
  public RecordingController provide() {  
    // Every provider is queried on each call, and provideController always constructs. Each get()
    // therefore yields a new controller, which registers itself on the bus in its constructor.
    return Preconditions.checkNotNull(
        module.provideController(
            (Application) applicationProvider.get(),
            (Recorder) recorderProvider.get(),
            (String) storageLocationProvider.get(),
            (IntPreference) versionCodePrefProvider.get(),
            (Bus) busProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<RecordingController> create(
      RecModule module,
      Provider applicationProvider,
      Provider recorderProvider,
      Provider storageLocationProvider,
      Provider versionCodePrefProvider,
      Provider busProvider) {  
    return new ControllerFactory(
        module, applicationProvider, recorderProvider, storageLocationProvider, versionCodePrefProvider, busProvider);
  }
}

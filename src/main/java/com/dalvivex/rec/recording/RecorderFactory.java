package com.dalvivex.rec.recording;

import android.app.Application;

import com.dalvivex.rec.data.log.MessageSink;

/**
 * Builds a Recorder on every call to get(); no instance is cached here.
 */
public final class RecorderFactory implements a.a.b_2 {
  private final RecModule module;
  private final e.a.a_2 applicationProvider;
  private final e.a.a_2 busProvider;
  private final e.a.a_2 storageProvider;

  @Override
  public Object b() {
    return get();
  }

  public RecorderFactory(
      RecModule module, e.a.a_2 applicationProvider, e.a.a_2 busProvider, e.a.a_2 storageProvider) {  
    assert module != null;
    this.module = module;  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;  
    assert busProvider != null;
    this.busProvider = busProvider;  
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  /**
   * A null from the module fails here with the given message instead of reaching callers.
   */
  public Recorder get() {  
    return (Recorder) a.a.e_2.a(
        module.provideRecorder(
            (Application) applicationProvider.b(), (com.d.b.b_2) busProvider.b(), (MessageSink) storageProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2 create(
      RecModule module, e.a.a_2 applicationProvider, e.a.a_2 busProvider, e.a.a_2 storageProvider) {  
    return new RecorderFactory(module, applicationProvider, busProvider, storageProvider);
  }
}

/*
 * Dagger factory that builds a Recorder through RecModule.provideRecorder, reading the
 * application, bus and message sink on every get(). get, provide and create all lead to that one
 * call.
 */
package com.dalvivex.rec.recording;

import android.app.Application;

import com.dalvivex.rec.data.log.MessageSink;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecorderFactory implements Factory<Recorder> {
  private final RecModule module;
  private final Provider applicationProvider;
  private final Provider busProvider;
  private final Provider messageSinkProvider;

  @Override
  public Recorder get() {
    return provide();
  }

  public RecorderFactory(
      RecModule module, Provider applicationProvider, Provider busProvider, Provider messageSinkProvider) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;  
    assert busProvider != null;
    this.busProvider = busProvider;  
    assert messageSinkProvider != null;
    this.messageSinkProvider = messageSinkProvider;
  }

  public Recorder provide() {  
    // provideRecorder always constructs, so each get() yields a new recorder; a null result is
    // rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRecorder(
            (Application) applicationProvider.get(), (Bus) busProvider.get(), (MessageSink) messageSinkProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Recorder> create(
      RecModule module, Provider applicationProvider, Provider busProvider, Provider messageSinkProvider) {  
    return new RecorderFactory(module, applicationProvider, busProvider, messageSinkProvider);
  }
}

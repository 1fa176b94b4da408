/*
 * Dagger factory that passes the application and the log-level string to
 * RecModule.provideMessageSink, which wraps them in a new ToastLogger.
 */
package com.dalvivex.rec.recording;

import android.app.Application;

import com.dalvivex.rec.data.log.MessageSink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a MessageSink on every call to get() from the application and log level
 * providers.
 */
public final class MessageSinkFactory implements Factory<MessageSink> {
  private final RecModule module;
  private final Provider applicationProvider;
  private final Provider logLevelProvider;

  @Override
  public MessageSink get() {
    return provide();
  }

  public MessageSinkFactory(
      RecModule module, Provider applicationProvider, Provider logLevelProvider) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;  
    assert logLevelProvider != null;
    this.logLevelProvider = logLevelProvider;
  }

  public MessageSink provide() {  
    // Both providers are read on each call; a null from the module becomes a NullPointerException
    // with the message shown instead of being returned.
    return Preconditions.checkNotNull(
        module.provideMessageSink(
            (Application) applicationProvider.get(), (String) logLevelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<MessageSink> create(
      RecModule module, Provider applicationProvider, Provider logLevelProvider) {  
    return new MessageSinkFactory(module, applicationProvider, logLevelProvider);
  }
}

package com.dalvivex.rec.recording;

import android.app.Application;

import com.dalvivex.rec.data.log.MessageSink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a MessageSink on every call to get() from the application and output directory name
 * providers.
 */
public final class StorageFactory implements Factory<MessageSink> {
  private final RecModule module;
  private final Provider applicationProvider;
  private final Provider nameProvider;

  @Override
  public MessageSink get() {
    return provide();
  }

  public StorageFactory(
      RecModule module, Provider applicationProvider, Provider nameProvider) {  
    assert module != null;
    this.module = module;  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;  
    assert nameProvider != null;
    this.nameProvider = nameProvider;
  }

  /**
   * The module result is checked for null; a null fails with the given message.
   */
  public MessageSink provide() {  
    return (MessageSink) Preconditions.checkNotNull(
        module.provideStorage(
            (Application) applicationProvider.get(), (String) nameProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageSink> create(
      RecModule module, Provider applicationProvider, Provider nameProvider) {  
    return new StorageFactory(module, applicationProvider, nameProvider);
  }
}

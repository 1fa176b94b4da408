package com.dalvivex.rec.recording;

import android.app.Application;

import com.dalvivex.rec.data.log.MessageSink;

/**
 * Builds a MessageSink on every call to get() from the application and output directory name
 * providers.
 */
public final class StorageFactory implements a.a.b_2 {
  private final RecModule module;
  private final e.a.a_2 applicationProvider;
  private final e.a.a_2 nameProvider;

  @Override
  public Object b() {
    return get();
  }

  public StorageFactory(
      RecModule module, e.a.a_2 applicationProvider, e.a.a_2 nameProvider) {  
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
  public MessageSink get() {  
    return (MessageSink) a.a.e_2.a(
        module.provideStorage(
            (Application) applicationProvider.b(), (String) nameProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2 create(
      RecModule module, e.a.a_2 applicationProvider, e.a.a_2 nameProvider) {  
    return new StorageFactory(module, applicationProvider, nameProvider);
  }
}

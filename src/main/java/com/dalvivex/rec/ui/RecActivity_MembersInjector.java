package com.dalvivex.rec.ui;

import com.dalvivex.rec.recording.RecordingController;
import com.dalvivex.rec.util.PermissionHelper;

/**
 * Fills RecActivity's injected fields. Every provider must be non-null, and this is checked only
 * when assertions are on.
 */
public final class RecActivity_MembersInjector implements a.b_2 {
  private final e.a.a_2 eventBusProvider;
  private final e.a.a_2 settingsProvider;
  private final e.a.a_2 permissionProvider;
  private final e.a.a_2 configProvider;
  private final e.a.a_2 uriProvider;
  private final e.a.a_2 storageProvider;
  private final e.a.a_2 sessionProvider;
  private final e.a.a_2 notifierProvider;

  public RecActivity_MembersInjector(e.a.a_2 eventBusProvider, e.a.a_2 settingsProvider, e.a.a_2 permissionProvider, e.a.a_2 configProvider, e.a.a_2 uriProvider, e.a.a_2 storageProvider, e.a.a_2 sessionProvider, e.a.a_2 notifierProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert permissionProvider != null;
    this.permissionProvider = permissionProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert uriProvider != null;
    this.uriProvider = uriProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
  }

  public static a.b_2 create(e.a.a_2 eventBusProvider, e.a.a_2 settingsProvider, e.a.a_2 permissionProvider, e.a.a_2 configProvider, e.a.a_2 uriProvider, e.a.a_2 storageProvider, e.a.a_2 sessionProvider, e.a.a_2 notifierProvider) {
      return new RecActivity_MembersInjector(eventBusProvider, settingsProvider, permissionProvider, configProvider, uriProvider, storageProvider, sessionProvider, notifierProvider);
  }

  @Override
  public void a(Object instance) {
    a((RecActivity) instance);
  }

  public void a(RecActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider names do not match the fields they fill, so each assignment is in the order the
    // constructor receives them. Reordering either list assigns the wrong dependency.
    instance.bus = (com.d.b.b_2) eventBusProvider.b();
    instance.rootChecker = (RecordingController) settingsProvider.b();
    instance.conflictChecker = (PermissionHelper) permissionProvider.b();
    instance.startPageSetting = (c.a.a.a.c_2) configProvider.b();
    instance.keepInBackgroundSetting = (c.a.a.a.a_2) uriProvider.b();
    instance.audioSourceSetting = (c.a.a.a.c_2) storageProvider.b();
    instance.storageDirSetting = (c.a.a.a.c_2) sessionProvider.b();
    instance.overwriteSetting = (c.a.a.a.a_2) notifierProvider.b();
  }
}

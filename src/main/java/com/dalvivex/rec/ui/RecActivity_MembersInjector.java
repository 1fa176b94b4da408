package com.dalvivex.rec.ui;

import com.dalvivex.rec.recording.RecordingController;
import com.dalvivex.rec.util.PermissionHelper;
import com.squareup.otto.Bus;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RecActivity's injected fields. Every provider must be non-null, and this is checked only
 * when assertions are on.
 */
public final class RecActivity_MembersInjector implements MembersInjector<RecActivity> {
  private final Provider eventBusProvider;
  private final Provider settingsProvider;
  private final Provider permissionProvider;
  private final Provider configProvider;
  private final Provider uriProvider;
  private final Provider storageProvider;
  private final Provider sessionProvider;
  private final Provider notifierProvider;

  public RecActivity_MembersInjector(Provider eventBusProvider, Provider settingsProvider, Provider permissionProvider, Provider configProvider, Provider uriProvider, Provider storageProvider, Provider sessionProvider, Provider notifierProvider) {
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

  public static MembersInjector<RecActivity> create(Provider eventBusProvider, Provider settingsProvider, Provider permissionProvider, Provider configProvider, Provider uriProvider, Provider storageProvider, Provider sessionProvider, Provider notifierProvider) {
      return new RecActivity_MembersInjector(eventBusProvider, settingsProvider, permissionProvider, configProvider, uriProvider, storageProvider, sessionProvider, notifierProvider);
  }

  @Override
  public void injectMembers(RecActivity instance) {
    a((RecActivity) instance);
  }

  public void a(RecActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider names do not match the fields they fill, so each assignment is in the order the
    // constructor receives them. Reordering either list assigns the wrong dependency.
    instance.bus = (Bus) eventBusProvider.get();
    instance.rootChecker = (RecordingController) settingsProvider.get();
    instance.conflictChecker = (PermissionHelper) permissionProvider.get();
    instance.startPageSetting = (StringPreference) configProvider.get();
    instance.keepInBackgroundSetting = (BooleanPreference) uriProvider.get();
    instance.audioSourceSetting = (StringPreference) storageProvider.get();
    instance.storageDirSetting = (StringPreference) sessionProvider.get();
    instance.overwriteSetting = (BooleanPreference) notifierProvider.get();
  }
}

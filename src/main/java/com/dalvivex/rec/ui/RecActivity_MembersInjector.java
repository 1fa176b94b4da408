/*
 * Fills RecActivity's injected fields from eight providers kept by the constructor. create is a
 * static factory, and injectMembers passes straight to injectActivity. injectActivity rejects a
 * null activity, then takes one value from each provider, casts it to the field's type and assigns
 * it. Each injection call asks every provider anew, so whether the activity gets a shared or a
 * fresh object is up to the provider.
 */
package com.dalvivex.rec.ui;

import com.dalvivex.rec.recording.RecordingController;
import com.dalvivex.rec.util.PermissionHelper;
import com.squareup.otto.Bus;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecActivity_MembersInjector implements MembersInjector<RecActivity> {
  private final Provider busProvider;
  private final Provider controllerProvider;
  private final Provider permissionHelperProvider;
  private final Provider rootPrefProvider;
  private final Provider minimisePrefProvider;
  private final Provider storageLocationPrefProvider;
  private final Provider fileDescriptorPrefProvider;
  private final Provider touchesPrefProvider;

  public RecActivity_MembersInjector(Provider busProvider, Provider controllerProvider, Provider permissionHelperProvider, Provider rootPrefProvider, Provider minimisePrefProvider, Provider storageLocationPrefProvider, Provider fileDescriptorPrefProvider, Provider touchesPrefProvider) {
    // These asserts are checked only when Java assertions are enabled; otherwise a null provider
    // is stored and fails later with a NullPointerException when injectActivity calls get on it.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert rootPrefProvider != null;
    this.rootPrefProvider = rootPrefProvider;
    assert minimisePrefProvider != null;
    this.minimisePrefProvider = minimisePrefProvider;
    assert storageLocationPrefProvider != null;
    this.storageLocationPrefProvider = storageLocationPrefProvider;
    assert fileDescriptorPrefProvider != null;
    this.fileDescriptorPrefProvider = fileDescriptorPrefProvider;
    assert touchesPrefProvider != null;
    this.touchesPrefProvider = touchesPrefProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and does nothing more than call it.
   */
  public static MembersInjector<RecActivity> create(Provider busProvider, Provider controllerProvider, Provider permissionHelperProvider, Provider rootPrefProvider, Provider minimisePrefProvider, Provider storageLocationPrefProvider, Provider fileDescriptorPrefProvider, Provider touchesPrefProvider) {
      return new RecActivity_MembersInjector(busProvider, controllerProvider, permissionHelperProvider, rootPrefProvider, minimisePrefProvider, storageLocationPrefProvider, fileDescriptorPrefProvider, touchesPrefProvider);
  }

  @Override
  public void injectMembers(RecActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(RecActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The raw providers are not type-checked, so reordering the constructor arguments assigns the
    // wrong dependency.
    instance.bus = (Bus) busProvider.get();
    instance.controller = (RecordingController) controllerProvider.get();
    instance.permissionHelper = (PermissionHelper) permissionHelperProvider.get();
    // rootPref, storageLocationPref and fileDescriptorPref share the StringPreference type, so
    // swapped providers among them pass these casts unnoticed; a provider of the wrong type fails
    // here with ClassCastException.
    instance.rootPref = (StringPreference) rootPrefProvider.get();
    instance.minimisePref = (BooleanPreference) minimisePrefProvider.get();
    instance.storageLocationPref = (StringPreference) storageLocationPrefProvider.get();
    instance.fileDescriptorPref = (StringPreference) fileDescriptorPrefProvider.get();
    instance.touchesPref = (BooleanPreference) touchesPrefProvider.get();
  }
}

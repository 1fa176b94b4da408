package com.dalvivex.rec;

import android.content.ContentResolver;

import com.dalvivex.rec.recording.RecordingController;
import com.squareup.otto.Bus;

import info.metadude.android.typedpreferences.BooleanPreference;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills the service's fields from the providers given at construction, one provider per field, in
 * the order of the constructor arguments.
 */
public final class RecServiceMembersInjector implements MembersInjector<RecService> {
  private final Provider bus;
  private final Provider controller;
  private final Provider contentResolver;
  private final Provider storage;
  private final Provider timerSource;
  private final Provider projectionSource;
  private final Provider notificationSource;
  private final Provider uploadSource;
  private final Provider preferencesSource;
  private final Provider binarySource;
  private final Provider settingsSource;

  @Override
  public void injectMembers(RecService o) {
    injectService((RecService) o);
  }

  /**
   * Every provider must be non-null; the checks here are asserts, so they only run when assertions
   * are enabled.
   */
  public RecServiceMembersInjector(
      Provider busProvider, Provider controllerProvider, Provider contentResolverProvider, Provider storageProvider, Provider timerSourceProvider, Provider projectionSourceProvider, Provider notificationSourceProvider, Provider uploadSourceProvider, Provider preferencesSourceProvider, Provider binarySourceProvider, Provider settingsSourceProvider) {  
    assert busProvider != null;
    this.bus = busProvider;  
    assert controllerProvider != null;
    this.controller = controllerProvider;  
    assert contentResolverProvider != null;
    this.contentResolver = contentResolverProvider;  
    assert storageProvider != null;
    this.storage = storageProvider;  
    assert timerSourceProvider != null;
    this.timerSource = timerSourceProvider;  
    assert projectionSourceProvider != null;
    this.projectionSource = projectionSourceProvider;  
    assert notificationSourceProvider != null;
    this.notificationSource = notificationSourceProvider;  
    assert uploadSourceProvider != null;
    this.uploadSource = uploadSourceProvider;  
    assert preferencesSourceProvider != null;
    this.preferencesSource = preferencesSourceProvider;  
    assert binarySourceProvider != null;
    this.binarySource = binarySourceProvider;  
    assert settingsSourceProvider != null;
    this.settingsSource = settingsSourceProvider;
  }

  public static MembersInjector<RecService> create(
      Provider busProvider, Provider controllerProvider, Provider contentResolverProvider, Provider storageProvider, Provider timerSourceProvider, Provider projectionSourceProvider, Provider notificationSourceProvider, Provider uploadSourceProvider, Provider preferencesSourceProvider, Provider binarySourceProvider, Provider settingsSourceProvider) {  
    return new RecServiceMembersInjector(
        busProvider, controllerProvider, contentResolverProvider, storageProvider, timerSourceProvider, projectionSourceProvider, notificationSourceProvider, uploadSourceProvider, preferencesSourceProvider, binarySourceProvider, settingsSourceProvider);
  }

  /**
   * A null service fails at once with a NullPointerException rather than on the first field write.
   */
  public void injectService(RecService service) {
    if (service == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    service.bus = (Bus) bus.get();
    service.recorder = (RecordingController) controller.get();
    service.contentResolver = (ContentResolver) contentResolver.get();
    // The app is not resolved now; the service gets a wrapper over the provider, so its value is
    // produced later.
    service.lazyApplication = DoubleCheck.lazy(storage);
    // The countdown is handed over as the provider itself, not its value, so the service
    // decides when to obtain one.
    service.countdownProvider = timerSource;
    service.screenOffPref = (BooleanPreference) projectionSource.get();
    service.shakePref = (BooleanPreference) notificationSource.get();
    service.touchesPref = (BooleanPreference) uploadSource.get();
    service.recordingNotifPref = (BooleanPreference) preferencesSource.get();
    service.finishedNotifPref = (BooleanPreference) binarySource.get();
    service.notifStatusPref = (BooleanPreference) settingsSource.get();
  }
}

/*
 * Fills the injectable fields of a RecService from eleven providers. The constructor or create
 * stores the providers, and injectMembers delegates to injectService, which reads them at
 * injection time and casts each raw result to its field's type. Nine fields get a resolved value
 * right away; the application and the countdown are handed over unresolved.
 */
package com.dalvivex.rec;

import android.content.ContentResolver;

import com.dalvivex.rec.recording.RecordingController;
import com.squareup.otto.Bus;

import info.metadude.android.typedpreferences.BooleanPreference;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class RecServiceMembersInjector implements MembersInjector<RecService> {
  /**
   * Raw Provider types: each get() result is cast in injectService, so a provider yielding the
   * wrong type fails there with a ClassCastException.
   */
  private final Provider bus;
  private final Provider controller;
  private final Provider contentResolver;
  private final Provider application;
  private final Provider countdown;
  private final Provider screenOffPref;
  private final Provider shakePref;
  private final Provider touchesPref;
  private final Provider recordingNotifPref;
  private final Provider finishedNotifPref;
  private final Provider notifStatusPref;

  @Override
  public void injectMembers(RecService service) {
    injectService(service);
  }

  public RecServiceMembersInjector(
      Provider busProvider, Provider controllerProvider, Provider contentResolverProvider, Provider applicationProvider, Provider countdownProvider, Provider screenOffPrefProvider, Provider shakePrefProvider, Provider touchesPrefProvider, Provider recordingNotifPrefProvider, Provider finishedNotifPrefProvider, Provider notifStatusPrefProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert busProvider != null;
    this.bus = busProvider;  
    assert controllerProvider != null;
    this.controller = controllerProvider;  
    assert contentResolverProvider != null;
    this.contentResolver = contentResolverProvider;  
    assert applicationProvider != null;
    this.application = applicationProvider;  
    assert countdownProvider != null;
    this.countdown = countdownProvider;  
    assert screenOffPrefProvider != null;
    this.screenOffPref = screenOffPrefProvider;  
    assert shakePrefProvider != null;
    this.shakePref = shakePrefProvider;  
    assert touchesPrefProvider != null;
    this.touchesPref = touchesPrefProvider;  
    assert recordingNotifPrefProvider != null;
    this.recordingNotifPref = recordingNotifPrefProvider;  
    assert finishedNotifPrefProvider != null;
    this.finishedNotifPref = finishedNotifPrefProvider;  
    assert notifStatusPrefProvider != null;
    this.notifStatusPref = notifStatusPrefProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning the injector as a MembersInjector.
   */
  public static MembersInjector<RecService> create(
      Provider busProvider, Provider controllerProvider, Provider contentResolverProvider, Provider applicationProvider, Provider countdownProvider, Provider screenOffPrefProvider, Provider shakePrefProvider, Provider touchesPrefProvider, Provider recordingNotifPrefProvider, Provider finishedNotifPrefProvider, Provider notifStatusPrefProvider) {  
    return new RecServiceMembersInjector(
        busProvider, controllerProvider, contentResolverProvider, applicationProvider, countdownProvider, screenOffPrefProvider, shakePrefProvider, touchesPrefProvider, recordingNotifPrefProvider, finishedNotifPrefProvider, notifStatusPrefProvider);
  }

  public void injectService(RecService service) {
    // A null service is rejected before any provider is touched.
    if (service == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether two services share one bus or controller
    // depends on how the providers themselves are scoped.
    service.bus = (Bus) bus.get();
    service.recorder = (RecordingController) controller.get();
    service.contentResolver = (ContentResolver) contentResolver.get();
    // The app is not resolved now; the service gets a wrapper over the provider, so its value is
    // produced later.
    service.lazyApplication = DoubleCheck.lazy(application);
    // The countdown is handed over as the provider itself, not its value, so the service
    // decides when to obtain one.
    service.countdownProvider = countdown;
    service.screenOffPref = (BooleanPreference) screenOffPref.get();
    service.shakePref = (BooleanPreference) shakePref.get();
    service.touchesPref = (BooleanPreference) touchesPref.get();
    service.recordingNotifPref = (BooleanPreference) recordingNotifPref.get();
    // MediaScanTask reads this preference to decide whether a finished recording schedules a
    // notification alarm.
    service.finishedNotifPref = (BooleanPreference) finishedNotifPref.get();
    service.notifStatusPref = (BooleanPreference) notifStatusPref.get();
  }
}

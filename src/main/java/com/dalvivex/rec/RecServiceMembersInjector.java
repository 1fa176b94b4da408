package com.dalvivex.rec;

import android.content.ContentResolver;

import com.dalvivex.rec.recording.RecordingController;

/**
 * Fills the service's fields from the providers given at construction, one provider per field, in
 * the order of the constructor arguments.
 */
public final class RecServiceMembersInjector implements a.b_2 {
  private final e.a.a_2 bus;
  private final e.a.a_2 controller;
  private final e.a.a_2 contentResolver;
  private final e.a.a_2 storage;
  private final e.a.a_2 timerSource;
  private final e.a.a_2 projectionSource;
  private final e.a.a_2 notificationSource;
  private final e.a.a_2 uploadSource;
  private final e.a.a_2 preferencesSource;
  private final e.a.a_2 binarySource;
  private final e.a.a_2 settingsSource;

  @Override
  public void a(Object o) {
    injectService((RecService) o);
  }

  /**
   * Every provider must be non-null; the checks here are asserts, so they only run when assertions
   * are enabled.
   */
  public RecServiceMembersInjector(
      e.a.a_2 busProvider, e.a.a_2 controllerProvider, e.a.a_2 contentResolverProvider, e.a.a_2 storageProvider, e.a.a_2 timerSourceProvider, e.a.a_2 projectionSourceProvider, e.a.a_2 notificationSourceProvider, e.a.a_2 uploadSourceProvider, e.a.a_2 preferencesSourceProvider, e.a.a_2 binarySourceProvider, e.a.a_2 settingsSourceProvider) {  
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

  public static a.b_2 create(
      e.a.a_2 busProvider, e.a.a_2 controllerProvider, e.a.a_2 contentResolverProvider, e.a.a_2 storageProvider, e.a.a_2 timerSourceProvider, e.a.a_2 projectionSourceProvider, e.a.a_2 notificationSourceProvider, e.a.a_2 uploadSourceProvider, e.a.a_2 preferencesSourceProvider, e.a.a_2 binarySourceProvider, e.a.a_2 settingsSourceProvider) {  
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
    service.bus = (com.d.b.b_2) bus.b();
    service.recorder = (RecordingController) controller.b();
    service.contentResolver = (ContentResolver) contentResolver.b();
    // Storage is not resolved now; the service gets a wrapper over the provider, so its value is
    // produced later.
    service.storage = a.a.a_2.b(storage);
    // The timer source is handed over as the provider itself, not its value, so the service
    // decides when to obtain one.
    service.timerSource = timerSource;
    service.projectionSource = (c.a.a.a.a_2) projectionSource.b();
    service.notificationSource = (c.a.a.a.a_2) notificationSource.b();
    service.uploadSource = (c.a.a.a.a_2) uploadSource.b();
    service.preferencesSource = (c.a.a.a.a_2) preferencesSource.b();
    service.binarySource = (c.a.a.a.a_2) binarySource.b();
    service.settingsSource = (c.a.a.a.a_2) settingsSource.b();
  }
}

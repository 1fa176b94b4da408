/*
 * Builds the application-wide provider graph once from the modules in an AppComponentBuilder, and
 * hands out recording subcomponents that read its providers. Most providers are wrapped in
 * DoubleCheck, so the first get creates the object and later calls return that same instance. The
 * log level, storage location and countdown value providers are left unwrapped, so every get
 * re-reads the value through its cached preference object. Fields without private are read
 * directly by the recording and UI subcomponents, while the private ones only feed other providers
 * here.
 */
package com.dalvivex.rec;

import com.dalvivex.rec.data.BusModuleFactory;
import com.dalvivex.rec.data.bus.MainThreadBusFactory;
import com.dalvivex.rec.data.pref.AutoRotatePrefFactory;
import com.dalvivex.rec.data.pref.CountdownPrefFactory;
import com.dalvivex.rec.data.pref.CountdownValueFactory;
import com.dalvivex.rec.data.pref.FileDescriptorPrefFactory;
import com.dalvivex.rec.data.pref.FinishedNotifPrefFactory;
import com.dalvivex.rec.data.pref.LogLevelPrefFactory;
import com.dalvivex.rec.data.pref.MinimisePrefFactory;
import com.dalvivex.rec.data.pref.NotifStatusPrefFactory;
import com.dalvivex.rec.data.pref.PreferencesFactory;
import com.dalvivex.rec.data.pref.RecordingNotifPrefFactory;
import com.dalvivex.rec.data.pref.RootPrefFactory;
import com.dalvivex.rec.data.pref.ScreenPrefFactory;
import com.dalvivex.rec.data.pref.StorageLocationValueFactory;
import com.dalvivex.rec.data.pref.ShakePrefFactory;
import com.dalvivex.rec.data.pref.StorageLocationPrefFactory;
import com.dalvivex.rec.data.pref.StringValueFactory;
import com.dalvivex.rec.data.pref.TouchesPrefFactory;
import com.dalvivex.rec.data.pref.VersionCodePrefFactory;
import com.dalvivex.rec.recording.RecModule;
import com.dalvivex.rec.recording.RecServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider mainThreadBusProvider;

  /**
   * The event bus, one instance shared by the service and every injected UI object.
   */
  javax.inject.Provider busProvider;

  javax.inject.Provider applicationProvider;

  private javax.inject.Provider preferencesProvider;

  private javax.inject.Provider logLevelPrefProvider;

  javax.inject.Provider logLevelProvider;

  javax.inject.Provider screenPrefProvider;

  javax.inject.Provider storageLocationProvider;

  javax.inject.Provider shakePrefProvider;

  javax.inject.Provider contentResolverProvider;

  private javax.inject.Provider countdownPrefProvider;

  javax.inject.Provider countdownValueProvider;

  javax.inject.Provider touchesPrefProvider;

  javax.inject.Provider versionCodePrefProvider;

  javax.inject.Provider storageLocationPrefProvider;

  javax.inject.Provider recordingNotifPrefProvider;

  javax.inject.Provider finishedNotifPrefProvider;

  javax.inject.Provider notifStatusPrefProvider;

  javax.inject.Provider rootPrefProvider;

  javax.inject.Provider minimisePrefProvider;

  javax.inject.Provider fileDescriptorPrefProvider;

  javax.inject.Provider autoRotatePrefProvider;

  /**
   * assert only checks when Java assertions are enabled; otherwise a null builder fails inside
   * initialize.
   */
  DaggerAppComponent(AppComponentBuilder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder builder() {  
    return new AppComponentBuilder();
  }

  /**
   * The order of assignments matters: each create call receives the current value of the fields
   * passed to it, so a provider must be assigned before any line that passes it on, as
   * storageLocationPrefProvider is set before storageLocationProvider wraps it.
   */
  private void initialize(final AppComponentBuilder builder) {  
    // The main-thread bus gets a no-op members injector, so nothing is injected into it after
    // construction.
    this.mainThreadBusProvider = DoubleCheck.provider(MainThreadBusFactory.create(MembersInjectors.noOp()));
    // The shared bus comes from the bus module, which is given the main-thread bus provider.
    this.busProvider = DoubleCheck.provider(BusModuleFactory.create(builder.busModule, mainThreadBusProvider));
    this.applicationProvider = DoubleCheck.provider(ApplicationProvider.create(builder.appModule));
    this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(builder.preferencesModule, applicationProvider));
    this.logLevelPrefProvider = DoubleCheck.provider(LogLevelPrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
    // Unwrapped, so each get reads the current log level through the cached preference and a
    // changed setting shows up on the next call.
    this.logLevelProvider = StringValueFactory.create(builder.preferencesModule, logLevelPrefProvider);
    this.screenPrefProvider = DoubleCheck.provider(ScreenPrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
    this.storageLocationPrefProvider = DoubleCheck.provider(StorageLocationPrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
    this.storageLocationProvider = StorageLocationValueFactory.create(builder.preferencesModule, storageLocationPrefProvider);
    this.shakePrefProvider = DoubleCheck.provider(ShakePrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
    // The content resolver is also built once and comes from the same cached Application as the
    // preferences.
    this.contentResolverProvider = DoubleCheck.provider(ContentResolverProvider.create(builder.appModule, applicationProvider));
    this.countdownPrefProvider = DoubleCheck.provider(CountdownPrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
    // Unwrapped like the log level, so RecService sees the current countdown setting on each start
    // command.
    this.countdownValueProvider = CountdownValueFactory.create(builder.preferencesModule, countdownPrefProvider);
    this.touchesPrefProvider = DoubleCheck.provider(TouchesPrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
    this.versionCodePrefProvider = DoubleCheck.provider(VersionCodePrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
    this.recordingNotifPrefProvider = DoubleCheck.provider(RecordingNotifPrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
    this.finishedNotifPrefProvider = DoubleCheck.provider(FinishedNotifPrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
    this.notifStatusPrefProvider = DoubleCheck.provider(NotifStatusPrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
    this.rootPrefProvider = DoubleCheck.provider(RootPrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
    this.minimisePrefProvider = DoubleCheck.provider(MinimisePrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
    this.fileDescriptorPrefProvider = DoubleCheck.provider(FileDescriptorPrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
    this.autoRotatePrefProvider = DoubleCheck.provider(AutoRotatePrefFactory.create(builder.preferencesModule, preferencesProvider, applicationProvider));
  }

  @Override
  public RecServiceComponent createRecordingComponent(RecModule module) {  
    return new RecServiceComponentImpl(this, module);
  }
}

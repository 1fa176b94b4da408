package com.dalvivex.rec;

import com.dalvivex.rec.recording.ControllerFactory;
import com.dalvivex.rec.recording.RecModule;
import com.dalvivex.rec.recording.RecServiceComponent;
import com.dalvivex.rec.recording.RecorderFactory;
import com.dalvivex.rec.recording.MessageSinkFactory;
import com.dalvivex.rec.ui.di.ActivityModule;
import com.dalvivex.rec.ui.di.ComponentProvider;
import com.dalvivex.rec.root.RootCheckTask;
import com.dalvivex.rec.root.RootCheckTaskProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Subcomponent for recording. Message sink, recorder and controller are cached once per instance of
 * this class, and the parent's providers are shared.
 */
final class RecServiceComponentImpl implements RecServiceComponent {
  /**
   * Raw providers, so every get() result is cast at the point of use.
   */
  private javax.inject.Provider messageSinkProvider;

  private javax.inject.Provider recorderProvider;

  javax.inject.Provider controllerProvider;

  private javax.inject.Provider applicationProvider;

  private MembersInjector<RecService> recServiceInjector;

  private javax.inject.Provider rootCheckTaskProvider;

  final DaggerAppComponent component;

  private final RecModule module;

  /**
   * The parent component supplies all shared providers. A null module fails here at once.
   */
  RecServiceComponentImpl(DaggerAppComponent component, RecModule module) {  
    this.component = component;
    this.module = Preconditions.checkNotNull(module);
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {  
    // Built in dependency order: message sink first, then the recorder that uses it, then the
    // controller that uses the recorder.
    this.messageSinkProvider = DoubleCheck.provider(MessageSinkFactory.create(module, component.applicationProvider, component.logLevelProvider));
    this.recorderProvider = DoubleCheck.provider(RecorderFactory.create(module, component.applicationProvider, component.busProvider, messageSinkProvider));
    // The controller reads the storage location provider, which is not cached, so it sees the current
    // preference.
    this.controllerProvider = DoubleCheck.provider(ControllerFactory.create(module, component.applicationProvider, recorderProvider, component.storageLocationProvider, component.versionCodePrefProvider, component.busProvider));
    // Wraps the parent's provider, so the value is cached once per instance of this class. Must be
    // set before recServiceInjector is built, or that injector would receive null.
    this.applicationProvider = DoubleCheck.provider(component.applicationProvider);
    // The argument order must match the creator's parameter order, because these raw providers are
    // not type-checked.
    this.recServiceInjector = RecServiceMembersInjector.create(component.busProvider, controllerProvider, component.contentResolverProvider, applicationProvider, component.countdownValueProvider, component.screenPrefProvider, component.shakePrefProvider, component.touchesPrefProvider, component.recordingNotifPrefProvider, component.finishedNotifPrefProvider, component.notifStatusPrefProvider);
    // Not wrapped, so each getRootCheckTask call builds a new task.
    this.rootCheckTaskProvider = RootCheckTaskProvider.create(MembersInjectors.noOp(), component.busProvider);
  }

  /**
   * Every service injected through this instance gets the same cached controller.
   */
  @Override
  public void injectService(RecService service) {  
    recServiceInjector.injectMembers(service);
  }

  @Override
  public RootCheckTask getRootCheckTask() {  
    // Cast needed because the provider is raw.
    return (RootCheckTask) rootCheckTaskProvider.get();
  }

  @Override
  public ComponentProvider createUiComponent(ActivityModule activityModule) {  
    // Each call makes a new UI component. Its own providers are separate, while the recording
    // providers are shared.
    return new UiComponentImpl(this, activityModule);
  }
}

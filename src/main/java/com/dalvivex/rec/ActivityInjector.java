/*
 * Injects fields into five UI types (the recording activity and fragment, the shortcut launch
 * activity, and the settings activity and fragment) with members injectors built once per
 * instance. A UiComponentImpl creates it, and the providers are reached by walking up from that
 * component: the UI level gives the permission helper, the recording level gives the shared
 * controller, and the app level gives the bus and preferences. The injectors hold providers that
 * cache their first value, so every injected object gets the same bus, controller and preference
 * objects. The constructor must run initialize before any inject call, or the inject methods hit
 * null injectors.
 */
package com.dalvivex.rec;

import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.ui.RecFragment;
import com.dalvivex.rec.ui.RecActivity_MembersInjector;
import com.dalvivex.rec.ui.RecFragmentMembersInjector;
import com.dalvivex.rec.ui.RecShortcutLaunchActivity;
import com.dalvivex.rec.ui.RecShortcutLaunchActivityMembersInjector;
import com.dalvivex.rec.ui.di.UiInjector;
import com.dalvivex.rec.ui.prefs.SettingsActivity;
import com.dalvivex.rec.ui.prefs.SettingsActivityInjector;
import com.dalvivex.rec.ui.prefs.SettingsFragment;
import com.dalvivex.rec.ui.prefs.SettingsFragmentInjector;

import dagger.MembersInjector;

final class ActivityInjector implements UiInjector {
  private MembersInjector<RecActivity> recActivityInjector;

  private MembersInjector<RecFragment> recFragmentInjector;

  private MembersInjector<RecShortcutLaunchActivity> recShortcutInjector;

  private MembersInjector<SettingsActivity> settingsActivityInjector;

  private MembersInjector<SettingsFragment> settingsFragmentInjector;

  /**
   * The UI component that made this injector; component.component is the recording component and
   * component.component.component is the app component.
   */
  final UiComponentImpl component;

  ActivityInjector(UiComponentImpl component) {  
    this.component = component;
    initialize();
  }

  private void initialize() {  
    // The three-level chain reaches DaggerAppComponent fields, so a provider moved to another
    // level needs its path here changed to match.
    this.recActivityInjector = RecActivity_MembersInjector.create(component.component.component.busProvider, component.component.controllerProvider, component.permissionHelperProvider, component.component.component.rootPrefProvider, component.component.component.minimisePrefProvider, component.component.component.storageLocationPrefProvider, component.component.component.fileDescriptorPrefProvider, component.component.component.touchesPrefProvider);
    this.recFragmentInjector = RecFragmentMembersInjector.create(component.component.component.busProvider, component.component.component.autoRotatePrefProvider, component.component.component.storageLocationPrefProvider, component.component.component.fileDescriptorPrefProvider);
    this.recShortcutInjector = RecShortcutLaunchActivityMembersInjector.create(component.component.component.busProvider, component.component.controllerProvider, component.permissionHelperProvider, component.component.component.autoRotatePrefProvider, component.component.component.storageLocationPrefProvider, component.component.component.fileDescriptorPrefProvider, component.component.component.touchesPrefProvider);
    // Both settings screens receive only the file-descriptor preference.
    this.settingsActivityInjector = SettingsActivityInjector.create(component.component.component.fileDescriptorPrefProvider);
    this.settingsFragmentInjector = SettingsFragmentInjector.create(component.component.component.fileDescriptorPrefProvider);
  }

  @Override
  public void inject(RecActivity recActivity) {  
    recActivityInjector.injectMembers(recActivity);
  }

  @Override
  public void inject(RecFragment recFragment) {  
    recFragmentInjector.injectMembers(recFragment);
  }

  @Override
  public void inject(RecShortcutLaunchActivity recShortcutLaunchActivity) {  
    recShortcutInjector.injectMembers(recShortcutLaunchActivity);
  }

  @Override
  public void inject(SettingsActivity activity) {  
    settingsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingsFragment fragment) {  
    settingsFragmentInjector.injectMembers(fragment);
  }
}

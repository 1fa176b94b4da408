/*
 * Fills a RecShortcutLaunchActivity's injected fields from seven providers: the event bus, a
 * recording controller, a permission helper, two boolean preferences and two string preferences.
 * The constructor, called directly or through create, keeps the providers. injectMembers then
 * reads each provider once per call and writes the result into the activity field of the same
 * name.
 */
package com.dalvivex.rec.ui;

import com.dalvivex.rec.recording.RecordingController;
import com.dalvivex.rec.util.PermissionHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

public final class RecShortcutLaunchActivityMembersInjector implements MembersInjector<RecShortcutLaunchActivity> {
    private final Provider<Bus> busProvider;

    private final Provider<RecordingController> controllerProvider;

    private final Provider<PermissionHelper> permissionHelperProvider;

    /**
     * autoRotatePrefProvider and touchesPrefProvider have the same type, as do storageLocationPrefProvider and
     * fileDescriptorPrefProvider. Mixing up constructor arguments of the same type will still compile but wires
     * the wrong instances.
     */
    private final Provider<BooleanPreference> autoRotatePrefProvider;

    private final Provider<StringPreference> storageLocationPrefProvider;

    private final Provider<StringPreference> fileDescriptorPrefProvider;

    private final Provider<BooleanPreference> touchesPrefProvider;

    /**
     * The argument order is bus, controller, permission helper, auto-rotate, storage location,
     * file descriptor, touches; create passes its arguments through in exactly this sequence.
     */
    public RecShortcutLaunchActivityMembersInjector(Provider<Bus> busProvider, Provider<RecordingController> controllerProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<BooleanPreference> autoRotatePrefProvider, Provider<StringPreference> storageLocationPrefProvider, Provider<StringPreference> fileDescriptorPrefProvider, Provider<BooleanPreference> touchesPrefProvider) {
        // These checks run only with Java assertions enabled; otherwise a null provider is stored
        // and surfaces as a NullPointerException in injectMembers.
        assert busProvider != null;

        this.busProvider = busProvider;
        assert controllerProvider != null;

        this.controllerProvider = controllerProvider;
        assert permissionHelperProvider != null;

        this.permissionHelperProvider = permissionHelperProvider;
        assert autoRotatePrefProvider != null;

        this.autoRotatePrefProvider = autoRotatePrefProvider;
        assert storageLocationPrefProvider != null;

        this.storageLocationPrefProvider = storageLocationPrefProvider;
        assert fileDescriptorPrefProvider != null;

        this.fileDescriptorPrefProvider = fileDescriptorPrefProvider;
        assert touchesPrefProvider != null;

        this.touchesPrefProvider = touchesPrefProvider;
    }

    public static MembersInjector<RecShortcutLaunchActivity> create(Provider<Bus> busProvider, Provider<RecordingController> controllerProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<BooleanPreference> autoRotatePrefProvider,  Provider<StringPreference> storageLocationPrefProvider,  Provider<StringPreference> fileDescriptorPrefProvider,  Provider<BooleanPreference> touchesPrefProvider) {
        return new RecShortcutLaunchActivityMembersInjector(busProvider, controllerProvider, permissionHelperProvider, autoRotatePrefProvider, storageLocationPrefProvider, fileDescriptorPrefProvider, touchesPrefProvider);
    }

    @Override
    public void injectMembers(RecShortcutLaunchActivity instance) {
        // A null activity is refused before any provider's get is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each get is called on every injection, in field order, so a provider that throws
            // leaves the fields after it unset.
            instance.eventBus = this.busProvider.get();
            instance.controller = this.controllerProvider.get();
            instance.permissionHelper = this.permissionHelperProvider.get();
            instance.autoRotatePref = this.autoRotatePrefProvider.get();
            instance.storageLocationPref = this.storageLocationPrefProvider.get();
            instance.fileDescriptorPref = this.fileDescriptorPrefProvider.get();
            // touchesPref must be filled before any ShortcutClickListener click, because that
            // listener calls set on it.
            instance.touchesPref = this.touchesPrefProvider.get();
        }
    }
}

package com.dalvivex.rec.ui;

import com.dalvivex.rec.recording.RecordingController;
import com.dalvivex.rec.util.PermissionHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

/**
 * Fills the seven injected fields of a RecShortcutLaunchActivity from their providers.
 */
public final class RecShortcutLaunchActivityMembersInjector implements MembersInjector<RecShortcutLaunchActivity> {
    private final Provider<Bus> busProvider;

    private final Provider<RecordingController> permissionNotifierProvider;

    private final Provider<PermissionHelper> permissionHelperProvider;

    /**
     * autoResolutionProvider and storageProvider have the same type, as do sessionProvider and
     * uriProvider. Mixing up constructor arguments of the same type will still compile but wires
     * the wrong instances.
     */
    private final Provider<BooleanPreference> autoResolutionProvider;

    private final Provider<StringPreference> sessionProvider;

    private final Provider<StringPreference> uriProvider;

    private final Provider<BooleanPreference> storageProvider;

    public RecShortcutLaunchActivityMembersInjector(Provider<Bus> busProvider, Provider<RecordingController> permissionNotifierProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<BooleanPreference> autoResolutionProvider, Provider<StringPreference> sessionProvider, Provider<StringPreference> uriProvider, Provider<BooleanPreference> storageProvider) {
        // The asserts only check for null when assertions are enabled.
        assert busProvider != null;

        this.busProvider = busProvider;
        assert permissionNotifierProvider != null;

        this.permissionNotifierProvider = permissionNotifierProvider;
        assert permissionHelperProvider != null;

        this.permissionHelperProvider = permissionHelperProvider;
        assert autoResolutionProvider != null;

        this.autoResolutionProvider = autoResolutionProvider;
        assert sessionProvider != null;

        this.sessionProvider = sessionProvider;
        assert uriProvider != null;

        this.uriProvider = uriProvider;
        assert storageProvider != null;

        this.storageProvider = storageProvider;
    }

    public static MembersInjector<RecShortcutLaunchActivity> create(Provider<Bus> busProvider, Provider<RecordingController> permissionNotifierProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<BooleanPreference> autoResolutionProvider,  Provider<StringPreference> sessionProvider,  Provider<StringPreference> uriProvider,  Provider<BooleanPreference> storageProvider) {
        return new RecShortcutLaunchActivityMembersInjector(busProvider, permissionNotifierProvider, permissionHelperProvider, autoResolutionProvider, sessionProvider, uriProvider, storageProvider);
    }

    @Override
    public void injectMembers(RecShortcutLaunchActivity instance) {
        // A null activity throws before any field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The field names differ from the provider names, for example permissionNotifier is
            // filled from permissionNotifierProvider, which supplies a RecordingController.
            instance.eventBus = this.busProvider.get();
            instance.permissionNotifier = this.permissionNotifierProvider.get();
            instance.permissionChecker = this.permissionHelperProvider.get();
            instance.autoResolution = this.autoResolutionProvider.get();
            instance.sessionProvider = this.sessionProvider.get();
            instance.uriProvider = this.uriProvider.get();
            instance.storageProvider = this.storageProvider.get();
        }
    }
}

package com.dalvivex.rec.ui;

import com.dalvivex.rec.recording.RecordingController;
import com.dalvivex.rec.util.PermissionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the seven injected fields of a RecShortcutLaunchActivity from their providers.
 */
public final class RecShortcutLaunchActivityMembersInjector implements MembersInjector<RecShortcutLaunchActivity> {
    private final Provider<com.d.b.b_2> busProvider;

    private final Provider<RecordingController> permissionNotifierProvider;

    private final Provider<PermissionHelper> permissionHelperProvider;

    /**
     * autoResolutionProvider and storageProvider have the same type, as do sessionProvider and
     * uriProvider. Mixing up constructor arguments of the same type will still compile but wires
     * the wrong instances.
     */
    private final Provider<c.a.a.a.a_2> autoResolutionProvider;

    private final Provider<c.a.a.a.c_2> sessionProvider;

    private final Provider<c.a.a.a.c_2> uriProvider;

    private final Provider<c.a.a.a.a_2> storageProvider;

    public RecShortcutLaunchActivityMembersInjector(Provider<com.d.b.b_2> busProvider, Provider<RecordingController> permissionNotifierProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<c.a.a.a.a_2> autoResolutionProvider, Provider<c.a.a.a.c_2> sessionProvider, Provider<c.a.a.a.c_2> uriProvider, Provider<c.a.a.a.a_2> storageProvider) {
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

    public static MembersInjector<RecShortcutLaunchActivity> create(Provider<com.d.b.b_2> busProvider, Provider<RecordingController> permissionNotifierProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<c.a.a.a.a_2> autoResolutionProvider,  Provider<c.a.a.a.c_2> sessionProvider,  Provider<c.a.a.a.c_2> uriProvider,  Provider<c.a.a.a.a_2> storageProvider) {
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

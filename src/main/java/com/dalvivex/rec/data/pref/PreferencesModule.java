package com.dalvivex.rec.data.pref;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.screen.rec.recorder.R;
import com.dalvivex.rec.util.FileUtils;

/**
 * Module that provides access to SharedPreferences and the app's
 * preference entries with their default values.
 *
 */
public final class PreferencesModule {

    /**
     * All preferences below share this one default preferences file.
     */
    SharedPreferences providePreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * The default comes from a string resource, so it must parse as an integer for readCountdown.
     */
    c.a.a.a.c_2 provideCountdownPref(SharedPreferences sharedPreferences,
                                    Application application) {
        return new c.a.a.a.c_2(sharedPreferences,
                application.getString(R.string.pref_key_countdown),
                application.getString(R.string.pref_default_countdown));
    }

    /**
     * The countdown is stored as a string; a value that is not a whole number throws
     * NumberFormatException here.
     */
    int readCountdown(c.a.a.a.c_2 countdownPref) {
        return Integer.parseInt(countdownPref.a());
    }

    c.a.a.a.a_2 provideScreenPref(SharedPreferences sharedPreferences,
                                Application application) {
        return new c.a.a.a.a_2(sharedPreferences,
                application.getString(R.string.pref_key_screen),
                application.getResources().getBoolean(R.bool.pref_default_screen));
    }

    c.a.a.a.a_2 provideShakePref(SharedPreferences sharedPreferences,
                                 Application application) {
        return new c.a.a.a.a_2(sharedPreferences,
                application.getString(R.string.pref_key_shake),
                application.getResources().getBoolean(R.bool.pref_default_shake));
    }

    c.a.a.a.a_2 provideTouchesPref(SharedPreferences sharedPreferences,
                          Application application) {
        return new c.a.a.a.a_2(sharedPreferences,
                           application.getString(R.string.pref_key_touches),
                           application.getResources().getBoolean(R.bool.pref_default_touches));
    }

    //RECORDING NOTIFICATION START

    c.a.a.a.a_2 provideRecordingNotifPref(SharedPreferences sharedPreferences,
                           Application application) {
        return new c.a.a.a.a_2(sharedPreferences,
                application.getString(R.string.pref_key_recording_notif),
                application.getResources().getBoolean(R.bool.pref_default_recording_notif));
    }

    c.a.a.a.a_2 provideFinishedNotifPref(SharedPreferences sharedPreferences,
                                         Application application) {
        return new c.a.a.a.a_2(sharedPreferences,
                application.getString(R.string.pref_key_finished_notif),
                application.getResources().getBoolean(R.bool.pref_default_finished_notif));
    }

    c.a.a.a.a_2 provideNotifStatusPref(SharedPreferences sharedPreferences,
                                         Application application) {
        return new c.a.a.a.a_2(sharedPreferences,
                application.getString(R.string.pref_key_notif_status),
                application.getResources().getBoolean(R.bool.pref_default_notif_status));
    }

    //RECORDING NOTIFICATION END

    c.a.a.a.a_2 provideMinimisePref(SharedPreferences sharedPreferences,
                                 Application application) {
        return new c.a.a.a.a_2(sharedPreferences,
                application.getString(R.string.pref_key_minimise),
                application.getResources().getBoolean(R.bool.pref_default_minimise));
    }

    c.a.a.a.c_2 provideRootPref(SharedPreferences sharedPreferences,
                                    Application application) {
        return new c.a.a.a.c_2(sharedPreferences,
                application.getString(R.string.pref_key_root),
                application.getString(R.string.pref_default_root));
    }

    c.a.a.a.b_2 provideVersionCodePref(SharedPreferences sharedPreferences,
                                       Application application) {
        // The default integer comes from a resource id of another package's R class, not from this
        // app's resources.
        return new c.a.a.a.b_2(sharedPreferences,
                application.getString(R.string.pref_key_version_code),
                application.getResources().getInteger(com.google.android.gms.R.id.auto));
    }

    c.a.a.a.c_2 provideLogLevelPref(SharedPreferences sharedPreferences,
                                   Application application) {
        return new c.a.a.a.c_2(sharedPreferences,
                application.getString(R.string.pref_key_log_level),
                application.getString(R.string.pref_default_log_level));
    }

    /**
     * Returns the stored value, or the default given when the preference was built.
     */
    String readStringPref(c.a.a.a.c_2 stringPref) {
        return stringPref.a();
    }

    c.a.a.a.c_2 provideStorageLocationPref(SharedPreferences sharedPreferences,
                                    Application application) {
        // Defaults to the first save location, so that list must not be empty.
        return new c.a.a.a.c_2(sharedPreferences,
                application.getString(R.string.pref_key_storage_location),
                FileUtils.getSaveLocations()[0]);
    }

    String readStringValuePref(c.a.a.a.c_2 stringValue) {
        return stringValue.a();
    }

    c.a.a.a.a_2 provideAutoRotatePref(SharedPreferences sharedPreferences,
                                       Application application) {
        return new c.a.a.a.a_2(sharedPreferences,
                application.getString(R.string.pref_key_auto_rotate),
                application.getResources().getBoolean(R.bool.pref_default_auto_rotate));
    }

    c.a.a.a.c_2 provideFileDescriptorPref(SharedPreferences sharedPreferences,
                                         Application application) {
        // The default is the recordings uri in text form.
        return new c.a.a.a.c_2(sharedPreferences,
                application.getString(R.string.pref_key_file_descriptor),
                FileUtils.getRecordingsUri().toString());
    }
}

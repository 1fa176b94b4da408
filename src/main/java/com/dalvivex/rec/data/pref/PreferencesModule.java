/*
 * Builds the typed preference wrappers the app uses, each bound to a SharedPreferences store with
 * a key and a default taken from app resources or FileUtils. Alongside them, a few read methods
 * turn a wrapper into its current value. The factories in this package call the provide methods
 * with SharedPreferences and the Application; the countdown and log level value factories then
 * pass the resulting wrappers to readCountdown and readLogLevel.
 */
package com.dalvivex.rec.data.pref;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.screen.rec.recorder.R;
import com.dalvivex.rec.util.FileUtils;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.IntPreference;
import info.metadude.android.typedpreferences.StringPreference;

/**
 * Module that provides access to SharedPreferences and the app's
 * preference entries with their default values.
 *
 */
public final class PreferencesModule {

    /**
     * Returns the application's default preferences file, so every wrapper built from it reads and
     * writes the same store.
     */
    SharedPreferences providePreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * The countdown is stored as text, with its default from a string resource; readCountdown
     * converts it to an int.
     */
    StringPreference provideCountdownPref(SharedPreferences sharedPreferences,
                                    Application application) {
        return new StringPreference(sharedPreferences,
                application.getString(R.string.pref_key_countdown),
                application.getString(R.string.pref_default_countdown));
    }

    /**
     * Integer.parseInt accepts only decimal integer text: "10" yields 10, while "ten" throws
     * NumberFormatException to the caller.
     */
    int readCountdown(StringPreference countdownPref) {
        return Integer.parseInt(countdownPref.get());
    }

    BooleanPreference provideScreenPref(SharedPreferences sharedPreferences,
                                Application application) {
        // Boolean defaults come from bool resources, so they follow the resource configuration
        // rather than being fixed in code.
        return new BooleanPreference(sharedPreferences,
                application.getString(R.string.pref_key_screen),
                application.getResources().getBoolean(R.bool.pref_default_screen));
    }

    BooleanPreference provideShakePref(SharedPreferences sharedPreferences,
                                 Application application) {
        return new BooleanPreference(sharedPreferences,
                application.getString(R.string.pref_key_shake),
                application.getResources().getBoolean(R.bool.pref_default_shake));
    }

    BooleanPreference provideTouchesPref(SharedPreferences sharedPreferences,
                          Application application) {
        return new BooleanPreference(sharedPreferences,
                           application.getString(R.string.pref_key_touches),
                           application.getResources().getBoolean(R.bool.pref_default_touches));
    }

    //RECORDING NOTIFICATION START

    BooleanPreference provideRecordingNotifPref(SharedPreferences sharedPreferences,
                           Application application) {
        // The recording, finished and status notification flags are three separate keys, each with
        // its own bool resource default.
        return new BooleanPreference(sharedPreferences,
                application.getString(R.string.pref_key_recording_notif),
                application.getResources().getBoolean(R.bool.pref_default_recording_notif));
    }

    BooleanPreference provideFinishedNotifPref(SharedPreferences sharedPreferences,
                                         Application application) {
        return new BooleanPreference(sharedPreferences,
                application.getString(R.string.pref_key_finished_notif),
                application.getResources().getBoolean(R.bool.pref_default_finished_notif));
    }

    BooleanPreference provideNotifStatusPref(SharedPreferences sharedPreferences,
                                         Application application) {
        return new BooleanPreference(sharedPreferences,
                application.getString(R.string.pref_key_notif_status),
                application.getResources().getBoolean(R.bool.pref_default_notif_status));
    }

    //RECORDING NOTIFICATION END

    BooleanPreference provideMinimisePref(SharedPreferences sharedPreferences,
                                 Application application) {
        return new BooleanPreference(sharedPreferences,
                application.getString(R.string.pref_key_minimise),
                application.getResources().getBoolean(R.bool.pref_default_minimise));
    }

    StringPreference provideRootPref(SharedPreferences sharedPreferences,
                                    Application application) {
        // Unlike the other on/off settings, root is stored as a string, with a string resource
        // default.
        return new StringPreference(sharedPreferences,
                application.getString(R.string.pref_key_root),
                application.getString(R.string.pref_default_root));
    }

    IntPreference provideVersionCodePref(SharedPreferences sharedPreferences,
                                       Application application) {
        return new IntPreference(sharedPreferences,
                application.getString(R.string.pref_key_version_code),
                application.getResources().getInteger(com.google.android.gms.R.id.auto));
    }

    StringPreference provideLogLevelPref(SharedPreferences sharedPreferences,
                                   Application application) {
        return new StringPreference(sharedPreferences,
                application.getString(R.string.pref_key_log_level),
                application.getString(R.string.pref_default_log_level));
    }

    /**
     * Returns the preference's current text, or the default given at construction if none is
     * stored.
     */
    String readLogLevel(StringPreference logLevelPref) {
        return logLevelPref.get();
    }

    StringPreference provideStorageLocationPref(SharedPreferences sharedPreferences,
                                    Application application) {
        // The default is the first entry of FileUtils.getSaveLocations, read each time this method
        // runs, so that array must hold at least one element.
        return new StringPreference(sharedPreferences,
                application.getString(R.string.pref_key_storage_location),
                FileUtils.getSaveLocations()[0]);
    }

    String readStorageLocation(StringPreference storageLocationPref) {
        return storageLocationPref.get();
    }

    BooleanPreference provideAutoRotatePref(SharedPreferences sharedPreferences,
                                       Application application) {
        return new BooleanPreference(sharedPreferences,
                application.getString(R.string.pref_key_auto_rotate),
                application.getResources().getBoolean(R.bool.pref_default_auto_rotate));
    }

    StringPreference provideFileDescriptorPref(SharedPreferences sharedPreferences,
                                         Application application) {
        // The default is the recordings Uri in string form; a reader must parse the text back into
        // a Uri to use it.
        return new StringPreference(sharedPreferences,
                application.getString(R.string.pref_key_file_descriptor),
                FileUtils.getRecordingsUri().toString());
    }
}

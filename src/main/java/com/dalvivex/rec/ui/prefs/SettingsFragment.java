/*
 * Builds the preference screen from XML, keeps references to its preferences, and attaches click,
 * change and summary listeners. Recording entries are shared with RecordingPrefChangeListener
 * through package-private fields, while SummaryUpdateListener keeps list summaries current. The
 * host activity calls updateUnlockState after its premium check or a folder pick; it locks or
 * unlocks five Unlockable preferences and, from API 21, shows the chosen storage folder. Storage
 * uses a tree picker from API 21, and the touches box mirrors the system setting from API 23.
 */
package com.dalvivex.rec.ui.prefs;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.screen.rec.recorder.R;
import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.ui.dialog.ShowTouchesDialog;
import com.dalvivex.rec.util.AppUtils;
import com.dalvivex.rec.util.FileUtils;
import com.dalvivex.rec.di.Injector;

import java.util.Arrays;
import java.util.List;
import info.metadude.android.typedpreferences.StringPreference;
import timber.log.Timber;

public class SettingsFragment extends PreferenceFragment
    implements Preference.OnPreferenceClickListener {

  /**
   * Injected URI string of the chosen save tree; read when the storage summary is refreshed.
   */
  StringPreference fileDescriptorPref;

  private ListPreference storageLocationPref;
  private UnlockableListPreference countdownPref;
  UnlockableCheckBoxPreference touchesPref;
  private UnlockableCheckBoxPreference recordingNotifPref;
  UnlockableCheckBoxPreference notifStatusPref;
  private UnlockableCheckBoxPreference shakePref;
  /**
   * User's last notification-status choice, restored when recording notifications are turned back
   * on.
   */
  boolean notifStatus;

  Preference.OnPreferenceChangeListener changeListener = new RecordingPrefChangeListener(this);

  private final Preference.OnPreferenceChangeListener summaryListener =
      new SummaryUpdateListener(this);

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first, since updateUnlockState later reads fileDescriptorPref.
    Injector.getActivityComponent(getActivity()).inject(this);

    addPreferencesFromResource(R.xml.preferences);
    getChildFragmentManager().executePendingTransactions();

    storageLocationPref =
        (ListPreference) findPreference(getString(R.string.pref_key_storage_location));
    Preference rootPref = findPreference(getString(R.string.pref_key_root));
    countdownPref = (UnlockableListPreference) findPreference(getString(R.string.pref_key_countdown));
    touchesPref =
        (UnlockableCheckBoxPreference) findPreference(getString(R.string.pref_key_touches));
    recordingNotifPref =
        (UnlockableCheckBoxPreference) findPreference(getString(R.string.pref_key_recording_notif));
    notifStatusPref =
        (UnlockableCheckBoxPreference) findPreference(getString(R.string.pref_key_notif_status));
    shakePref = (UnlockableCheckBoxPreference) findPreference(getString(R.string.pref_key_shake));

    Preference proPref = findPreference(getString(R.string.pref_key_pro));
    Preference sharePref = findPreference(getString(R.string.pref_key_share));
    Preference contactPref = findPreference(getString(R.string.pref_key_contact));
    Preference logLevelPref = findPreference(getString(R.string.pref_key_log_level));

    // Defaults to true when the key was never stored.
    notifStatus = getPreferenceManager().getSharedPreferences()
        .getBoolean(getString(R.string.pref_key_notif_status), true);

    String[] saveLocations = FileUtils.getSaveLocations();

    storageLocationPref.setEntries(saveLocations);
    storageLocationPref.setEntryValues(saveLocations);
    // With no saved choice, the first save location becomes the value, so the list always has a
    // selection.
    if (storageLocationPref.getValue() == null) {
      storageLocationPref.setValueIndex(0);
    }

    recordingNotifPref.setOnPreferenceChangeListener(changeListener);
    notifStatusPref.setOnPreferenceChangeListener(changeListener);

    // From API 23 a touches click opens ShowTouchesDialog, and the change listener resets the box
    // to the system state.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      touchesPref.setOnPreferenceChangeListener(changeListener);
      touchesPref.setOnPreferenceClickListener(this);
    }

    storageLocationPref.setOnPreferenceClickListener(this);
    proPref.setOnPreferenceClickListener(this);
    sharePref.setOnPreferenceClickListener(this);
    contactPref.setOnPreferenceClickListener(this);

    // Each call also fills in the current summary at once, not only after the next change.
    initPreference(rootPref);
    initPreference(countdownPref);
    initPreference(logLevelPref);

    // API < 21 uses a list preference for location, so we set it up to display the correct summary
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      initPreference(storageLocationPref);
    }

    // API 21+: force the root option to its default and remove it from view
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getPreferenceManager().getSharedPreferences()
          .edit()
          .putString(getString(R.string.pref_key_root), getString(R.string.root_on_record))
          .apply();
      PreferenceCategory defaultCat =
          (PreferenceCategory) findPreference(getString(R.string.pref_key_defaults));
      defaultCat.removePreference(rootPref);
    }
  }

  @Override public void onStart() {
    super.onStart();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Rereads the system setting on every start, so a change made in system settings shows on
      // return.
      touchesPref.setChecked(isTouchesShown());
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    if (view != null) {
      view.setFitsSystemWindows(true);
    }

    return view;
  }

  /**
   * Request code for the tree picker; because the picker is started through the activity,
   * SettingsActivity matches it in onActivityResult.
   */
  public static final int OPEN_DOCUMENT_TREE_CODE = 21;

  @Override public boolean onPreferenceClick(Preference preference) {
    boolean clickHandled = true;
    // We don't use the storage location preference menu in API >= 21
    if (preference.getKey().equals(getString(R.string.pref_key_storage_location))
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The list's own click handling has already opened its dialog, so it is closed and the tree
      // picker is shown instead.
      if (preference instanceof ListPreference) {
        ((ListPreference) preference).getDialog().dismiss();
      }
      Intent open = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
      getActivity().startActivityForResult(open, OPEN_DOCUMENT_TREE_CODE);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && preference.getKey().equals(getString(R.string.pref_key_touches))) {
      ShowTouchesDialog.newInstance().show(getFragmentManager(), ShowTouchesDialog.TAG);
    } else if (preference.getKey().equals(getString(R.string.pref_key_pro))) {
      AppUtils.showProDialog(getActivity());
    } else if (preference.getKey().equals(getString(R.string.pref_key_share))) {
      Intent share = new Intent(Intent.ACTION_SEND);
      share.setType("text/plain");

      String shareMessage = getString(R.string.share_message);

      share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
      share.putExtra(Intent.EXTRA_TEXT, shareMessage);
      startActivity(share);
    } else if (preference.getKey().equals(getString(R.string.pref_key_contact))) {
      AppUtils.sendFeedbackEmail(getActivity());
    } else {
      // False leaves the click to the framework's default handling for keys not matched above.
      clickHandled = false;
    }

    return clickHandled;
  }

  /**
   * Reads the system show_touches value: 1 means shown, and any other value or a missing setting,
   * which is logged, counts as not shown.
   */
  final boolean isTouchesShown() {
    boolean touchesShown;
    try {
      int state = Settings.System.getInt(getActivity().getContentResolver(), "show_touches");
      touchesShown = state == 1;
    } catch (Settings.SettingNotFoundException exception) {
      Timber.e(exception, exception.getMessage());
      touchesShown = false;
    }
    return touchesShown;
  }

  /**
   * Calls the summary listener with the value saved in the default shared preferences, so the
   * summary matches it before any change.
   */
  private void initPreference(Preference preference) {
    preference.setOnPreferenceChangeListener(summaryListener);
    summaryListener.onPreferenceChange(preference,
        PreferenceManager.getDefaultSharedPreferences(preference.getContext())
            .getString(preference.getKey(), ""));
  }

  /**
   * Pro users get the pro entry removed and all five lockable preferences unlocked with no lock
   * listener. Others get them locked with the activity as listener, so a click opens the pro
   * dialog; the cast requires the host activity to implement LockedPreferenceListener.
   */
  public void updateUnlockState() {
    LockedPreferenceListener lockListener;
    boolean isUnlocked;
    if (RecApp.fromContext(getActivity()).isPro()) {
      new Handler().post(new RemoveProPreferenceTask(this));
      lockListener = null;
      isUnlocked = true;
    } else {
      lockListener = (LockedPreferenceListener) getActivity();
      isUnlocked = false;
    }

    List<Unlockable> lockedList = Arrays.asList(countdownPref, touchesPref,
        recordingNotifPref, notifStatusPref, shakePref);

    for (Unlockable preference : lockedList) {
      preference.setUnlocked(isUnlocked);
      preference.setLockListener(lockListener);
    }

    // The storage location summary comes from the stored tree URI, not from the list value
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The stored string is parsed to a URI and turned into a readable path; a null result falls
      // back to the unknown-location text.
      String path = FileUtils.getPathFromUri(getActivity(),
          Uri.parse(fileDescriptorPref.get()));
      if (path == null) {
        path = getString(R.string.unknown_storage_location_summary);
      }
      storageLocationPref.setSummary(path);
    }
  }
}

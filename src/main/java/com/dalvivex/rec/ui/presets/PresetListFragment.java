package com.dalvivex.rec.ui.presets;

import android.app.Activity;
import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.activeandroid.content.ContentProvider;
import com.screen.rec.recorder.R;
import com.dalvivex.rec.data.dao.PresetDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for showing and updating presets in a list view.
 */
public class PresetListFragment extends ListFragment
        implements LoaderManager.LoaderCallbacks {
    /**
     * Created in onCreate, before the loader delivers its first cursor.
     */
    private PresetListAdapter adapter = null;
    /**
     * Holds the ids of the rows checked while the action mode is open; the default preset is never
     * added.
     */
    final List checkedIds = new ArrayList<>();
    ListView listView;
    private DataListener listener;
    ActionMode actionMode;
    /**
     * Keeps track of the selected preset.
     * Initially set in onCreate
     */
    private PresetDao selectedPreset;

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        onCursorUpdated(loader, (Cursor) o);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new PresetListAdapter(getActivity(), null, 0);
        setListAdapter(adapter);

        // The default preset is saved the first time the list needs it, so it is listed first.
        PresetDao.getDefault();
        LoaderManager lm = getLoaderManager();
        // Loader id 0 is the only id onCursorUpdated swaps into the adapter.
        lm.initLoader(0, null, this);

        selectedPreset = PresetDao.getCurrent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = getListView();

        listView.setMultiChoiceModeListener(new PresetMultiChoiceListener(this));
    }

    /**
     * Returns the id of the first checked row, or -1 when no row is checked.
     */
    final long getCheckedItemId() {
        long id;
        if (listView.getCheckedItemCount() == 0) {
            id = -1;
        } else {
            // The sparse array can also hold positions mapped to false, so the first true entry is
            // searched for.
            int checkedItemPosition = listView.getCheckedItemPositions()
                    .indexOfValue(true);
            int key = listView.getCheckedItemPositions().keyAt(checkedItemPosition);
            id = listView.getAdapter().getItemId(key);
        }

        return id;
    }

    void starPreset(long id) {
        PresetDao.star(id);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity has to implement DataListener, otherwise attaching throws.
            listener = (DataListener) activity;
        } catch (ClassCastException e) {
            throw (ClassCastException) new ClassCastException(activity.toString()
                    + " must implement DataListener").initCause(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        // Updated before updateSelection so the new preset is the one marked.
        selectedPreset = (PresetDao) adapter.getItem(position);
        updateSelection();
        // The listener is null once the fragment is detached.
        if (null != listener) {
            // Notify the active callbacks interface that an item has
            // been selected.
            listener.onPresetSelected((int) id);
        }
    }

    private void updateSelection() {
        // Obtain the view corresponding to the newly-selected preset; child views start at the
        // first visible position
        View selectedView = (selectedPreset == null)
                ? null
                : listView.getChildAt(adapter.positionOf(selectedPreset) - listView.getFirstVisiblePosition());

        // Ensure the selected view appears as selected, and
        // others are marked as not-selected
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = listView.getChildAt(i);
            if (child.equals(selectedView)) {
                child.setTag(R.id.selected_preset, true);
            } else {
                child.setTag(R.id.selected_preset, false);
            }
        }
        // Tell the ListView to invalidate so adapter.bindView() gets called again.
        listView.invalidateViews();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Uri uri = ContentProvider.createUri(PresetDao.class, null);

        final String[] PROJECTION = new String[]{
                "_id",
                "DisplayName",
                "Starred"
        };
        // The preset named default is sorted first, then the rest follow in id order.
        String sortOrder = "CASE WHEN Name = 'default' THEN 0 ELSE 1 END, _id ASC";

        // Create a new CursorLoader with URI corresponding to all presets.
        return new CursorLoader(getActivity(), uri, PROJECTION, null,
                null, sortOrder);
    }

    public void onCursorUpdated(Loader cursorLoader, Cursor cursor) {
        // Swap the new cursor in.
        if (cursorLoader.getId() == 0)
            adapter.swapCursor(cursor);

        // If there are multiple elements, enable selection
        if (cursor != null) {
            // Multiple choice mode is only turned on when there are at least two presets.
            if (cursor.getCount() > 1) {
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
            } else {
                listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
            }
        }

        // Called even when the cursor is null, so the row tags are reset in that case too.
        updateSelection();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        adapter.swapCursor(null);
    }

    final void deleteCheckedPresets() {
        // The listener gets the ids before the selection is cleared. The list itself is cleared
        // later in onDestroyActionMode.
        listener.onDeletePresets(checkedIds);
        if (selectedPreset != null) {
            long id = selectedPreset.getId();
            if (checkedIds.contains(id)) {
                // selectedPreset is null when there is no preset selected
                selectedPreset = null;
            }
        }
    }

    /**
     * Applies a color to the list of preset names.
     *
     * @param colorResource the resolved color to apply
     */
    void applyNameColor(int colorResource) {
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each row has to contain preset_name_text.
            TextView nameView = ButterKnife.findById(listView.getChildAt(i),
                    R.id.preset_name_text);
            nameView.setTextColor(colorResource);
        }
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * Reloads the list from the database.
     */
    public void refresh() {
        getLoaderManager().restartLoader(0, null, this);
    }
}

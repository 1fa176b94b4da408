/*
 * Runs the preset list's contextual selection mode. As rows are checked or unchecked, it records
 * their ids in the fragment's checkedIds and recolors the visible row's name and star. It shows
 * the star action only while one row is checked. The action items star or delete through fragment
 * methods and then end the mode; ending it clears checkedIds, restores the text color and drops
 * the fragment's actionMode reference.
 */
package com.dalvivex.rec.ui.presets;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.screen.rec.recorder.R;
import com.dalvivex.rec.data.dao.PresetDao;
import com.dalvivex.rec.ui.handler.ViewUtils;

import timber.log.Timber;

/**
 * Defines the {@link AbsListView.MultiChoiceModeListener}, with callback implementations
 * specifically used by the {@link PresetListFragment}.
 */
class PresetMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
    final PresetListFragment fragment;

    PresetMultiChoiceListener(PresetListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id,
                                          boolean checked) {
        // Remap position to displayed index (which may not be the same if
        // the ListView is displaying a header).
        position -= fragment.listView.getFirstVisiblePosition() - fragment.listView.getHeaderViewsCount();

        // After the remap, adapter position 12 with first visible 10 and one header becomes 12 -
        // (10 - 1) = 3. A row scrolled off screen gives an index outside the child range.
        if (position >= 0 && position < fragment.listView.getChildCount()) {
            final View view = fragment.listView.getChildAt(position);
            TextView nameView = ButterKnife.findById(view, R.id.preset_name_text);

            // Check if the item is being selected or unselected
            if (checked) {
                // The default preset's id is never added, so deleteCheckedPresets cannot receive
                // it; checking that row still recolors it.
                if (id != PresetDao.getDefault().getId()) {
                    fragment.checkedIds.add(id);
                }
                nameView.setTextColor(ContextCompat.getColor(fragment.getActivity(),
                        android.R.color.primary_text_dark));
                if (nameView.getCompoundDrawablesRelative()[2] != null) {
                    Drawable[] drawables = nameView.getCompoundDrawablesRelative();
                    drawables[2] = ContextCompat.getDrawable(fragment.getActivity(),
                            R.drawable.ic_star_white_16dp);
                    // Apply the white star in a later pass of the message queue
                    new Handler().post(
                            new DrawableUpdater(this, nameView, drawables));
                }
            } else {
                // id boxes to a Long, so this removes by value, not by index; an id that was never
                // added, such as the default preset's, leaves the list as is.
                fragment.checkedIds.remove(id);
                nameView.setTextColor(ContextCompat.getColor(fragment.getActivity(),
                        android.R.color.primary_text_light));
                if (nameView.getCompoundDrawablesRelative()[2] != null) {
                    Drawable[] drawables = nameView.getCompoundDrawablesRelative();
                    // An unchecked starred row gets its red-tinted star back at once, without the
                    // deferred post used when checking.
                    drawables[2] = ViewUtils.tintedDrawable(fragment.getActivity(),
                            R.drawable.ic_star_white_16dp,
                            R.color.material_red_800);
                    nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            drawables[0], drawables[1], drawables[2], drawables[3]);
                }
            }

            MenuItem item = mode.getMenu().findItem(R.id.menu_star_preset);
            // With two or more rows checked the star action is hidden, since it acts on a single
            // id; with none checked, getCheckedItemId gives -1 and the item keeps its last
            // visibility.
            if (fragment.listView.getCheckedItemCount() > 1) {
                item.setVisible(false);
            } else if (fragment.getCheckedItemId() != -1) {
                // Update the star icon depending if the touched item
                // is starred or not
                if (PresetDao.isStarred(fragment.getCheckedItemId())) {
                    item.setIcon(R.drawable.ic_star_white_24dp);
                } else {
                    item.setIcon(R.drawable.ic_star_border_white_24dp);
                }
                item.setVisible(true);
            }
        } else {
            // A row with no child view on screen also skips the checkedIds bookkeeping and the
            // menu update above.
            Timber.w("Unable to get view for desired position, because it's not being displayed on screen.");
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_star_preset:
                // getCheckedItemId gives the first checked row's id, or -1 when no row is checked.
                long id = fragment.getCheckedItemId();

                // A preset that is already starred is left as it is, so this action never unstars.
                if (!PresetDao.isStarred(id)) {
                    fragment.starPreset(id);
                }
                // Close the contextual menu bar
                mode.finish();
                return true;

            case R.id.menu_delete_preset:
                // Deletion runs before finish because onDestroyActionMode clears checkedIds.
                fragment.deleteCheckedPresets();
                mode.finish();
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The status bar is recolored only on API 19 (KitKat); it is darkened here and restored in
        // onDestroyActionMode.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            ViewUtils.setStatusBarColor(fragment.getActivity(), R.color.material_red_800);
        }

        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.context_menu, menu);
        // Stored so finishActionMode can close the mode from outside; it is set back to null when
        // the mode is destroyed.
        fragment.actionMode = mode;
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.checkedIds.clear();
        // Reset all names to the default text color.
        fragment.applyNameColor(ContextCompat.getColor(
                fragment.getActivity(), android.R.color.primary_text_light));
        fragment.actionMode = null;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            ViewUtils.setStatusBarColor(fragment.getActivity(), R.color.material_red_600);
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu was not changed here; visibility updates happen in
        // onItemCheckedStateChanged.
        return false;
    }
}

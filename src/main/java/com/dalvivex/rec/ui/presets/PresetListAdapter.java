package com.dalvivex.rec.ui.presets;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.screen.rec.recorder.R;
import com.dalvivex.rec.data.dao.PresetDao;
import com.dalvivex.rec.ui.handler.ViewUtils;

/**
 * Custom adapter for displaying presets in a list
 * (see {@link PresetListFragment}). Indicates an item's
 * selection status with a leading indicator icon, and its
 * starred status with a trailing star icon.
 */
public class PresetListAdapter extends CursorAdapter {
    // Layout inflater used to inflate the preset rows
    private final LayoutInflater inflater;

    // Set once a row has been shown as selected.
    private boolean hasSelectedPreset;

    /**
     * Constructor for obtaining a handle to UI objects.
     *
     * @param context the application's environment.
     * @param c       the database cursor.
     * @param flags   flags used to determine the behavior of the adapter.
     */
    public PresetListAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Returns the inflated root of the row layout, and bindView casts that root straight to a
        // TextView.
        return inflater.inflate(R.layout.preset_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView nameView = (TextView) view;

        // The cursor must include the DisplayName and Starred columns, which the loader projection
        // provides.
        String name = cursor.getString(cursor.getColumnIndex("DisplayName"));
        boolean starred = cursor.getInt(cursor.getColumnIndex("Starred")) == 1;

        nameView.setText(name);
        // Applied first so that applySelectedStyle reads the star already in place at index 2 and
        // keeps it.
        applyStarredStyle(context, nameView, starred);
        view.setTag(R.id.starred_preset, starred);

        // A view from the pool can already be marked as selected in its tag, which counts only
        // for the preset the view showed last
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        Object selectedTag = Long.valueOf(id).equals(view.getTag())
                ? view.getTag(R.id.selected_preset) : null;

        // A starred preset shows as selected until a row has been marked as selected
        boolean selected = (starred && !hasSelectedPreset)
                || ((selectedTag != null) && (boolean) selectedTag);
        // Because applySelectedStyle sets hasSelectedPreset, only the first starred row bound can
        // be preselected by its star.
        applySelectedStyle(context, nameView, selected);
        view.setTag(R.id.selected_preset, selected);
        view.setTag(id);
    }

    @Override
    public Object getItem(int position) {
        // Loads a fresh object from the database on each call.
        long presetId = getItemId(position);
        return PresetDao.load(PresetDao.class, presetId);
    }

    /**
     * Compares with ==, so an object is found only if it is the same instance as the one getItem
     * returns. Returns -1 when nothing matches.
     */
    public int positionOf(Object item) {
        int i = 0;
        for (; i < getCount(); i++) {
            if (getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds (or removes) the leading indicator icon and adjusts left padding of a view.
     *
     * @param view     the view to adjust.
     * @param selected whether the item is selected. If true, appears a selection indicator.
     */
    private void applySelectedStyle(Context context, TextView view, boolean selected) {
        // Indices 0 to 3 of this array are start, top, end and bottom, and the other slots are
        // written back unchanged.
        Drawable[] drawables = view.getCompoundDrawablesRelative();

        float paddingDp = 0f;
        if (selected) {
            drawables[0] = ContextCompat.getDrawable(context,
                    R.drawable.preset_selected_indicator);
            hasSelectedPreset = true;
        } else {
            // Without the indicator, pad the start by 16dp instead
            drawables[0] = null;
            paddingDp = 16f;
        }
        // Converts dp to pixels, for example 16dp at density 2.0 gives 32px.
        int paddingPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                paddingDp, context.getResources().getDisplayMetrics()));

        view.setPaddingRelative(paddingPx, view.getPaddingTop(), view.getPaddingEnd(),
                view.getPaddingBottom());
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Adds (or removes) the trailing star icon.
     *
     * @param view    the view to adjust.
     * @param starred whether the item is starred. If true, appears a star icon.
     */
    private void applyStarredStyle(Context context, TextView view, boolean starred) {
        // Only the end slot is changed; the other drawables are kept.
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        if (starred) {
            drawables[2] = ViewUtils.tintedDrawable(context, R.drawable.ic_star_white_16dp,
                    R.color.material_red_600);
        } else {
            drawables[2] = null;
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}

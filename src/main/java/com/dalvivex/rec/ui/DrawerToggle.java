/*
 * Ties the navigation drawer to RecActivity. Opening or closing the drawer makes the activity
 * rebuild its options menu. Opening it also reloads the PresetListFragment held in the list
 * container, when one is there. The RecActivity is kept apart from the host Activity given to the
 * superclass, which handles the toggle itself.
 */
package com.dalvivex.rec.ui;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.screen.rec.recorder.R;
import com.dalvivex.rec.ui.presets.PresetListFragment;

class DrawerToggle extends ActionBarDrawerToggle {
    final RecActivity activity;

    DrawerToggle(
            RecActivity activity,
            Activity hostActivity,
            DrawerLayout drawerLayout,
            Toolbar toolbar,
            int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
        super(
                hostActivity,
                drawerLayout,
                toolbar,
                openDrawerContentDescRes,
                closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
        // The lookup returns null when the container holds no fragment, hence the check below; a
        // fragment of another type there would make this cast throw ClassCastException.
        PresetListFragment fragment = (PresetListFragment) activity.getFragmentManager().findFragmentById(R.id.list_fragment_container);
        if (fragment != null) {
            fragment.refresh(); // refresh configs
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }
}

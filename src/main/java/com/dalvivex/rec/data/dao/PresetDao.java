package com.dalvivex.rec.data.dao;

import android.content.Context;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.util.SQLiteUtils;
import com.dalvivex.rec.data.model.RecordConfig;
import com.screen.rec.recorder.R;

import java.util.List;

/**
 * A saved recording preset. The row named "default" holds the form's defaults and is never
 * deleted; at most one preset is starred, and that one is applied at start.
 */
@Table(name = "Presets", id = "_id")
public class PresetDao extends Model {
    /**
     * Only the default row has a Name. Presets made by create store null, so the lookup in
     * getDefault never matches them.
     */
    private static final String DEFAULT_NAME = "default";

    @Column(name = "Name")
    public String name;
    @Column(name = "DisplayName")
    public String displayName;
    @Column(name = "Starred")
    public boolean starred;
    @Column(name = "Width")
    public int width;
    @Column(name = "Height")
    public int height;
    @Column(name = "Density")
    public int density;
    @Column(name = "Bitrate")
    public long bitrate;
    @Column(name = "Duration")
    public int duration;
    @Column(name = "Audio")
    public boolean audioEnabled;

    public PresetDao() {
        super();
    }

    /**
     * The default preset, saved from the builder's defaults the first time it is needed.
     */
    public static PresetDao getDefault() {
        PresetDao preset = SQLiteUtils.rawQuerySingle(PresetDao.class,
                "SELECT * FROM Presets WHERE Name = ?", new String[]{DEFAULT_NAME});
        // The first call inserts the row. Later calls find it, so the device size seen on that
        // first call stays the default.
        if (preset == null) {
            Context context = Cache.getContext();
            preset = save(DEFAULT_NAME, context.getString(R.string.preset_default),
                    RecordConfig.builder(context, null, null).build());
        }
        return preset;
    }

    /**
     * The starred preset, or null when none is starred.
     */
    public static PresetDao getCurrent() {
        return SQLiteUtils.rawQuerySingle(PresetDao.class,
                "SELECT * FROM Presets WHERE Starred = 1", null);
    }

    /**
     * Stars the preset with the given id and unstars the others.
     */
    public static void star(long id) {
        // Loads only the rows already starred plus the target, so only those rows are written. An
        // unknown id just unstars the rest.
        List<PresetDao> presets = SQLiteUtils.rawQuery(PresetDao.class,
                "SELECT * FROM Presets WHERE Starred = 1 OR _id = ?",
                new String[]{String.valueOf(id)});
        for (PresetDao preset : presets) {
            // getId is a Long and unboxes here, so ids compare by value.
            preset.starred = preset.getId() == id;
            preset.save();
        }
    }

    public static boolean isStarred(long id) {
        // False both for an unstarred preset and for an id with no row.
        return SQLiteUtils.rawQuerySingle(PresetDao.class,
                "SELECT * FROM Presets WHERE _id = ? AND Starred = 1",
                new String[]{String.valueOf(id)}) != null;
    }

    /**
     * Saves the config's recording values as a preset under the given name.
     */
    public static PresetDao create(String displayName, RecordConfig config) {
        // Null name marks a user preset.
        return save(null, displayName, config);
    }

    /**
     * Deletes the presets with the given ids (Long).
     */
    public static void delete(List ids) {
        for (Object id : ids) {
            // Each entry must be a Long; any other type throws ClassCastException here.
            load(PresetDao.class, (Long) id).delete();
        }
    }

    /**
     * Always inserts a new row. A row already holding the same name is not replaced.
     */
    private static PresetDao save(String name, String displayName, RecordConfig config) {
        PresetDao preset = new PresetDao();
        preset.name = name;
        preset.displayName = displayName;
        preset.width = config.getResolution().getWidth();
        preset.height = config.getResolution().getHeight();
        preset.density = config.getResolution().getDensity();
        preset.bitrate = config.getBitrate();
        preset.duration = config.getDuration();
        preset.audioEnabled = config.isAudioEnabled();
        preset.save();
        return preset;
    }
}

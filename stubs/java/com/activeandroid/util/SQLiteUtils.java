// Stand-in for ActiveAndroid's com.activeandroid.util.SQLiteUtils (no registry serves
// ActiveAndroid): runs a query with `?` arguments and turns its rows into models, one object a row.
package com.activeandroid.util;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class SQLiteUtils {
    private SQLiteUtils() {
    }

    public static <T extends Model> List<T> rawQuery(Class<T> type, String sql, String[] selectionArgs) {
        // Makes sure the model's table exists before the query names it.
        Cache.getTableName(type);
        Cursor cursor = Cache.openDatabase().rawQuery(sql, selectionArgs);
        List<T> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // A row already loaded comes back as the same object, refreshed from the cursor.
                T model = type.cast(Cache.getEntity(type,
                        cursor.getLong(cursor.getColumnIndexOrThrow(Cache.getIdName(type)))));
                if (model == null) {
                    model = newModel(type);
                }
                model.loadFromCursor(cursor);
                Cache.addEntity(model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public static <T extends Model> T rawQuerySingle(Class<T> type, String sql, String[] selectionArgs) {
        List<T> models = rawQuery(type, sql, selectionArgs);
        return models.isEmpty() ? null : models.get(0);
    }

    private static <T extends Model> T newModel(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}

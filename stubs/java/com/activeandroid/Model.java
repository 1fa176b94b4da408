// Stand-in for ActiveAndroid's com.activeandroid.Model (no registry serves ActiveAndroid): a row of
// the table named by the subclass's @Table, its @Column fields (String, int, long or boolean) stored
// through SQLite. Saves and deletes notify the model's content Uri; a row loaded twice is one object.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.content.ContentProvider;
import com.activeandroid.util.SQLiteUtils;

import java.lang.reflect.Field;

public abstract class Model {
    private Long mId = null;

    public final Long getId() {
        return mId;
    }

    public final void save() {
        SQLiteDatabase db = Cache.openDatabase();
        String table = Cache.getTableName(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : Cache.getColumnFields(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value);
                } else {
                    // Any other field must be a Number here, while ActiveAndroid also stores Model
                    // references, enums and serialized types.
                    values.put(name, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (mId == null) {
            mId = db.insert(table, null, values);
            Cache.addEntity(this);
        } else {
            db.update(table, values, Cache.getIdName(getClass()) + " = ?",
                    new String[]{mId.toString()});
        }
        notifyChange();
    }

    public final void delete() {
        Cache.openDatabase().delete(Cache.getTableName(getClass()),
                Cache.getIdName(getClass()) + " = ?", new String[]{mId.toString()});
        Cache.removeEntity(this);
        notifyChange();
    }

    public static <T extends Model> T load(Class<T> type, long id) {
        return SQLiteUtils.rawQuerySingle(type, "SELECT * FROM " + Cache.getTableName(type)
                + " WHERE " + Cache.getIdName(type) + " = ?", new String[]{String.valueOf(id)});
    }

    public final void loadFromCursor(Cursor cursor) {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow(Cache.getIdName(getClass())));
        try {
            for (Field field : Cache.getColumnFields(getClass())) {
                int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                Class<?> fieldType = field.getType();
                if (cursor.isNull(index) && !fieldType.isPrimitive()) {
                    field.set(this, null);
                } else if (fieldType == String.class) {
                    field.set(this, cursor.getString(index));
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    field.set(this, cursor.getInt(index) != 0);
                } else if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(this, cursor.getInt(index));
                } else {
                    field.set(this, cursor.getLong(index));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void notifyChange() {
        Cache.getContext().getContentResolver()
                .notifyChange(ContentProvider.createUri(getClass(), mId), null);
    }
}

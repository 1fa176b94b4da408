// Stand-in for ActiveAndroid's com.activeandroid.Cache (no registry serves ActiveAndroid): holds the
// application context and the SQLite database. With no annotation scanning, a model's table is
// created from its @Table/@Column annotations the first time the model is used.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Cache {
    private static Context sContext;
    private static SQLiteOpenHelper sDatabaseHelper;
    private static final Set<Class<?>> sCreatedTables = new HashSet<>();
    private static final Map<String, Model> sEntities = new HashMap<>();

    private Cache() {
    }

    public static synchronized void initialize(Context context) {
        sContext = context;
        sCreatedTables.clear();
        sEntities.clear();
        sDatabaseHelper = new SQLiteOpenHelper(context, "Application.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        openDatabase();
    }

    public static Context getContext() {
        return sContext;
    }

    public static synchronized SQLiteDatabase openDatabase() {
        return sDatabaseHelper.getWritableDatabase();
    }

    /**
     * Returns the model's table name, creating the table if this database does not have it yet.
     */
    public static synchronized String getTableName(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        // Creates the table on first use, unlike ActiveAndroid, which creates every model's table
        // when the database is made.
        if (sCreatedTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name())
                    .append(" (").append(table.id()).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : getColumnFields(type)) {
                Class<?> fieldType = field.getType();
                sql.append(", ").append(field.getAnnotation(Column.class).name())
                        .append(fieldType == String.class ? " TEXT" : " INTEGER");
            }
            openDatabase().execSQL(sql.append(")").toString());
        }
        return table.name();
    }

    public static synchronized Model getEntity(Class<? extends Model> type, long id) {
        return sEntities.get(getTableName(type) + "@" + id);
    }

    public static synchronized void addEntity(Model entity) {
        sEntities.put(getTableName(entity.getClass()) + "@" + entity.getId(), entity);
    }

    public static synchronized void removeEntity(Model entity) {
        sEntities.remove(getTableName(entity.getClass()) + "@" + entity.getId());
    }

    public static String getIdName(Class<? extends Model> type) {
        return type.getAnnotation(Table.class).id();
    }

    static List<Field> getColumnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}

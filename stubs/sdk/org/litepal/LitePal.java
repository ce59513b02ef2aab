/*
 * Small replacement for LitePal (not served by any registry): the members the app calls, storing
 * rows for real in the app's SQLite database, one table per model class, one column per field.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LitePal {
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<Field> fields = columns(modelClass);
        List<T> rows = new ArrayList<>();
        try (SQLiteDatabase db = open(modelClass);
             Cursor cursor = db.query(table(modelClass), null, null, null, null, null, "id")) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor(
                    fields.stream().map(Field::getType).toArray(Class[]::new));
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = read(cursor, cursor.getColumnIndexOrThrow(fields.get(i).getName()), fields.get(i).getType());
                }
                rows.add(constructor.newInstance(values));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName(), e);
        }
        return rows;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        try (SQLiteDatabase db = open(modelClass)) {
            return db.delete(table(modelClass), where, args);
        }
    }

    /** Stores the model's fields as a new row; LitePalSupport.save() calls it. */
    public static long insert(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                field.setAccessible(true);
                Object value = field.get(model);
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    values.put(field.getName(), value instanceof Double || value instanceof Float
                            ? ((Number) value).doubleValue() : ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        try (SQLiteDatabase db = open(model.getClass())) {
            // The new row id is returned but never written back into the model, unlike LitePal,
            // whose save() sets the saved object's id.
            return db.insert(table(model.getClass()), null, values);
        }
    }

    private static SQLiteDatabase open(Class<?> modelClass) {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        // The file name is fixed and there is no version. LitePal reads both from litepal.xml and
        // upgrades tables when the version rises. Here, CREATE TABLE IF NOT EXISTS leaves an
        // existing table's columns as they are, so a field added later has no column.
        SQLiteDatabase db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Boolean.class) {
            return "INTEGER";
        }
        return type == float.class || type == double.class || type == Float.class || type == Double.class ? "REAL" : "TEXT";
    }

    private static Object read(Cursor cursor, int column, Class<?> type) {
        if (cursor.isNull(column)) {
            return type.isPrimitive() ? (type == boolean.class ? false : 0) : null;
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(column);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(column);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(column) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(column);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(column);
        }
        return cursor.getString(column);
    }
}

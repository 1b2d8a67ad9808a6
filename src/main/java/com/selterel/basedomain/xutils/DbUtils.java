package com.selterel.basedomain.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.selterel.basedomain.xutils.db.annotation.Column;
import com.selterel.basedomain.xutils.db.annotation.Id;
import com.selterel.basedomain.xutils.db.annotation.NoAutoIncrement;
import com.selterel.basedomain.xutils.db.annotation.Table;
import com.selterel.basedomain.xutils.db.annotation.Transient;
import com.selterel.basedomain.xutils.db.annotation.Unique;
import com.selterel.basedomain.xutils.db.sqlite.Selector;
import com.selterel.basedomain.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores annotated entities in an SQLite database: the table of a class is @Table(name) (else the
 * class name), its columns are the fields (@Column(column) names them, @Transient and static or
 * transient fields are left out), and the @Id field (else a field named "id" or "_id") is the
 * primary key, counted up by the database unless @NoAutoIncrement. A table is created the first
 * time its class is used. Values always go to SQLite as bound parameters.
 */
public class DbUtils {

    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    private final SQLiteDatabase db;
    private final Set<String> createdTables = new HashSet<>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The database dbName of the app, one instance per name.
     */
    public static synchronized DbUtils create(Context context, String dbName) {
        DbUtils dbUtils = INSTANCES.get(dbName);
        if (dbUtils == null || !dbUtils.db.isOpen()) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            dbUtils = new DbUtils(helper.getWritableDatabase());
            INSTANCES.put(dbName, dbUtils);
        }
        return dbUtils;
    }

    /**
     * Inserts the entity; an auto-increment id is written back into it.
     */
    public synchronized void save(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        try {
            ContentValues values = table.values(entity, !table.autoIncrement);
            long rowId = db.insertOrThrow(table.quotedName, null, values);
            if (table.autoIncrement && table.id != null) {
                table.setId(entity, rowId);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * Updates the row with the entity's id.
     */
    public synchronized void update(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        if (table.id == null) {
            throw new DbException(entity.getClass().getName() + " has no id");
        }
        try {
            db.update(table.quotedName, table.values(entity, false),
                    quote(table.idColumn) + " = ?", new String[]{table.idValue(entity)});
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * Updates the entity's row when one with its id exists, else inserts it.
     */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        if (table.id != null && table.hasId(entity) && exists(table, table.idValue(entity))) {
            update(entity);
        } else {
            save(entity);
        }
    }

    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, null);
    }

    /**
     * Deletes the rows the selector's conditions match (all rows when it has none).
     */
    public synchronized void delete(Selector selector) throws DbException {
        TableInfo table = table(selector.getEntityType());
        try {
            db.delete(table.quotedName, selector.getWhereClause(), selector.getWhereArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void dropTable(Class<?> entityType) throws DbException {
        TableInfo table = TableInfo.of(entityType);
        try {
            db.execSQL("DROP TABLE IF EXISTS " + table.quotedName);
            createdTables.remove(table.name);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, String limit) throws DbException {
        TableInfo table = table(selector.getEntityType());
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(table.quotedName, null, selector.getWhereClause(), selector.getWhereArgs(),
                null, null, selector.getOrderBy(), limit)) {
            while (cursor.moveToNext()) {
                result.add((T) table.read(cursor));
            }
        } catch (RuntimeException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return result;
    }

    private boolean exists(TableInfo table, String id) {
        try (Cursor cursor = db.query(table.quotedName, new String[]{quote(table.idColumn)},
                quote(table.idColumn) + " = ?", new String[]{id}, null, null, null, "1")) {
            return cursor.moveToNext();
        }
    }

    private TableInfo table(Class<?> type) throws DbException {
        TableInfo table = TableInfo.of(type);
        if (!createdTables.contains(table.name)) {
            try {
                db.execSQL(table.createSql());
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
            createdTables.add(table.name);
        }
        return table;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /**
     * The table layout of one entity class.
     */
    static final class TableInfo {
        final Class<?> type;
        final String name;
        final String quotedName;
        final Field id;
        final String idColumn;
        final boolean autoIncrement;
        final Map<String, Field> columns = new java.util.LinkedHashMap<>();
        final Set<String> unique = new HashSet<>();

        private TableInfo(Class<?> type) {
            this.type = type;
            Table t = type.getAnnotation(Table.class);
            this.name = t != null && !TextUtils.isEmpty(t.name()) ? t.name() : type.getName().replace('.', '_');
            this.quotedName = quote(name);
            Field idField = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Transient.class)
                            || sqlType(f.getType()) == null || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    Column col = f.getAnnotation(Column.class);
                    String column = col != null ? col.column() : f.getName();
                    if (f.isAnnotationPresent(Id.class)) {
                        idField = f;
                    } else if (idField == null && (f.getName().equals("id") || f.getName().equals("_id"))
                            && !hasAnnotatedId(type)) {
                        idField = f;
                    }
                    if (!columns.containsKey(column)) {
                        columns.put(column, f);
                    }
                    if (f.isAnnotationPresent(Unique.class)) {
                        unique.add(column);
                    }
                }
            }
            this.id = idField;
            String idCol = null;
            if (idField != null) {
                for (Map.Entry<String, Field> e : columns.entrySet()) {
                    if (e.getValue() == idField) {
                        idCol = e.getKey();
                    }
                }
            }
            this.idColumn = idCol;
            this.autoIncrement = idField != null && !idField.isAnnotationPresent(NoAutoIncrement.class)
                    && (idField.getType() == int.class || idField.getType() == long.class
                    || idField.getType() == Integer.class || idField.getType() == Long.class);
        }

        private static final Map<Class<?>, TableInfo> CACHE = new HashMap<>();

        static synchronized TableInfo of(Class<?> type) {
            TableInfo info = CACHE.get(type);
            if (info == null) {
                info = new TableInfo(type);
                CACHE.put(type, info);
            }
            return info;
        }

        private static boolean hasAnnotatedId(Class<?> type) {
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.isAnnotationPresent(Id.class)) {
                        return true;
                    }
                }
            }
            return false;
        }

        static String sqlType(Class<?> t) {
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                    || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
                return "INTEGER";
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            if (t == String.class || t == char.class || t == Character.class) {
                return "TEXT";
            }
            if (t == byte[].class) {
                return "BLOB";
            }
            return null;
        }

        String createSql() {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quotedName).append(" (");
            boolean first = true;
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                if (!first) {
                    sb.append(", ");
                }
                first = false;
                sb.append(quote(e.getKey())).append(' ').append(sqlType(e.getValue().getType()));
                if (e.getValue() == id) {
                    sb.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                } else if (unique.contains(e.getKey())) {
                    sb.append(" UNIQUE");
                }
            }
            return sb.append(')').toString();
        }

        ContentValues values(Object entity, boolean withId) {
            ContentValues values = new ContentValues();
            try {
                for (Map.Entry<String, Field> e : columns.entrySet()) {
                    Field f = e.getValue();
                    if (f == id && !withId) {
                        continue;
                    }
                    Object v = f.get(entity);
                    String key = e.getKey();
                    if (v == null) {
                        values.putNull(key);
                    } else if (v instanceof Boolean) {
                        values.put(key, ((Boolean) v) ? 1 : 0);
                    } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
                        values.put(key, ((Number) v).intValue());
                    } else if (v instanceof Long) {
                        values.put(key, (Long) v);
                    } else if (v instanceof Float || v instanceof Double) {
                        values.put(key, ((Number) v).doubleValue());
                    } else if (v instanceof byte[]) {
                        values.put(key, (byte[]) v);
                    } else {
                        values.put(key, String.valueOf(v));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return values;
        }

        boolean hasId(Object entity) {
            try {
                Object v = id.get(entity);
                return v != null && !(v instanceof Number && ((Number) v).longValue() == 0 && autoIncrement);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        String idValue(Object entity) {
            try {
                Object v = id.get(entity);
                return v instanceof Boolean ? (((Boolean) v) ? "1" : "0") : String.valueOf(v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void setId(Object entity, long rowId) {
            try {
                Class<?> t = id.getType();
                if (t == int.class || t == Integer.class) {
                    id.set(entity, (int) rowId);
                } else {
                    id.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        Object read(Cursor cursor) throws ReflectiveOperationException {
            java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object entity = ctor.newInstance();
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                int index = cursor.getColumnIndex(e.getKey());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Field f = e.getValue();
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) {
                    f.set(entity, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    f.set(entity, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    f.set(entity, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(entity, (byte) cursor.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(entity, cursor.getInt(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(entity, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    f.set(entity, cursor.getDouble(index));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(index);
                    if (!s.isEmpty()) {
                        f.set(entity, s.charAt(0));
                    }
                } else if (t == byte[].class) {
                    f.set(entity, cursor.getBlob(index));
                } else {
                    f.set(entity, cursor.getString(index));
                }
            }
            return entity;
        }
    }
}

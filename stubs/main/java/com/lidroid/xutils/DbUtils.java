package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for xUtils 2's DbUtils (xUtils 2 is not served here): a small ORM over one SQLite
 * database file. An entity's table is its @Table name (else the simple class name); every
 * non-static, non-transient field is a column, named by @Column (else the field name); the @Id
 * field (else a field named "id") is the integer primary key.
 */
public class DbUtils {

    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** Opens, or creates, the database file dbName in the app's database folder. */
    public static DbUtils create(Context context, String dbName) {
        java.io.File file = context.getDatabasePath(dbName);
        file.getParentFile().mkdirs();
        return new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(entityType)).append(" (");
        Field id = idField(entityType);
        boolean first = true;
        for (Field f : fields(entityType)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(columnName(f)).append("\" ").append(sqlType(f.getType()));
            if (f.equals(id)) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
        }
        execNonQuery(sql.append(')').toString());
    }

    /**
     * Unlike xUtils, whose save first creates the entity's table, this inserts straight away, so a
     * table not made by createTableIfNotExist ends in a DbException.
     */
    public void save(Object entity) throws DbException {
        try {
            Field id = idField(entity.getClass());
            long rowId = database.insertOrThrow(tableName(entity.getClass()), null, values(entity, id, true));
            if (id != null && ((Number) id.get(entity)).longValue() == 0) {
                setValue(id, entity, rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Saves every entity in one transaction. */
    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes the entity's values into the rows that match; the given columns only, or every column
     * but the id when none are given.
     */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        // When the table does not exist, xUtils returns without writing, but here the update fails
        // with a DbException.
        try {
            Field id = idField(entity.getClass());
            ContentValues cv = values(entity, id, false);
            if (updateColumnNames != null && updateColumnNames.length > 0) {
                List<String> keep = Arrays.asList(updateColumnNames);
                for (String column : new ArrayList<String>(cv.keySet())) {
                    if (!keep.contains(column)) {
                        cv.remove(column);
                    }
                }
            }
            database.update(tableName(entity.getClass()), cv, clause(whereBuilder), args(whereBuilder));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        // When the table does not exist, xUtils returns quietly, but here the delete fails with a
        // DbException.
        try {
            database.delete(tableName(entityType), clause(whereBuilder), args(whereBuilder));
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        List<T> result = new ArrayList<T>();
        Cursor c = null;
        try {
            c = database.query(tableName(type), null, clause(selector.getWhere()), args(selector.getWhere()), null, null, null);
            List<Field> fields = fields(type);
            while (c.moveToNext()) {
                T entity = type.newInstance();
                for (Field f : fields) {
                    int index = c.getColumnIndex(columnName(f));
                    if (index >= 0 && !c.isNull(index)) {
                        f.set(entity, read(c, index, f.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    private static String clause(WhereBuilder where) {
        return where == null || where.getClause().length() == 0 ? null : where.getClause();
    }

    private static String[] args(WhereBuilder where) {
        return where == null || where.getClause().length() == 0 ? null : where.getArgs();
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    private static String columnName(Field f) {
        Column column = f.getAnnotation(Column.class);
        return column != null ? column.column() : f.getName();
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : type.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Field idField(Class<?> type) {
        Field byName = null;
        for (Field f : fields(type)) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
            if (f.getName().equals("id") || f.getName().equals("_id")) {
                byName = f;
            }
        }
        return byName;
    }

    /** The entity's column values; a 0 id is left out so that SQLite assigns one. */
    private static ContentValues values(Object entity, Field id, boolean forInsert) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Field f : fields(entity.getClass())) {
            Object v = f.get(entity);
            if (f.equals(id) && (!forInsert || ((Number) v).longValue() == 0)) {
                continue;
            }
            String name = columnName(f);
            if (v == null) {
                cv.putNull(name);
            } else if (v instanceof Boolean) {
                cv.put(name, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof byte[]) {
                cv.put(name, (byte[]) v);
            } else if (v instanceof Double || v instanceof Float) {
                cv.put(name, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                cv.put(name, ((Number) v).longValue());
            } else {
                cv.put(name, String.valueOf(v));
            }
        }
        return cv;
    }

    private static void setValue(Field f, Object entity, long value) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(entity, (int) value);
        } else if (t == long.class || t == Long.class) {
            f.set(entity, value);
        }
    }

    private static Object read(Cursor c, int index, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(index);
        if (t == long.class || t == Long.class) return c.getLong(index);
        if (t == short.class || t == Short.class) return c.getShort(index);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(index);
        if (t == boolean.class || t == Boolean.class) return c.getInt(index) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(index);
        if (t == double.class || t == Double.class) return c.getDouble(index);
        if (t == byte[].class) return c.getBlob(index);
        return c.getString(index);
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        if (t == String.class) return "TEXT";
        return "INTEGER";
    }
}

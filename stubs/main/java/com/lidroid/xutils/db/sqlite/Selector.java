package com.lidroid.xutils.db.sqlite;

/**
 * Stand-in for xUtils 2's Selector (xUtils 2 is not served here): the entity class to read and the
 * conditions its rows must meet.
 */
public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where = WhereBuilder.b();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.where = whereBuilder;
        return this;
    }

    /** Adds one more condition, joined to the others by AND. */
    public Selector expr(String columnName, String op, Object value) {
        where.and(columnName, op, value);
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }
}

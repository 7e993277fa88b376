package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils 2's WhereBuilder (xUtils 2 is not served here): builds a WHERE clause of
 * "column op ?" terms joined by AND, keeping the values as bind arguments.
 */
public class WhereBuilder {

    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        if (clause.length() > 0) {
            clause.append(" AND ");
        }
        clause.append(columnName).append(' ').append(op).append(" ?");
        // The value is always bound as one string here, while xUtils expands a collection given to
        // IN or BETWEEN into its items.
        args.add(value == null ? null : String.valueOf(value));
        return this;
    }

    /** The clause without the WHERE keyword; empty when no term was added. */
    public String getClause() {
        return clause.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }
}

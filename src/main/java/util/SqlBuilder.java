/*
 * Joins SQL fragments by plain string concatenation. No spaces or escaping are added between the
 * parts.
 */
package util;

/**
 * Joins the parts of SQL statements.
 */
public final class SqlBuilder {

    /**
     * Appends to the caller's builder, so anything already in it stays at the front of the
     * returned string.
     */
    public static String build(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String withLimit(String sql, String limitClause) {
        return sql + limitClause;
    }
}

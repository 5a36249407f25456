/*
 * Null checks under several names that all go through require, which throws NullPointerException
 * with the message "name must not be null". checkNotNull uses "value" as the name. areEqual
 * compares with equals, but treats two nulls as equal and a null first value against a non-null as
 * unequal.
 */
package app.util;

/** Null checks of the Kotlin-compiled code: the name comes first, then the value. */
public final class Checks {
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private Checks() {
    }

    private static void require(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkParameter(String name, Object value) { require(name, value); }

    public static void checkParameterIsNotNull(String name, Object value) { require(name, value); }

    public static void checkParameterNotNull(String name, Object value) { require(name, value); }

    public static void checkNotNullParameter(String name, Object value) { require(name, value); }

    public static void checkExpressionValue(String name, Object value) { require(name, value); }

    public static void checkExpressionValueIsNotNull(String name, Object value) { require(name, value); }

    public static void checkExpressionNotNull(String name, Object value) { require(name, value); }

    public static void checkNotNullExpression(String name, Object value) { require(name, value); }

    public static void checkValue(String name, Object value) { require(name, value); }

    public static void checkNotNull(Object value) { require("value", value); }

    /**
     * areEqual(null, null) is true and areEqual(null, "a") is false; areEqual("a", null) returns
     * whatever "a".equals(null) gives.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}

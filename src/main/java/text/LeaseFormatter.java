/*
 * Appends value, then unit, to the given builder and returns its whole text, including anything
 * the builder already held.
 */
package text;

/**
 * Writes a number followed by its unit, as in "86400s".
 */
public final class LeaseFormatter {

    private LeaseFormatter() {
    }

    public static String append(StringBuilder builder, int value, String unit) {
        return builder.append(value).append(unit).toString();
    }
}

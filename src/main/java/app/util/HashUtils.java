package app.util;

/** One step of the 31-based hash fold that data classes use. */
public final class HashUtils {
    private HashUtils() {
    }

    /** Adds value's hash to hash and multiplies by factor: combine(b, a * 31, 31) = (a * 31 + b) * 31. */
    public static int combine(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }
}

package app.util;

/** Small shared helpers of the lowered code. */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** Appends value then suffix to builder and returns the whole text. */
    public static String appendAndToString(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndToString(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}

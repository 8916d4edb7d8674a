package app.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.NoWhenBranchMatchedException;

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

    /**
     * Reads string resource id inside a replace group with the given key, as lowered code does for
     * each branch of a when. isNode is the flag of the group's end; replace groups never hold a
     * node, so callers pass false.
     */
    public static String stringResourceInGroup(ComposerImpl group, int key, int id, Composer composer, boolean isNode) {
        group.startReplaceGroup(key);
        String value = StringResources_androidKt.stringResource(id, composer, 0);
        group.endReplaceGroup();
        return value;
    }

    /**
     * Opens and closes the empty replace group of a when branch that no value matches, and returns
     * the exception for the caller to throw.
     */
    public static NoWhenBranchMatchedException noBranchInGroup(int key, ComposerImpl group, boolean isNode) {
        group.startReplaceGroup(key);
        group.endReplaceGroup();
        return new NoWhenBranchMatchedException();
    }
}

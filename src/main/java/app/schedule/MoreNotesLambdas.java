/*
 * Holds one shared composable lambda that wraps the more-notes icon row label.
 */
package app.schedule;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class MoreNotesLambdas {
    public static final ComposableLambdaImpl NotesMoreLambda;

    static {
        NotesMoreLambda = new ComposableLambdaImpl(-1406606546, false, DurationOptionContent.MoreNotesLabel);
    }
}

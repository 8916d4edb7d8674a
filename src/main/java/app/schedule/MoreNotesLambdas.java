package app.schedule;

import composable.ButtonStyle;

/**
 * Holds the single reusable wrapper around the notes label.
 */
public abstract class MoreNotesLambdas {
    public static final ButtonStyle NotesMoreLambda;

    static {
        NotesMoreLambda = new ButtonStyle(false, -1406606546, DurationOptionContent.MoreNotesLabel);
    }
}

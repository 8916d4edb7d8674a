/*
 * Holds shared ComposableLambdaImpl constants, each built once at class initialization from false, a fixed
 * int key and one content lambda taken from NoteActions, ButtonContent or EditorDialogLambdas.
 */
package app.notes.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ScreenComposables {

    public static final ComposableLambdaImpl HOME_KEY = new ComposableLambdaImpl(443136329, false, EditorDialogLambdas.INSTANCE.getTitleHeaderItem());
    public static final ComposableLambdaImpl NOTES_KEY = new ComposableLambdaImpl(410934105, false, ButtonContent.NOTES_CONTENT);
    public static final ComposableLambdaImpl TEMPLATES_KEY = new ComposableLambdaImpl(1553281690, false, ButtonContent.TEMPLATES_CONTENT);
    public static final ComposableLambdaImpl TASKS_KEY = new ComposableLambdaImpl(694092179, false, EditorDialogLambdas.INSTANCE.getPinHintItem());
    /**
     * Despite its name, this entry renders NoteActions.NOTE_ADD, the note icon row with the
     * notes_new label.
     */
    public static final ComposableLambdaImpl HABITS_KEY = new ComposableLambdaImpl(-1836733925, false, NoteActions.NOTE_ADD);
    public static final ComposableLambdaImpl SETTINGS_KEY = new ComposableLambdaImpl(-1703080900, false, EditorDialogLambdas.INSTANCE.getDeleteButton());
    public static final ComposableLambdaImpl BACKUP_KEY = new ComposableLambdaImpl(-167684230, false, EditorDialogLambdas.INSTANCE.getFallbackCancelButton());
    /**
     * Renders NoteActions.TEMPLATE_DELETE, the template delete title text.
     */
    public static final ComposableLambdaImpl DIALOG_KEY = new ComposableLambdaImpl(1606874901, false, NoteActions.TEMPLATE_DELETE);
    /**
     * NoteActions.DEFAULT_ACTION draws nothing, so this style carries empty content.
     */
    public static final ComposableLambdaImpl SHEET_KEY = new ComposableLambdaImpl(-944532187, false, NoteActions.DEFAULT_ACTION);
    public static final ComposableLambdaImpl PICKER_KEY = new ComposableLambdaImpl(1487253092, false, EditorDialogLambdas.INSTANCE.getDiscardButton());
    public static final ComposableLambdaImpl EXPORT_KEY = new ComposableLambdaImpl(-91423191, false, ButtonContent.EXPORT_CONTENT);
}

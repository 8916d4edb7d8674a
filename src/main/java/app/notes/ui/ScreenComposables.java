/*
 * Holds shared ButtonStyle constants, each built once at class initialization from false, a fixed
 * int key and one content lambda taken from NoteActions, ButtonContent or EditorDialogLambdas.
 */
package app.notes.ui;

import app.ui.style.ButtonStyle;

public abstract class ScreenComposables {

    public static final ButtonStyle HOME_KEY = new ButtonStyle(false, 443136329, EditorDialogLambdas.TITLE_HEADER_ITEM);
    public static final ButtonStyle NOTES_KEY = new ButtonStyle(false, 410934105, ButtonContent.NOTES_CONTENT);
    public static final ButtonStyle TEMPLATES_KEY = new ButtonStyle(false, 1553281690, ButtonContent.TEMPLATES_CONTENT);
    public static final ButtonStyle TASKS_KEY = new ButtonStyle(false, 694092179, EditorDialogLambdas.PIN_HINT_ITEM);
    /**
     * Despite its name, this entry renders NoteActions.NOTE_ADD, the note icon row with the
     * notes_new label.
     */
    public static final ButtonStyle HABITS_KEY = new ButtonStyle(false, -1836733925, NoteActions.NOTE_ADD);
    public static final ButtonStyle SETTINGS_KEY = new ButtonStyle(false, -1703080900, EditorDialogLambdas.DELETE_BUTTON);
    public static final ButtonStyle BACKUP_KEY = new ButtonStyle(false, -167684230, EditorDialogLambdas.FALLBACK_CANCEL_BUTTON);
    /**
     * Renders NoteActions.TEMPLATE_DELETE, the template delete title text.
     */
    public static final ButtonStyle DIALOG_KEY = new ButtonStyle(false, 1606874901, NoteActions.TEMPLATE_DELETE);
    /**
     * NoteActions.DEFAULT_ACTION draws nothing, so this style carries empty content.
     */
    public static final ButtonStyle SHEET_KEY = new ButtonStyle(false, -944532187, NoteActions.DEFAULT_ACTION);
    public static final ButtonStyle PICKER_KEY = new ButtonStyle(false, 1487253092, EditorDialogLambdas.DISCARD_BUTTON);
    public static final ButtonStyle EXPORT_KEY = new ButtonStyle(false, -91423191, ButtonContent.EXPORT_CONTENT);
}

/*
 * Performs one undo or redo step on an EditorHistory, chosen by kind: 0 undoes and any other value
 * redoes. A step moves the current value onto the opposite stack and restores the popped value
 * into the history's state. It then mirrors that value into stateFlag and into the view model's
 * draft body.
 */
package app.notes.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.text.input.TextFieldValue;
import app.markdown.EditorHistory;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// undo or redo: restores the previous or next value and updates the draft body
public final class UndoRedoAction implements Function0 {

    public final int kind;
    public final EditorHistory stack;
    public final EditorViewModel onChanged;
    /**
     * Receives the restored TextFieldValue after each successful step.
     */
    public final MutableState stateFlag;

    public UndoRedoAction(EditorHistory stack, EditorViewModel onChanged, MutableState stateFlag, int kind) {
        this.kind = kind;
        this.stack = stack;
        this.onChanged = onChanged;
        this.stateFlag = stateFlag;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                EditorHistory blockEditorState = stack;
                SnapshotStateList undoStack = blockEditorState.undoStack;
                TextFieldValue textFieldValue2 = null;
                // Nothing changes when the undo stack is empty or the history's current value is
                // null; textFieldValue2 then stays null and neither stateFlag nor the view model
                // is touched.
                if (!undoStack.isEmpty()) {
                    MutableState textFieldValue = blockEditorState.state;
                    TextFieldValue textFieldValue3 = (TextFieldValue) textFieldValue.getValue();
                    if (textFieldValue3 != null) {
                        // The value is popped from the end, so with undo [A, B] and current C the
                        // result is state B, undo [A] and redo [C].
                        TextFieldValue previous = (TextFieldValue) undoStack.remove(
                                CollectionsKt.getLastIndex(undoStack));
                        blockEditorState.redoStack.add(textFieldValue3);
                        textFieldValue.setValue(previous);
                        textFieldValue2 = previous;
                    }
                }
                // The outside updates run only after a step has succeeded, so the draft body
                // always matches the restored text.
                if (textFieldValue2 != null) {
                    this.stateFlag.setValue(textFieldValue2);
                    String textFieldValue = textFieldValue2.getAnnotatedString().getText();
                    this.onChanged.setDraftBody(textFieldValue);
                }
                return Unit.INSTANCE;
            }
            default: {
                EditorHistory blockEditorState = stack;
                SnapshotStateList redoStack = blockEditorState.redoStack;
                TextFieldValue textFieldValue2 = null;
                // Redo mirrors undo: with redo [D] and current C it yields state D, an empty redo
                // stack, and C pushed back onto undo.
                if (!redoStack.isEmpty()) {
                    MutableState textFieldValue = blockEditorState.state;
                    TextFieldValue textFieldValue3 = (TextFieldValue) textFieldValue.getValue();
                    if (textFieldValue3 != null) {
                        TextFieldValue next = (TextFieldValue) redoStack.remove(CollectionsKt.getLastIndex(redoStack));
                        blockEditorState.undoStack.add(textFieldValue3);
                        textFieldValue.setValue(next);
                        textFieldValue2 = next;
                    }
                }
                if (textFieldValue2 != null) {
                    this.stateFlag.setValue(textFieldValue2);
                    String textFieldValue = textFieldValue2.getAnnotatedString().getText();
                    this.onChanged.setDraftBody(textFieldValue);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

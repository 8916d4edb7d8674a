/*
 * Renders one of two material3 buttons as a composable body, and kind selects which one. invoke
 * receives the Composer and the change mask, and returns early when composition may be skipped.
 * Otherwise it remembers a click action keyed on onClick inside a replace group, then draws a
 * Button whose enabled flag comes from textState. Kind 0 builds the action as ComposableAction(3,
 * onClick, textState) and enables the button for non-blank text. Any other kind builds
 * ComposableAction(textState, onClick) and enables the button for a positive integer. Because
 * textState is read during composition, the button recomposes when the text changes.
 */
package app.notes.ui;

import app.account.ComposableAction;
import app.task.ui.ReminderPreferenceKeys;
import androidx.compose.material3.ButtonKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import kotlin.text.StringsKt;

/**
 * All three fields are fixed at construction. kind picks the branch in invoke, and onClick and
 * textState feed both the remembered action and the enabled check.
 */
public final class ComposableRenderer implements Function2 {
    public final int kind;
    public final Function1 onClick;
    public final MutableState textState;
    
    public ComposableRenderer(int kind, Function1 onClick, MutableState textState) {
        this.kind = kind;
        this.onClick = onClick;
        this.textState = textState;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    // The body is skipped and the previous output kept only when the low two bits
                    // of the mask equal 2 and the composer is skipping. For example, a mask of 6
                    // (binary 110) has low bits 2 and may skip, while 7 has low bits 3 and always
                    // runs.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        ComposerImpl impl = (ComposerImpl) composer;
                        // The replace group gives the remembered slot a stable position, so
                        // startReplaceGroup and endReplaceGroup must stay paired on this path.
                        impl.startReplaceGroup(1343168285);
                        Function1 callback = onClick;
                        // changed records the callback and reports whether it differs from the
                        // last composition. The action is rebuilt when it does, or when the slot
                        // still holds the Empty sentinel on first composition. Otherwise the same
                        // action object is reused across recompositions.
                        boolean changed = impl.changed(callback);
                        Object remembered = impl.rememberedValue();
                        MutableState state = textState;
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ComposableAction(3, callback, state);
                            impl.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        // The group closes before the Button is drawn. ThemeTokens.tokenT, cast to
                        // Function3, is the button content, and the null arguments leave those
                        // Button parameters at their defaults.
                        impl.endReplaceGroup();
                        // Enabled only while the text is not blank.
                        ButtonKt.Button(action, null, !StringsKt.isBlank((String) state.getValue()), null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ThemeTokens.tokenT,
                                impl, 805306368, 506);
                    }
                    // Unit is returned whether the body was skipped or drawn.
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        ComposerImpl impl = (ComposerImpl) composer;
                        impl.startReplaceGroup(1430190641);
                        Function1 callback = onClick;
                        boolean changed = impl.changed(callback);
                        Object remembered = impl.rememberedValue();
                        MutableState state = textState;
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            // Unlike kind 0, this action is built with textState first and no
                            // leading integer.
                            remembered = new ComposableAction(state, callback);
                            impl.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        impl.endReplaceGroup();
                        // Enabled only while the text holds a positive number.
                        Integer number = StringsKt.toIntOrNull((String) state.getValue());
                        // The content here is ReminderPreferenceKeys.doneButtonTwentyThree, cast
                        // to Function3, and the nulls again fall back to Button defaults.
                        ButtonKt.Button(action, null, (number != null ? number.intValue() : 0) > 0, null, null, null, null, null,
                                null, (kotlin.jvm.functions.Function3) ReminderPreferenceKeys.doneButtonTwentyThree, impl, 805306368, 506);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

/*
 * Provides eight stateless composable content blocks as one Function2 class, with kind choosing
 * which one runs. Each block takes the Composer and a changed-flags Number. Kinds 0, 1, 2, 4, 5
 * and 6 draw a single AppText with a string resource, while kinds 3 and 7 draw nothing. The shared
 * instances built in the static block are wrapped into ComposableLambdaImpl values by
 * SettingOptionPresets and ShareOptionPresets.
 */
package app.settings.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.ui.compose.AppText;

import androidx.compose.ui.res.StringResources_androidKt;

import com.calrotix.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public static final DialogContentLambda backupText;
    public static final DialogContentLambda backupTitle;
    public static final DialogContentLambda customInterval;
    public static final DialogContentLambda customTaskRemind;
    public static final DialogContentLambda emptyStep;
    public static final DialogContentLambda emptyStepDefault;
    public static final DialogContentLambda feedbackPick;
    public static final DialogContentLambda supportPick;
    /**
     * Fixed at construction; only 0 to 6 have their own case, and every other value behaves like
     * the empty default branch.
     */
    public final int kind;

    static {
        // Runs once on first use of the class, so every reader of these fields gets the same eight
        // instances; the kind numbers here must stay in step with the switch cases in invoke.
        DialogContentLambda dialogContentLambda = new DialogContentLambda(0);
        backupTitle = dialogContentLambda;
        DialogContentLambda dialogContentLambda2 = new DialogContentLambda(1);
        backupText = dialogContentLambda2;
        DialogContentLambda dialogContentLambda3 = new DialogContentLambda(2);
        feedbackPick = dialogContentLambda3;
        DialogContentLambda dialogContentLambda4 = new DialogContentLambda(3);
        emptyStep = dialogContentLambda4;
        DialogContentLambda dialogContentLambda5 = new DialogContentLambda(4);
        supportPick = dialogContentLambda5;
        DialogContentLambda dialogContentLambda6 = new DialogContentLambda(5);
        customTaskRemind = dialogContentLambda6;
        DialogContentLambda dialogContentLambda7 = new DialogContentLambda(6);
        customInterval = dialogContentLambda7;
        DialogContentLambda dialogContentLambda8 = new DialogContentLambda(7);
        emptyStepDefault = dialogContentLambda8;
    }

    /**
     * A new instance with a given kind behaves exactly like the preset holding that kind.
     */
    public DialogContentLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Every branch, including the skip paths, ends by returning this same Unit.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p0;
                // Draws unless the composer may skip. With p1 = 6, 6 & 3 is 2, so if getSkipping()
                // is true the group is skipped; with p1 = 1, 1 & 3 is 1 and the text is drawn
                // regardless. p0 must be a ComposerImpl or the cast fails.
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // stringResource resolves the text through the composer, so it follows the
                    // current configuration; every styling argument is left null or zero.
                    AppText.text(StringResources_androidKt.stringResource(R.string.backup_import_confirm_title, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    // Skipping leaves the previously composed text in place without reading the
                    // resource again.
                    break;
                }
            case 1:
                Composer composer2 = (Composer) p0;
                // Same skip test as kind 0, drawing the confirmation body text instead of the
                // title.
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    AppText.text(StringResources_androidKt.stringResource(R.string.backup_import_confirm_text, composer2, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    break;
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                    break;
                }
            case 2:
                Composer composer3 = (Composer) p0;
                // Kinds 2, 4, 5 and 6 repeat this pattern and differ only in the string resource
                // id.
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    AppText.text(StringResources_androidKt.stringResource(R.string.feedback_pick_title, composer3, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                    break;
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                    break;
                }
            case 3:
                // Empty content: only honours the skip request.
                if ((((Number) p1).intValue() & 3) == 2 && ((ComposerImpl) ((Composer) p0)).getSkipping()) {
                    ((ComposerImpl) ((Composer) p0)).skipToGroupEnd();
                }
                break;
            case 4:
                Composer composer4 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposerImpl) composer4).getSkipping()) {
                    AppText.text(StringResources_androidKt.stringResource(R.string.support_pick_title, composer4, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                    break;
                } else {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                    break;
                }
            case 5:
                Composer composer5 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposerImpl) composer5).getSkipping()) {
                    // Kind 5 is the customTaskRemind preset, which
                    // SettingOptionPresets.customTaskRemind wraps.
                    AppText.text(StringResources_androidKt.stringResource(R.string.task_rem_custom, composer5, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                    break;
                } else {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                    break;
                }
            case 6:
                Composer composer6 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposerImpl) composer6).getSkipping()) {
                    // Kind 6 backs customInterval; its text comes from the
                    // settings_custom_interval resource.
                    AppText.text(StringResources_androidKt.stringResource(R.string.settings_custom_interval, composer6, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                    break;
                } else {
                    ((ComposerImpl) composer6).skipToGroupEnd();
                    break;
                }
            // Reached for kind 7, the emptyStepDefault preset, and for any kind without its own
            // case.
            default:
                // Empty content: only honours the skip request.
                if ((((Number) p1).intValue() & 3) == 2 && ((ComposerImpl) ((Composer) p0)).getSkipping()) {
                    ((ComposerImpl) ((Composer) p0)).skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}

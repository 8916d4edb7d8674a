/*
 * Draws one small piece of task UI as a Compose content lambda that takes a composer and a changed
 * mask; each of the 26 static instances fixes an index, and invoke switches on it. String cases
 * look up a resource and fall through to one plain AppText.text call at the end. Icon cases draw
 * through IconRowItem.iconRow, and case 4 draws a padded bodyMedium hint; all of these return
 * early. Before the switch, a changed mask whose low two bits equal 2 lets a skipping composer
 * jump to the group end and draw nothing.
 */
package app.task.ui;

import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.compose.AppModifiers;
import app.ui.compose.AppText;
import app.ui.compose.IconRowItem;
import androidx.compose.material.icons.Icons;

import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeftKt;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRightKt;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.ContentPasteKt;
import androidx.compose.material.icons.outlined.DeleteKt;
import androidx.compose.material.icons.rounded.CalendarMonthKt;
import androidx.compose.material.icons.rounded.HistoryKt;
import androidx.compose.material.icons.rounded.QrCodeKt;
import androidx.compose.material.icons.rounded.QrCodeScannerKt;
import androidx.compose.material.icons.rounded.RemoveKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.text.TextStyle;

import com.calrotix.app.R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaskSlotComposable implements Function2 {
    /**
     * Each instance's index picks its case in invoke, and names don't always match the content:
     * navIconSlot (21) draws a QR-code icon, scanSlot (22) shows the scan text and
     * calendarIconSlot (23) draws a QR-scanner icon.
     */
    public static final TaskSlotComposable typeCheckSlot = new TaskSlotComposable(0);
    public static final TaskSlotComposable reminderAddSlot = new TaskSlotComposable(1);
    public static final TaskSlotComposable paddedIconSlot = new TaskSlotComposable(2);
    public static final TaskSlotComposable accumulateSlot = new TaskSlotComposable(3);
    public static final TaskSlotComposable dueRangeHintSlot = new TaskSlotComposable(4);
    public static final TaskSlotComposable remCustomTitleSlot = new TaskSlotComposable(5);
    public static final TaskSlotComposable remCustomValueSlot = new TaskSlotComposable(6);
    public static final TaskSlotComposable debtTypeSlot = new TaskSlotComposable(7);
    public static final TaskSlotComposable goalTypeSlot = new TaskSlotComposable(8);
    public static final TaskSlotComposable unitSlot = new TaskSlotComposable(9);
    public static final TaskSlotComposable unitHintSlot = new TaskSlotComposable(10);
    public static final TaskSlotComposable importTitleSlot = new TaskSlotComposable(11);
    public static final TaskSlotComposable prevDaySlot = new TaskSlotComposable(12);
    public static final TaskSlotComposable pickDaySlot = new TaskSlotComposable(13);
    public static final TaskSlotComposable nextDaySlot = new TaskSlotComposable(14);
    public static final TaskSlotComposable xferHeaderSlot = new TaskSlotComposable(15);
    public static final TaskSlotComposable deleteSlot = new TaskSlotComposable(16);
    public static final TaskSlotComposable historySlot = new TaskSlotComposable(17);
    public static final TaskSlotComposable withdrawSlot = new TaskSlotComposable(18);
    public static final TaskSlotComposable examShareSlot = new TaskSlotComposable(19);
    public static final TaskSlotComposable xferMenuSlot = new TaskSlotComposable(20);
    public static final TaskSlotComposable navIconSlot = new TaskSlotComposable(21);
    public static final TaskSlotComposable scanSlot = new TaskSlotComposable(22);
    public static final TaskSlotComposable calendarIconSlot = new TaskSlotComposable(23);
    public static final TaskSlotComposable newTaskSlot = new TaskSlotComposable(24);
    /**
     * fallbackSlot, index 25, has no case of its own and reaches default, which shows the
     * task_history_title string as plain text.
     */
    public static final TaskSlotComposable fallbackSlot = new TaskSlotComposable(25);
    /**
     * Values 0 to 24 have their own cases; any other value, negatives included, takes the default
     * text branch.
     */
    public final int index;

    public TaskSlotComposable(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier.Companion modifier = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        // Assigned only by the text cases; every icon or hint case returns before the shared text
        // call reads it.
        String text;
        // The first argument is the Composer and the second is the changed bitmask boxed as a
        // Number; both are cast without checks.
        Composer composer = (Composer) obj;
        // skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2) {
            // Example: changed = 2 or 6 gives 2 after masking, so a skipping composer emits
            // nothing, while 0, 1 or 3 always go on to draw. The cast assumes the runtime's
            // ComposerImpl.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return unit;
            }
        }
        // Because icon cases return early, a new text case needs only an assignment and a break,
        // while a new drawn case needs its own return unit.
        switch (this.index) {
            case 0:
                text = StringResources_androidKt.stringResource(R.string.task_type_check, composer, 0);
                break;
            case 1:
                text = StringResources_androidKt.stringResource(R.string.task_reminder_add, composer, 0);
                break;
            case 2:
                // By Compose's convention the trailing ints are the changed mask and the default
                // mask: 432 marks the null description and the size modifier as static, and
                // default mask 8 sets bit 3, so the 0L tint gives way to iconRow's own default.
                IconRowItem.iconRow(AddKt.getAdd(Icons.Filled.INSTANCE), null, AppModifiers.size(modifier, 18), 0L, composer, 432, 8);
                return unit;
            case 3:
                text = StringResources_androidKt.stringResource(R.string.task_type_accumulate, composer, 0);
                break;
            case 4: {
                String hint = StringResources_androidKt.stringResource(R.string.task_due_range_hint, composer, 0);
                CompositionLocal typographyKey = TypographyKt.getLocalTypography();
                // Reads the theme typography from LocalTypography through the composer and takes
                // its bodyMedium style.
                TextStyle textStyle = ((Typography) ((ComposerImpl) composer).consume(typographyKey)).getBodyMedium();
                // Unlike the other text cases, this one draws and returns: default mask 65532 sets
                // bits 2 to 15, so the text, the padding modifier and the style at position 16 are
                // used and the rest take defaults.
                AppText.text(hint, AppModifiers.padding(Modifier.Companion, 24, 16, 12, 0.0F, 8), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65532);
                return unit;
            }
            case 5:
                text = StringResources_androidKt.stringResource(R.string.task_rem_custom_title, composer, 0);
                break;
            case 6:
                text = StringResources_androidKt.stringResource(R.string.task_rem_custom_value, composer, 0);
                break;
            case 7:
                text = StringResources_androidKt.stringResource(R.string.task_type_debt, composer, 0);
                break;
            case 8:
                text = StringResources_androidKt.stringResource(R.string.task_type_goal, composer, 0);
                break;
            case 9:
                text = StringResources_androidKt.stringResource(R.string.task_unit, composer, 0);
                break;
            case 10:
                text = StringResources_androidKt.stringResource(R.string.task_unit_hint, composer, 0);
                break;
            case 11:
                // Icon with a description: default mask 12 sets bits 2 and 3, so the null modifier
                // and the 0L tint both fall back to iconRow's defaults; cases 12 to 15 and 24
                // follow the same pattern.
                IconRowItem.iconRow(ContentPasteKt.getContentPaste(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.schedule_import_title, composer, 0), null, 0L, composer, 0, 12);
                return unit;
            case 12:
                IconRowItem.iconRow(KeyboardArrowLeftKt.getKeyboardArrowLeft(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.task_prev_day, composer, 0), null, 0L, composer, 0, 12);
                return unit;
            case 13:
                IconRowItem.iconRow(CalendarMonthKt.getCalendarMonth(Icons.Rounded.INSTANCE), StringResources_androidKt.stringResource(R.string.task_pick_day, composer, 0), null, 0L, composer, 0, 12);
                return unit;
            case 14:
                IconRowItem.iconRow(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.task_next_day, composer, 0), null, 0L, composer, 0, 12);
                return unit;
            case 15:
                IconRowItem.iconRow(QrCodeKt.getQrCode(Icons.Rounded.INSTANCE), StringResources_androidKt.stringResource(R.string.xfer_header_desc, composer, 0), null, 0L, composer, 0, 12);
                return unit;
            case 16: {
                ImageVector icon = DeleteKt.getDelete(Icons.Outlined.INSTANCE);
                String description = StringResources_androidKt.stringResource(R.string.notes_delete, composer, 0);
                CompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
                // The tint is onSurfaceVariant of the theme colors read through the composer. Case
                // 17 uses the same tint and adds a size of 20.
                IconRowItem.iconRow(icon, description, null, ColorSchemeKt.fromToken((ColorScheme) ((ComposerImpl) composer).consume(colorsKey), ColorSchemeKeyTokens.OnSurfaceVariant), composer, 0, 4);
                return unit;
            }
            case 17: {
                ImageVector icon = HistoryKt.getHistory(Icons.Rounded.INSTANCE);
                String description = StringResources_androidKt.stringResource(R.string.task_history_title, composer, 0);
                CompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
                long tint = ColorSchemeKt.fromToken((ColorScheme) ((ComposerImpl) composer).consume(colorsKey), ColorSchemeKeyTokens.OnSurfaceVariant);
                // Default mask 0 uses every argument, and changed mask 384 marks the size modifier
                // as static.
                IconRowItem.iconRow(icon, description, AppModifiers.size(modifier, 20), tint, composer, 384, 0);
                return unit;
            }
            case 18: {
                // The library's "Rounded.Remove" icon, which it builds once and caches.
                ImageVector imageVector = RemoveKt.getRemove(Icons.Rounded.INSTANCE);
                // The vector is drawn at size 18, with the withdraw title as its
                // description.
                IconRowItem.iconRow(imageVector, StringResources_androidKt.stringResource(R.string.task_withdraw_title, composer, 0), AppModifiers.size(modifier, 18), 0L, composer, 384, 8);
                return unit;
            }
            case 19:
                text = StringResources_androidKt.stringResource(R.string.exam_share_title, composer, 0);
                break;
            case 20:
                text = StringResources_androidKt.stringResource(R.string.xfer_menu, composer, 0);
                break;
            case 21:
                // Icon only: changed mask 48 marks the null description as static, and default
                // mask 12 leaves modifier and tint at their defaults; case 23 does the same with
                // the scanner icon.
                IconRowItem.iconRow(QrCodeKt.getQrCode(Icons.Rounded.INSTANCE), null, null, 0L, composer, 48, 12);
                return unit;
            case 22:
                text = StringResources_androidKt.stringResource(R.string.xfer_scan, composer, 0);
                break;
            case 23:
                IconRowItem.iconRow(QrCodeScannerKt.getQrCodeScanner(Icons.Rounded.INSTANCE), null, null, 0L, composer, 48, 12);
                return unit;
            case 24:
                IconRowItem.iconRow(AddKt.getAdd(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.task_new2, composer, 0), null, 0L, composer, 0, 12);
                return unit;
            // Reached by index 25 and by any value outside 0 to 24; the text matches the icon
            // description of case 17.
            default:
                text = StringResources_androidKt.stringResource(R.string.task_history_title, composer, 0);
                break;
        }
        // Shared tail for the string cases: default mask 131070 sets bits 1 to 16, so all 16
        // parameters after the text take their defaults and the nulls and zeros here are never
        // used.
        AppText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        return unit;
    }
}

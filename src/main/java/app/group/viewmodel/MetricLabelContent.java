/*
 * Composable content lambda that draws one short text label for a challenge metric and picks
 * between two label sets by kind. Kind 0 shows the metric's name string, tagged with the enum
 * constant's name. Any other kind shows the matching unit string, tagged "target_unit". Both
 * branches load a string resource inside a Compose group, throw for a metric they do not list, and
 * skip the whole body when Compose reports the call can be skipped.
 */
package app.group.viewmodel;

import app.util.ComposeHelpers;
import app.ui.compose.AppText;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

import com.calrotix.app.R;
import com.calrotix.app.domain.model.ChallengeMetric;

public final class MetricLabelContent implements Function2 {
    // 0 renders the metric chip label, anything else the target unit label
    public final int kind;
    public final ChallengeMetric metric;

    /**
     * The arguments come metric first, then kind, the reverse of the field order.
     */
    public MetricLabelContent(ChallengeMetric challengeMetric, int i) {
        this.kind = i;
        this.metric = challengeMetric;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String label;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped only when the low two bits of the changed mask are 2 and the
                // composer is skipping. For example, a mask of 6 gives 6 & 3 = 2 and can skip,
                // while a mask of 1 gives 1 and always redraws.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ChallengeMetric challengeMetric = this.metric;
                    switch (challengeMetric) {
                        case FOCUS_MINUTES:
                            ComposerImpl composerImpl = (ComposerImpl) composer;
                            label = ComposeHelpers.stringResourceInGroup(composerImpl, -300651496, R.string.grp_metric_minutes, composerImpl, false);
                            break;
                        case SESSIONS:
                            ComposerImpl composerImpl2 = (ComposerImpl) composer;
                            label = ComposeHelpers.stringResourceInGroup(composerImpl2, -300645703, R.string.grp_metric_sessions, composerImpl2, false);
                            break;
                        case HABIT_DAYS:
                            ComposerImpl composerImpl3 = (ComposerImpl) composer;
                            label = ComposeHelpers.stringResourceInGroup(composerImpl3, -300639819, R.string.grp_metric_days, composerImpl3, false);
                            break;
                        default:
                            // Reached only for a metric constant not listed above. The helper's
                            // result is thrown, so no label is drawn.
                            throw ComposeHelpers.noBranchInGroup(-300655413, (ComposerImpl) composer, false);
                    }
                    // The tag is built from challengeMetric.name(), e.g. SESSIONS gives
                    // "metric_chip_SESSIONS". Renaming an enum constant therefore changes the tag
                    // that tests look up.
                    AppText.text(label, TestTagKt.testTag(Modifier.Companion, "metric_chip_".concat(challengeMetric.name())), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer).skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    // This is the same metric switch as kind 0 but maps to unit strings. Unlike
                    // kind 0, the tag below is fixed, so every metric shares "target_unit".
                    switch (this.metric) {
                        case FOCUS_MINUTES:
                            ComposerImpl composerImpl4 = (ComposerImpl) composer2;
                            label = ComposeHelpers.stringResourceInGroup(composerImpl4, 2004026648, R.string.grp_unit_minutes, composerImpl4, false);
                            break;
                        case SESSIONS:
                            ComposerImpl composerImpl5 = (ComposerImpl) composer2;
                            label = ComposeHelpers.stringResourceInGroup(composerImpl5, 2004031865, R.string.grp_unit_sessions, composerImpl5, false);
                            break;
                        case HABIT_DAYS:
                            ComposerImpl composerImpl6 = (ComposerImpl) composer2;
                            label = ComposeHelpers.stringResourceInGroup(composerImpl6, 2004037173, R.string.grp_unit_days, composerImpl6, false);
                            break;
                        default:
                            throw ComposeHelpers.noBranchInGroup(2004023028, (ComposerImpl) composer2, false);
                    }
                    AppText.text(label, TestTagKt.testTag(Modifier.Companion, "target_unit"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 48, 0, 131068);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer2).skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}

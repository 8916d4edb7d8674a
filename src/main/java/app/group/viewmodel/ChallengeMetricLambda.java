/*
 * Captures the arguments of one of two composable calls, the challenge metric fields or the metric
 * picker, and makes that call again when invoked with a composer. The constructor sets $classType
 * to 0 or 1. invoke sends 0 to the fields and every other value to the picker. $field1 is an
 * Object because it holds a ChallengeMetric in one branch and an action in the other. The Function
 * slots hold either Function1 change handlers or Function0 actions.
 */
package app.group.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.onboarding.ColorPickerSection;
import app.grove.ui.ComposeUiHelpers;
import app.settings.ui.SettingsViewModel;
import com.calrotix.app.domain.model.ChallengeMetric;
import screens.MetricState;

public final class ChallengeMetricLambda implements Function2 {
    /**
     * The constructors only ever set 0 or 1, and invoke treats any non-zero value as the picker
     * case.
     */
    public final int $classType;
    public final Object $field1;
    public final Function $field2;
    public final Function $field3;
    public final Function $field4;
    public final Object $field5;
    public final Object $field6;
    public final int $changed;

    /**
     * The two strings go into $field5 and $field6, away from their handlers in $field3 and
     * $field4. Case 0 interleaves them back as value, handler, value, handler.
     */
    public ChallengeMetricLambda(ChallengeMetric metric, Function1 onMetricChange, String firstValue, Function1 onFirstValueChange, String secondValue, Function1 onSecondValueChange, int changed) {
        this.$classType = 0;
        this.$field1 = metric;
        this.$field2 = onMetricChange;
        this.$field5 = firstValue;
        this.$field3 = onFirstValueChange;
        this.$field6 = secondValue;
        this.$field4 = onSecondValueChange;
        this.$changed = changed;
    }

    /**
     * All four actions must be Function0, because the picker branch casts $field2 through $field4
     * to Function0 although those fields are typed only as Function.
     */
    public ChallengeMetricLambda(Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, MetricState metricState, SettingsViewModel viewModel, int changed) {
        this.$classType = 1;
        this.$field1 = firstAction;
        this.$field2 = secondAction;
        this.$field3 = thirdAction;
        this.$field4 = fourthAction;
        this.$field5 = metricState;
        this.$field6 = viewModel;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch($classType) {
            case 0 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ComposeUiHelpers.ChallengeMetricFields(
                        (ChallengeMetric)this.$field1,
                        (Function1)this.$field2,
                        (String)this.$field5,
                        (Function1)this.$field3,
                        (String)this.$field6,
                        (Function1)this.$field4,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1)
                );
                return Unit.INSTANCE;
            }

            default -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The metric state and view model come from the Object slots $field5 and $field6,
                // which held the two strings in case 0.
                MetricState metricState = (MetricState)this.$field5;
                SettingsViewModel viewModel = (SettingsViewModel)this.$field6;
                ColorPickerSection.MetricPicker(
                        (Function0)this.$field1,
                        (Function0)this.$field2,
                        (Function0)this.$field3,
                        (Function0)this.$field4,
                        metricState,
                        viewModel,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}

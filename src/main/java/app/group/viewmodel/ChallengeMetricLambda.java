package app.group.viewmodel;

import app.onboarding.ColorPickerSection;
import app.grove.ui.ComposeUiHelpers;
import app.settings.ui.SettingsViewModel;
import com.calrotix.app.domain.model.ChallengeMetric;
import screens.MetricState;

/**
 * Two calls share these slots. Case 0 reads a metric, three change callbacks and two strings. Any
 * other classType reads four actions, a MetricState and a SettingsViewModel.
 */
public final class ChallengeMetricLambda implements L5.e_2 {
    public final int $classType;
    public final Object $field1;
    public final y5.e_2 $field2;
    public final y5.e_2 $field3;
    public final y5.e_2 $field4;
    public final Object $field5;
    public final Object $field6;
    public final int $changed;

    /**
     * The strings go to $field5 and $field6 while the callbacks fill $field2 to $field4. Case 0
     * re-interleaves them so each value is followed by its own change callback.
     */
    public ChallengeMetricLambda(ChallengeMetric metric, L5.c_2 onMetricChange, String firstValue, L5.c_2 onFirstValueChange, String secondValue, L5.c_2 onSecondValueChange, int changed) {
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
     * Sets classType 1, which the default branch serves.
     */
    public ChallengeMetricLambda(L5.a_2 firstAction, L5.a_2 secondAction, L5.a_2 thirdAction, L5.a_2 fourthAction, MetricState metricState, SettingsViewModel viewModel, int changed) {
        this.$classType = 1;
        this.$field1 = firstAction;
        this.$field2 = secondAction;
        this.$field3 = thirdAction;
        this.$field4 = fourthAction;
        this.$field5 = metricState;
        this.$field6 = viewModel;
        this.$changed = changed;
    }

    /**
     * changedArg is unboxed only to throw on null or a non-Integer, and its value is not used.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch($classType) {
            case 0 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                ComposeUiHelpers.ChallengeMetricFields(
                        (ChallengeMetric)this.$field1,
                        (L5.c_2)this.$field2,
                        (String)this.$field5,
                        (L5.c_2)this.$field3,
                        (String)this.$field6,
                        (L5.c_2)this.$field4,
                        composer,
                        W.d_2.h0(this.$changed | 1)
                );
                return y5.z_2.a;
            }

            default -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                MetricState metricState = (MetricState)this.$field5;
                SettingsViewModel viewModel = (SettingsViewModel)this.$field6;
                ColorPickerSection.MetricPicker(
                        (L5.a_2)this.$field1,
                        (L5.a_2)this.$field2,
                        (L5.a_2)this.$field3,
                        (L5.a_2)this.$field4,
                        metricState,
                        viewModel,
                        composer,
                        W.d_2.h0(this.$changed | 1)
                );
                return y5.z_2.a;
            }
        }
    }
}

/*
 * Builds two int tables once at class initialisation, indexed by enum ordinal. Each listed
 * constant's slot holds a 1-based case number, and the slot of any constant not listed stays 0.
 */
package app.engine;

import com.calrotix.app.domain.model.InterestPeriodUnit;
import com.calrotix.app.domain.model.TaskType;

/* Ordinal lookup tables used by switches over these enums. */
public abstract class SwitchMappings {
    public static final int[] $SwitchMap$com$grove$app$domain$model$InterestPeriodUnit;
    public static final int[] $SwitchMap$com$grove$app$domain$model$TaskType;

    static {
        // Sized to the enum's constant count so every ordinal is a valid index.
        int[] iArr = new int[InterestPeriodUnit.values().length];
        try {
            // Each assignment is wrapped on its own, so a constant missing at run time leaves its
            // slot at 0 without stopping the rest.
            iArr[InterestPeriodUnit.DAY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[InterestPeriodUnit.MONTH.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[InterestPeriodUnit.YEAR.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$grove$app$domain$model$InterestPeriodUnit = iArr;
        int[] taskTypes = new int[TaskType.values().length];
        try {
            // For example, ACCUMULATE's slot gets 1 and DEBT's gets 2.
            taskTypes[TaskType.ACCUMULATE.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            taskTypes[TaskType.DEBT.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$grove$app$domain$model$TaskType = taskTypes;
    }
}

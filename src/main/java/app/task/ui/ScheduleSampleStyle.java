/*
 * A value type holding four int values, with field-by-field equality, a hash built from all four
 * and a readable toString. equals compares every field and hashCode reads every field.
 */
package app.task.ui;

import app.util.ComposeHelpers;
import app.util.HashUtils;

public final class ScheduleSampleStyle {
    public final int sampleRes;
    public final int labelRes;
    public final int hintRes;
    public final int ruleRes;

    /**
     * The parameters map by position to sampleRes, labelRes, hintRes and ruleRes. Their names
     * differ from the field names, so callers must rely on order.
     */
    public ScheduleSampleStyle(int category, int title, int description, int date) {
        this.sampleRes = category;
        this.labelRes = title;
        this.hintRes = description;
        this.ruleRes = date;
    }

    @Override
    public boolean equals(Object other) {
        // Checks identity first. Any object that is not a ScheduleSampleStyle, including null, is
        // unequal; otherwise fields are compared in declaration order and the first mismatch
        // returns false.
        if (this == other) {
            return true;
        } else if (!(other instanceof ScheduleSampleStyle)) {
            return false;
        } else {
            ScheduleSampleStyle style = (ScheduleSampleStyle) other;
            if (this.sampleRes != style.sampleRes) {
                return false;
            } else if (this.labelRes != style.labelRes) {
                return false;
            } else if (this.hintRes != style.hintRes) {
                return false;
            } else {
                return this.ruleRes == style.ruleRes;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.sampleRes) * 31;
        int labelRes = this.labelRes;
        int hintRes = this.hintRes;
        int ruleRes = this.ruleRes;
        // Starts from sampleRes times 31, folds in labelRes and then hintRes through HashUtils.combine, and
        // finally adds ruleRes.
        return HashUtils.combine(hintRes, HashUtils.combine(labelRes, result, 31), 31) + Integer.hashCode(ruleRes);
    }

    @Override
    public String toString() {
        // The builder holds the first three fields. ComposeHelpers.appendAndToString receives
        // ruleRes and the closing parenthesis to finish the text.
        StringBuilder builder = new StringBuilder("ScheduleSampleStyle(sampleRes=");
        builder.append(this.sampleRes);
        builder.append(", labelRes=");
        builder.append(this.labelRes);
        builder.append(", hintRes=");
        builder.append(this.hintRes);
        builder.append(", ruleRes=");
        return ComposeHelpers.appendAndToString(builder, this.ruleRes, ")");
    }
}

/*
 * Immutable record of four plan values with value equality over all four fields. Its hash is built
 * from the same fields, so equal plans always hash alike.
 */
package app.engine;

import app.util.ComposeHelpers;
import app.util.HashUtils;

public final class ExamPlan {

    public final int remaining;

    public final int daysLeft;

    public final int perDay;

    public final boolean overdue;

    public ExamPlan(int remaining, int daysLeft, int perDay, boolean overdue) {
        this.remaining = remaining;
        this.daysLeft = daysLeft;
        this.perDay = perDay;
        this.overdue = overdue;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExamPlan)) {
            return false;
        }
        ExamPlan examPlan = (ExamPlan) obj;
        // All four fields must match, so two plans that differ only in overdue are not equal.
        return this.remaining == examPlan.remaining && this.daysLeft == examPlan.daysLeft && this.perDay == examPlan.perDay && this.overdue == examPlan.overdue;
    }

    public final int hashCode() {
        // Fields are folded in the order remaining, daysLeft, perDay, and the overdue hash is
        // added last.
        return Boolean.hashCode(this.overdue) + HashUtils.combine(this.perDay, HashUtils.combine(this.daysLeft, Integer.hashCode(this.remaining) * 31, 31), 31);
    }

    public final String toString() {
        return ComposeHelpers.appendAndToString(new StringBuilder("ExamPlan(remaining=").append(this.remaining).append(", daysLeft=").append(this.daysLeft)
                .append(", perDay=").append(this.perDay).append(", overdue="), this.overdue, ")");
    }
}

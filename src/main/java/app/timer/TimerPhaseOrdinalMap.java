/*
 * Maps TimerStatus ordinals to case numbers: the IDLE slot holds 1, and every other status slot
 * stays 0.
 */
package app.timer;

public abstract class TimerPhaseOrdinalMap {
    public static final int[] $SwitchMap$app$timer$TimerPhase;

    static {
        int[] iArr = new int[TimerStatus.values().length];
        try {
            iArr[TimerStatus.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$timer$TimerPhase = iArr;
    }
}

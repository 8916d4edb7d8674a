package app.habit.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * Turns a tap offset into a total minute count within the fixed hour and passes it to the
 * callback currently held in callbackHolder.
 */
public final class MinuteSnapCallback implements Function1 {

    public final int hour;
    public final int minLimit;
    public final PointerInputScope timeSource;
    public final MutableState callbackHolder;

    public MinuteSnapCallback(int hour, int minLimit, PointerInputScope sizeInfo, MutableState mutableState) {
        this.hour = hour;
        this.minLimit = minLimit;
        this.timeSource = sizeInfo;
        this.callbackHolder = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Offset packedOffset = (Offset) obj;

        // Read on every call so the newest callback stored in the state is the one used.
        Function1 valueCallback = (Function1) this.callbackHolder.getValue();

        long packedSize = PointerValues.packedSize(this.timeSource);
        // The y offset is divided by the low 32 bits of packedSize, the height: the band's
        // minutes run downwards.
        float fraction = PointerValues.y(packedOffset) / ((int) (packedSize & 4294967295L));

        // With the clamp the range up to 60 is never empty. For example, minLimit 10 and fraction
        // 0.5 give a target of 10 + 50 × 0.5 = 35.
        int startMinute = RangesKt.coerceIn(this.minLimit, 0, 59);

        // Maps the clamped fraction onto the minutes from startMinute up to 60
        float targetMinute = ((60 - startMinute) * RangesKt.coerceIn(fraction, 0.0f, 1.0f)) + startMinute;
        // Only 0 and 30 can be picked, and only when not below startMinute. From 31 upward none
        // remain.
        List<Integer> candidates = CollectionsKt.listOf(0, 30);
        ArrayList arrayList = new ArrayList();
        for (Object candidate : candidates) {
            if (((Number) candidate).intValue() >= startMinute) {
                arrayList.add(candidate);
            }
        }
        int minute;
        if (arrayList.isEmpty()) {
            // No snap point left: round up to the next multiple of five
            minute = (startMinute + 4) / 5 * 5;
            // For example, 33 rounds to 35, while 57 rounds to 60 and is capped to 59.
            if (minute > 59) {
                minute = 59;
            }
        } else {
            final float f = targetMinute;

            // Picks the snap point closest to the target minute
            Iterator it = arrayList.iterator();
            Object closest = null;
            if (it.hasNext()) {
                closest = it.next();
                if (it.hasNext()) {
                    float bestDistance = Math.abs(((Number) closest).intValue() - f);
                    do {
                        Object next = it.next();
                        float distance = Math.abs(((Number) next).intValue() - f);
                        // The strict comparison keeps the earlier candidate on a tie, so a target
                        // of exactly 15 picks 0.
                        if (Float.compare(bestDistance, distance) > 0) {
                            closest = next;
                            bestDistance = distance;
                        }
                    } while (it.hasNext());
                }
            }
            Integer closestMinute = (Integer) closest;
            if (closestMinute != null) {
                minute = closestMinute.intValue();
            } else {
                minute = 0;
            }
        }
        // For example, hour 7 with minute 30 sends 450.
        valueCallback.invoke(Integer.valueOf((this.hour * 60) + RangesKt.coerceIn(minute, 0, 59)));
        return Unit.INSTANCE;
    }
}

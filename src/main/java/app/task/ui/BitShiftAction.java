/*
 * Runs one edit on an integer held in a Compose MutableIntState when invoked as a no-argument
 * callback, with opCode choosing the edit. Some modes store bitIndex itself as the value. Others
 * flip the bit at that position in the stored mask, and one of those refuses to reach zero.
 */
package app.task.ui;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BitShiftAction implements Function0 {
    public final int opCode;
    public final int bitIndex;
    public final MutableIntState bitState;

    public BitShiftAction(int bitIndex, MutableIntState bitState, int opCode) {
        this.opCode = opCode;
        this.bitIndex = bitIndex;
        this.bitState = bitState;
    }

    @Override
    public final Object invoke() {
        Object object = switch (opCode) {
            case 0, 1 -> {
                // This stores the index, not a mask: with bitIndex 3 the state becomes 3.
                bitState.setIntValue(bitIndex);
                yield Unit.INSTANCE;
            }
            case 2, 4 -> {
                // Shift binds tighter than XOR, so this flips one bit. For example, bitIndex 2 on
                // value 3 (0b011) gives 4 ^ 3 = 7 (0b111), and running it again gives 3. Java
                // masks the shift distance to five bits, so bitIndex 32 flips bit 0.
                bitState.setIntValue(1 << bitIndex ^ bitState.getIntValue());
                yield Unit.INSTANCE;
            }
            case 3 -> {
                bitState.setIntValue(bitIndex);
                yield Unit.INSTANCE;
            }
            default -> {
                // Toggle the bit, but never clear the last remaining one.
                int finalResult = 1 << bitIndex ^ bitState.getIntValue();
                // Example: value 4 with bitIndex 2 gives 0, so nothing is written and the state
                // stays 4.
                if (finalResult != 0) {
                    bitState.setIntValue(finalResult);
                }
                yield Unit.INSTANCE;
            }
        };
        return object;
    }
}

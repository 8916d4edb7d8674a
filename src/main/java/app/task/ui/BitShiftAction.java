package app.task.ui;

public final class BitShiftAction implements L5.a_2 {
    public final int opCode;
    public final int bitIndex;
    public final W.b0_2 bitState;

    public BitShiftAction(int bitIndex, W.b0_2 bitState, int opCode) {
        this.opCode = opCode;
        this.bitIndex = bitIndex;
        this.bitState = bitState;
    }

    @Override
    public final Object invoke() {
        // Shift binds tighter than XOR, so this flips one bit. For example, bitIndex 2 on 0b0101
        // gives 0b0001.
        Object object = switch (opCode) {
            // Modes 0, 1 and 3 store bitIndex itself, not a mask.
            case 0, 1 -> {
                bitState.i(bitIndex);
                yield y5.z_2.a;
            }
            // These modes may leave the value at 0.
            case 2, 4 -> {
                bitState.i(1 << bitIndex ^ bitState.h());
                yield y5.z_2.a;
            }
            case 3 -> {
                bitState.i(bitIndex);
                yield y5.z_2.a;
            }
            default -> {
                // Toggle the bit, but never clear the last remaining one.
                int finalResult = 1 << bitIndex ^ bitState.h();
                if (finalResult != 0) {
                    bitState.i(finalResult);
                }
                yield y5.z_2.a;
            }
        };
        return object;
    }
}

/*
 * Carries one detection's bit matrix, corner points, compact flag, data block count, layer count
 * and error offset as public final fields, set once in the constructor.
 */
package app.aztec;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class DetectionResult {
    public final int dataBlocks;
    public final boolean compact;
    public final int layers;
    public final BitMatrix matrix;
    public final int errorOffset;
    /**
     * The array reference is stored as given, so later writes to the caller's array show through
     * here.
     */
    public final ResultPoint[] points;

    public DetectionResult(BitMatrix matrix, ResultPoint[] points, boolean compact, int dataBlocks, int layers, int errorOffset) {
        this.matrix = matrix;
        this.points = points;
        this.compact = compact;
        this.dataBlocks = dataBlocks;
        this.layers = layers;
        this.errorOffset = errorOffset;
    }
}

package app.aztec;

import S3.p_2;

/**
 * Final-field carrier of one detection; the reader reads points and errorOffset from it and passes
 * it to the decoder.
 */
public final class DetectionResult {
    public final int dataBlocks;
    public final boolean compact;
    public final int layers;
    public final Y3.b_2 matrix;
    /**
     * Added to the decoder's corrected-error count when the reader reports ERRORS_CORRECTED.
     */
    public final int errorOffset;
    public final p_2[] points;

    public DetectionResult(Y3.b_2 matrix, p_2[] points, boolean compact, int dataBlocks, int layers, int errorOffset) {
        this.matrix = matrix;
        this.points = points;
        this.compact = compact;
        this.dataBlocks = dataBlocks;
        this.layers = layers;
        this.errorOffset = errorOffset;
    }
}

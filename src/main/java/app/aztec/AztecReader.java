/*
 * Decodes an Aztec symbol from a BinaryBitmap with the zxing Detector and Decoder, first reading
 * it normally and, if that fails, reading it mirrored on the same black matrix. On success it can
 * hand the corner points to a callback hint. It then builds a zxing Result carrying the text, raw
 * bytes, points, AZTEC format and a timestamp, plus metadata on byte segments, error correction
 * and symbology. No state is kept between calls.
 */
package app.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {

    @Override
    public final Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        // Null hints mean no point callback is looked up.
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> map) throws NotFoundException, FormatException {
        DecoderResult decoderResult = null;
        ResultPoint[] points = null;
        // Counts the errors corrected by the detector itself, which are added to the decoder's
        // count for the ERRORS_CORRECTED metadata.
        int errorOffset = 0;
        // One Detector on the image's black matrix serves both attempts; getBlackMatrix itself can
        // throw NotFoundException before either attempt runs.
        Detector detector = new Detector(image.getBlackMatrix());
        // The first attempt's failure is kept here so it can be rethrown in preference to the
        // second attempt's.
        NotFoundException notFoundException = null;
        FormatException formatException = null;
        try {
            AztecDetectorResult detection = detector.detect(false);
            // Points and errorOffset are set before decoding, so if only decode fails they keep
            // this detection's values until the second attempt replaces them.
            points = detection.getPoints();
            errorOffset = detection.getErrorsCorrected();
            decoderResult = new Decoder().decode(detection);
        } catch (NotFoundException e) {
            notFoundException = e;
        } catch (FormatException e) {
            formatException = e;
        }
        // Second attempt with the detector flag set; if it fails too, the first failure is reported.
        if (decoderResult == null) {
            try {
                // Passing true asks zxing's detector to read the symbol as mirrored.
                AztecDetectorResult detection = detector.detect(true);
                points = detection.getPoints();
                errorOffset = detection.getErrorsCorrected();
                decoderResult = new Decoder().decode(detection);
            } catch (NotFoundException | FormatException e) {
                if (notFoundException != null) {
                    throw notFoundException;
                } else if (formatException != null) {
                    throw formatException;
                } else {
                    throw e;
                }
            }
        }
        if (map != null) {
            ResultPointCallback resultPointCallback = (ResultPointCallback) map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (resultPointCallback != null) {
                // The points come from whichever attempt succeeded.
                for (ResultPoint point : points) {
                    resultPointCallback.foundPossibleResultPoint(point);
                }
            }
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
        List<byte[]> list = decoderResult.getByteSegments();
        if (list != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, list);
        }
        String str = decoderResult.getECLevel();
        if (str != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, str);
        }
        // For example, 2 errors fixed by the detector and 3 by the decoder give 5.
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, Integer.valueOf(decoderResult.getErrorsCorrected().intValue() + errorOffset));
        // A modifier of 0 gives "]z0".
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]z" + decoderResult.getSymbologyModifier());
        return result;
    }

    /**
     * There is nothing to clear, since each decode call builds its own Detector and Decoder.
     */
    @Override
    public final void reset() {
    }
}

package app.aztec;

import S3.d_2;
import S3.f_2;
import S3.j;
import S3.l_2;
import S3.n_2;
import S3.o_2;
import S3.p_2;
import S3.q_2;

import Y3.e_2;

import java.util.ArrayList;
import java.util.EnumMap;

public final class AztecReader implements l_2 {

    @Override
    public final n_2 a(S3.b_2 image, EnumMap map) throws j, f_2 {
        e_2 decoderResult = null;
        p_2[] points = null;
        int errorOffset = 0;
        // One detector instance serves both passes.
        V3.a_2 detector = new V3.a_2(image.a());
        j notFoundException = null;
        f_2 formatException = null;
        try {
            DetectionResult detection = detector.a(false);
            points = detection.points;
            errorOffset = detection.errorOffset;
            decoderResult = new U3.a_2().a(detection);
        } catch (j e) {
            notFoundException = e;
        } catch (f_2 e) {
            formatException = e;
        }
        // Second attempt with the detector flag set; if it fails too, the first failure is reported.
        if (decoderResult == null) {
            try {
                DetectionResult detection = detector.a(true);
                points = detection.points;
                errorOffset = detection.errorOffset;
                decoderResult = new U3.a_2().a(detection);
            } catch (j | f_2 e) {
                // The first pass's exception wins over the second's, so callers see why the false
                // pass failed.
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
            q_2 resultPointCallback = (q_2) map.get(d_2.NEED_RESULT_POINT_CALLBACK);
            if (resultPointCallback != null) {
                // points comes from whichever pass produced decoderResult, so it is set here.
                for (p_2 point : points) {
                    resultPointCallback.a(point);
                }
            }
        }
        System.currentTimeMillis();
        n_2 result = new n_2(decoderResult.b, decoderResult.a, points, S3.a_2.AZTEC, 0);
        ArrayList list = decoderResult.c;
        if (list != null) {
            result.b(o_2.BYTE_SEGMENTS, list);
        }
        String str = decoderResult.d;
        if (str != null) {
            result.b(o_2.ERROR_CORRECTION_LEVEL, str);
        }
        // Decoder corrections plus the detector offset, e.g. 3 corrected with offset 2 reports 5.
        result.b(o_2.ERRORS_CORRECTED, Integer.valueOf(decoderResult.e.intValue() + errorOffset));
        result.b(o_2.SYMBOLOGY_IDENTIFIER, "]z" + decoderResult.j);
        return result;
    }

    @Override
    public final void b() {
    }
}

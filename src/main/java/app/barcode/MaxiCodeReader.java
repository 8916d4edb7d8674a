package app.barcode;

import S3.b_2;
import S3.f_2;
import S3.j;
import S3.l_2;
import S3.n_2;
import S3.o_2;
import S3.p_2;

import c4.c_2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.EnumMap;

public final class MaxiCodeReader implements l_2 {
  public static final p_2[] NO_POINTS = new p_2[0];
  public final c_2 decoder = new c_2(1);

  @Override
  public final n_2 a(b_2 image, EnumMap hints) throws S3.c_2, f_2, j {
    Y3.b_2 matrix = image.a();
    int left = matrix.a;
    int top = matrix.b;
    int right = -1;
    int bottom = -1;
    // find the bounding box of all set bits
    for (int y = 0; y < matrix.b; y++) {
      int x32 = 0;
      while (true) {
        int rowSize = matrix.c;
        if (x32 >= rowSize) {
          break;
        }
        int theBits = matrix.d[rowSize * y + x32];
        if (theBits != 0) {
          if (y < top) {
            top = y;
          }
          if (y > bottom) {
            bottom = y;
          }
          int x = x32 * 32;
          // A word is only searched for its lowest set bit when its start lies left of the current
          // edge.
          if (x < left) {
            int bit;
            // Finds the lowest set bit. The loop ends because theBits is non-zero here.
            for (bit = 0; theBits << (31 - bit) == 0; bit++) {
            }
            int candidate = bit + x;
            if (candidate < left) {
              left = candidate;
            }
          }
          // A word is only searched when its last bit could extend the right edge.
          if (x + 31 > right) {
            int bit;
            // Finds the highest set bit, again bounded by theBits being non-zero.
            for (bit = 31; theBits >>> bit == 0; bit--) {
            }
            int candidate = x + bit;
            if (candidate > right) {
              right = candidate;
            }
          }
        }
        x32++;
      }
    }
    int[] rect;
    // An image with no set bits leaves right = -1 and bottom = -1. That gives no rectangle and a
    // not-found error.
    if (right >= left && bottom >= top) {
      rect = new int[]{left, top, right - left + 1, bottom - top + 1};
    } else {
      rect = null;
    }
    if (rect == null) {
      throw j.a();
    }
    int rectLeft = rect[0];
    int rectTop = rect[1];
    int width = rect[2];
    int height = rect[3];
    // sample the 30x33 symbol grid, odd rows are shifted by half a module
    int[] bits = new int[33];
    for (int row = 0; row < 33; row++) {
      // Samples at the centre of each of 33 rows. Example: height 66, row 0 gives (33 + 0) / 33 =
      // 1.
      int sampleY = Math.min((height / 2 + row * height) / 33, height - 1) + rectTop;
      for (int column = 0; column < 30; column++) {
        int offset = width / 2 + column * width;
        // Odd rows add width/2 before dividing. Example: width 60, column 0 gives 1 on even rows
        // and 2 on odd rows.
        if (matrix.b(Math.min(((row & 1) * width / 2 + offset) / 30, width - 1) + rectLeft, sampleY)) {
          // column is always below 32, so each row's 30 bits fit in one int.
          bits[column / 32 + row] |= 1 << (column & 0x1f);
        }
      }
    }
    c_2 decoder = this.decoder;
    decoder.getClass();
    byte[] codewords = new byte[144];
    for (int row = 0; row < 33; row++) {
      int[] bitNumbers = f4.a_2.a[row];
      for (int column = 0; column < 30; column++) {
        int bit = bitNumbers[column];
        if (bit >= 0 && (bits[column / 32 + row] >>> (column & 0x1f) & 1) != 0) {
          // Packs six bits per codeword, first bit highest. Example: bit 7 lands in codeword 1
          // with mask 1 << 4.
          codewords[bit / 6] |= (byte) (1 << (5 - bit % 6));
        }
      }
    }
    // Codewords 0 to 19 are corrected as a unit: 10 data and 10 correction words.
    int errorsCorrected = decoder.a(codewords, 0, 10, 10, 0);
    int mode = codewords[0] & 0xf;
    int totalErrors;
    byte[] datawords;
    // Modes 2, 3 and 4 keep 84 data words from codeword 20 on. Mode 5 keeps 68. Any other mode is
    // rejected.
    if (mode != 2 && mode != 3 && mode != 4) {
      if (mode != 5) {
        throw f_2.a();
      }
      totalErrors = errorsCorrected + decoder.a(codewords, 20, 68, 56, 1) + decoder.a(codewords, 20, 68, 56, 2);
      datawords = new byte[78];
    } else {
      totalErrors = errorsCorrected + decoder.a(codewords, 20, 84, 40, 1) + decoder.a(codewords, 20, 84, 40, 2);
      datawords = new byte[94];
    }
    // The data copy skips codewords 10 to 19, which hold correction words for the first block.
    System.arraycopy(codewords, 0, datawords, 0, 10);
    System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
    StringBuilder sb = new StringBuilder(144);
    if (mode != 2 && mode != 3) {
      if (mode != 4) {
        if (mode == 5) {
          sb.append(f4.a_2.b(datawords, 1, 77));
        }
      } else {
        sb.append(f4.a_2.b(datawords, 1, 93));
      }
    } else {
      String postcode;
      if (mode == 2) {
        int postcodeValue = f4.a_2.a(datawords, f4.a_2.e);
        int postcodeLength = f4.a_2.a(datawords, f4.a_2.d);
        // The pattern holds only ten zeros. A longer length would make substring throw, so it is
        // rejected first.
        if (postcodeLength > 10) {
          throw f_2.a();
        }
        postcode = new DecimalFormat("0000000000".substring(0, postcodeLength)).format(postcodeValue);
      } else {
        StringBuilder postcodeBuilder = new StringBuilder(6);
        byte[][] postcodeBytes = f4.a_2.f;
        for (int i = 0; i < 6; i++) {
          byte[] charBytes = postcodeBytes[i];
          postcodeBuilder.append(f4.a_2.g[0].charAt(f4.a_2.a(datawords, charBytes)));
        }
        postcode = postcodeBuilder.toString();
      }
      NumberFormat threeDigits = new DecimalFormat("000");
      String country = threeDigits.format(f4.a_2.a(datawords, f4.a_2.b));
      String service = threeDigits.format(f4.a_2.a(datawords, f4.a_2.c));
      sb.append(f4.a_2.b(datawords, 10, 84));
      // For text starting with this header, postcode, country and service go at index 9. Otherwise
      // they go at the very front.
      if (sb.toString().startsWith("[)>\u001e01\u001d")) {
        sb.insert(9, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
      } else {
        sb.insert(0, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
      }
    }
    String text = sb.toString();
    String level = String.valueOf(mode);
    Integer errors = totalErrors;
    // No result points are reported, so a shared empty array is used.
    n_2 result = new n_2(text, datawords, NO_POINTS, S3.a_2.MAXICODE);
    result.b(o_2.ERRORS_CORRECTED, errors);
    if (level != null) {
      result.b(o_2.ERROR_CORRECTION_LEVEL, level);
    }
    return result;
  }

  @Override
  public final void b() {
  }
}

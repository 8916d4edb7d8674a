/*
 * Decodes one MaxiCode symbol from a binarized image that holds only that symbol, with no
 * finder-pattern search. It finds the bounding box of all black pixels and samples a 30 by 33 grid
 * inside it. BITNR maps each grid cell to a bit of 144 six-bit codewords, which are then
 * error-corrected through zxing's private Decoder.correctErrors. The mode in the first codeword
 * picks how the data codewords become text. Every reflective handle is resolved once, in the
 * static initializer, so a zxing build lacking one of those members fails the class load with an
 * IllegalStateException inside an ExceptionInInitializerError.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.maxicode.decoder.Decoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public final class MaxiCodeReader implements Reader {
  /**
   * A shared empty array given as the result points, since no corner or finder positions are
   * computed.
   */
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
  /**
   * Serves only as the receiver of the reflective correctErrors calls; reset does nothing, so one
   * instance lasts as long as the reader.
   */
  public final Decoder decoder = new Decoder();

  // zxing keeps the symbol tables, the bit parser and the error correction step private to its
  // maxicode decoder package, so they are reached by reflection.
  private static final String DECODER_PACKAGE = "com.google.zxing.maxicode.decoder.";
  /**
   * Indexed by grid row and then column, it gives the bit position in the codeword stream;
   * negative entries mark cells that carry no data bit and are skipped when codewords are built.
   */
  private static final int[][] BITNR = (int[][]) staticField("BitMatrixParser", "BITNR");
  private static final byte[] COUNTRY_BYTES = (byte[]) staticField("DecodedBitStreamParser", "COUNTRY_BYTES");
  private static final byte[] SERVICE_CLASS_BYTES = (byte[]) staticField("DecodedBitStreamParser", "SERVICE_CLASS_BYTES");
  private static final byte[] POSTCODE_2_LENGTH_BYTES = (byte[]) staticField("DecodedBitStreamParser", "POSTCODE_2_LENGTH_BYTES");
  private static final byte[] POSTCODE_2_BYTES = (byte[]) staticField("DecodedBitStreamParser", "POSTCODE_2_BYTES");
  private static final byte[][] POSTCODE_3_BYTES = (byte[][]) staticField("DecodedBitStreamParser", "POSTCODE_3_BYTES");
  private static final String[] SETS = (String[]) staticField("DecodedBitStreamParser", "SETS");
  /**
   * Static parser helpers taking the dataword array plus either a bit-position table or a start
   * index and length; they are reached through getInt and getMessage below.
   */
  private static final Method GET_INT = privateMethod(DECODER_PACKAGE + "DecodedBitStreamParser", "getInt", byte[].class, byte[].class);
  private static final Method GET_MESSAGE = privateMethod(DECODER_PACKAGE + "DecodedBitStreamParser", "getMessage", byte[].class, int.class, int.class);
  private static final Method CORRECT_ERRORS = privateMethod(DECODER_PACKAGE + "Decoder", "correctErrors", byte[].class, int.class, int.class, int.class, int.class);
  /**
   * BitMatrix's packed pixel words, 32 pixels per int and rowSize ints per row, read directly so
   * the bounding-box scan can test a whole word against zero at once.
   */
  private static final Field MATRIX_BITS = privateField(BitMatrix.class, "bits");

  @Override
  public final Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    // Hints are never read by the two-argument overload, so passing null changes nothing.
    return decode(image, null);
  }

  @Override
  public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
    BitMatrix matrix = image.getBlackMatrix();
    int[] matrixBits = (int[]) read(MATRIX_BITS, matrix);
    // The bounds start inverted (left = width, top = height, right = bottom = -1) so any set bit
    // narrows them; an all-white matrix leaves right < left and ends in NotFoundException.
    int left = matrix.getWidth();
    int top = matrix.getHeight();
    int right = -1;
    int bottom = -1;
    // find the bounding box of all set bits
    for (int y = 0; y < matrix.getHeight(); y++) {
      int x32 = 0;
      while (true) {
        int rowSize = matrix.getRowSize();
        if (x32 >= rowSize) {
          break;
        }
        int theBits = matrixBits[rowSize * y + x32];
        if (theBits != 0) {
          if (y < top) {
            top = y;
          }
          if (y > bottom) {
            bottom = y;
          }
          // Pixels are stored lowest bit first, so bit 0 of the word is its leftmost pixel at x32
          // * 32.
          int x = x32 * 32;
          if (x < left) {
            int bit;
            // Shifting left by 31 - bit is nonzero once bit reaches the lowest set bit; for
            // theBits = 0b1000 the shifts by 31, 30 and 29 give 0 and the shift by 28 does not, so
            // bit = 3. The loop ends because theBits is known to be nonzero.
            for (bit = 0; theBits << (31 - bit) == 0; bit++) {
            }
            int candidate = bit + x;
            if (candidate < left) {
              left = candidate;
            }
          }
          if (x + 31 > right) {
            int bit;
            // Walks down from bit 31 until the unsigned shift keeps a set bit, giving the highest
            // set pixel; 0b1000 stops at 3, so candidate = x + 3.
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
    if (right >= left && bottom >= top) {
      rect = new int[]{left, top, right - left + 1, bottom - top + 1};
    } else {
      rect = null;
    }
    if (rect == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    int rectLeft = rect[0];
    int rectTop = rect[1];
    int width = rect[2];
    int height = rect[3];
    // sample the 30x33 symbol grid, odd rows are shifted by half a module
    int[] bits = new int[33];
    for (int row = 0; row < 33; row++) {
      // Takes the centre of each of 33 equal row bands, capped at the last pixel row; with height
      // 66, row 0 samples y = 33 / 33 = 1 and row 32 samples y = 2145 / 33 = 65.
      int sampleY = Math.min((height / 2 + row * height) / 33, height - 1) + rectTop;
      for (int column = 0; column < 30; column++) {
        int offset = width / 2 + column * width;
        // Odd rows add width / 2 before dividing by 30, which is half a module; with width 60,
        // column 0 samples x = 1 on even rows and x = 2 on odd rows.
        if (matrix.get(Math.min(((row & 1) * width / 2 + offset) / 30, width - 1) + rectLeft, sampleY)) {
          // Since column is below 32, column / 32 is 0 and each grid row packs into the single int
          // bits[row], with bit number equal to the column.
          bits[column / 32 + row] |= 1 << (column & 0x1f);
        }
      }
    }
    Decoder decoder = this.decoder;
    decoder.getClass();
    byte[] codewords = new byte[144];
    for (int row = 0; row < 33; row++) {
      int[] bitNumbers = BITNR[row];
      for (int column = 0; column < 30; column++) {
        int bit = bitNumbers[column];
        if (bit >= 0 && (bits[column / 32 + row] >>> (column & 0x1f) & 1) != 0) {
          // Each codeword holds six bits, most significant first: bit 13 lands in codeword 13 / 6
          // = 2 at position 5 - 1 = 4, adding 16.
          codewords[bit / 6] |= (byte) (1 << (5 - bit % 6));
        }
      }
    }
    // Checks the first 20 codewords as 10 data plus 10 check codewords. It runs before the mode is
    // read because the mode comes from the corrected codeword 0; a ChecksumException here comes
    // before any FormatException for a bad mode.
    int errorsCorrected = correctErrors(decoder, codewords, 0, 10, 10, 0);
    int mode = codewords[0] & 0xf;
    int totalErrors;
    byte[] datawords;
    // Only modes 2 to 5 are accepted. The secondary region is checked by two calls with last
    // argument 1 and 2: 84 data plus 40 check for modes 2 to 4, and 68 plus 56 for mode 5, both
    // ending at codeword 144.
    if (mode != 2 && mode != 3 && mode != 4) {
      if (mode != 5) {
        throw FormatException.getFormatInstance();
      }
      totalErrors = errorsCorrected + correctErrors(decoder, codewords, 20, 68, 56, 1) + correctErrors(decoder, codewords, 20, 68, 56, 2);
      datawords = new byte[78];
    } else {
      totalErrors = errorsCorrected + correctErrors(decoder, codewords, 20, 84, 40, 1) + correctErrors(decoder, codewords, 20, 84, 40, 2);
      datawords = new byte[94];
    }
    // Datawords are the 10 primary data codewords followed by the secondary data from codeword 20,
    // leaving out check codewords 10 to 19; that gives 10 + 84 = 94 or 10 + 68 = 78 bytes.
    System.arraycopy(codewords, 0, datawords, 0, 10);
    System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
    StringBuilder sb = new StringBuilder(144);
    if (mode != 2 && mode != 3) {
      if (mode != 4) {
        if (mode == 5) {
          // Modes 4 and 5 read the message from dataword 1 to the end, skipping dataword 0 because
          // it carries the mode.
          sb.append(getMessage(datawords, 1, 77));
        }
      } else {
        sb.append(getMessage(datawords, 1, 93));
      }
    } else {
      String postcode;
      if (mode == 2) {
        int postcodeValue = getInt(datawords, POSTCODE_2_BYTES);
        int postcodeLength = getInt(datawords, POSTCODE_2_LENGTH_BYTES);
        // The digit pattern below has only ten zeros, so a longer length could not be cut from it.
        if (postcodeLength > 10) {
          throw FormatException.getFormatInstance();
        }
        // Pads the number to the encoded length with leading zeros: value 1234 with length 6 gives
        // pattern "000000" and text "001234".
        postcode = new DecimalFormat("0000000000".substring(0, postcodeLength)).format(postcodeValue);
      } else {
        StringBuilder postcodeBuilder = new StringBuilder(6);
        byte[][] postcodeBytes = POSTCODE_3_BYTES;
        // Mode 3 postcodes are six characters, each an index into the first character set read
        // through its own bit-position table.
        for (int i = 0; i < 6; i++) {
          byte[] charBytes = postcodeBytes[i];
          postcodeBuilder.append(SETS[0].charAt(getInt(datawords, charBytes)));
        }
        postcode = postcodeBuilder.toString();
      }
      // Country and service class are padded to three digits, so 56 becomes "056".
      NumberFormat threeDigits = new DecimalFormat("000");
      String country = threeDigits.format(getInt(datawords, COUNTRY_BYTES));
      String service = threeDigits.format(getInt(datawords, SERVICE_CLASS_BYTES));
      sb.append(getMessage(datawords, 10, 84));
      if (sb.toString().startsWith("[)>\u001e01\u001d")) {
        sb.insert(9, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
      } else {
        sb.insert(0, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
      }
    }
    String text = sb.toString();
    String level = String.valueOf(mode);
    Integer errors = totalErrors;
    // The raw bytes attached are the datawords only, without check codewords.
    Result result = new Result(text, datawords, NO_POINTS, BarcodeFormat.MAXICODE);
    // The count adds up the primary correction and both secondary corrections.
    result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, errors);
    if (level != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, level);
    }
    return result;
  }

  @Override
  public final void reset() {
  }

  /**
   * The codewords array is passed straight to the reflective call, and the caller reads codewords
   * after it returns. A ChecksumException from zxing is unwrapped so callers see zxing's checked
   * exception; any other failure becomes IllegalStateException.
   */
  private static int correctErrors(Decoder decoder, byte[] codewords, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumException {
    try {
      return (Integer) CORRECT_ERRORS.invoke(decoder, codewords, start, dataCodewords, ecCodewords, mode);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof ChecksumException) {
        throw (ChecksumException) e.getCause();
      }
      throw new IllegalStateException(e.getCause());
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static int getInt(byte[] bytes, byte[] x) {
    return (Integer) invokeStatic(GET_INT, bytes, x);
  }

  private static String getMessage(byte[] bytes, int start, int len) {
    return (String) invokeStatic(GET_MESSAGE, bytes, start, len);
  }

  /**
   * Runtime exceptions thrown inside the parser, such as index errors, come out unwrapped; checked
   * causes and access failures become IllegalStateException.
   */
  private static Object invokeStatic(Method method, Object... args) {
    try {
      return method.invoke(null, args);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException) {
        throw (RuntimeException) e.getCause();
      }
      throw new IllegalStateException(e.getCause());
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Object staticField(String className, String name) {
    try {
      // A null target reads the static field; a missing class or field turns into
      // IllegalStateException during class initialization.
      return read(privateField(Class.forName(DECODER_PACKAGE + className), name), null);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Object read(Field field, Object target) {
    try {
      return field.get(target);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Field privateField(Class<?> owner, String name) {
    try {
      Field field = owner.getDeclaredField(name);
      field.setAccessible(true);
      return field;
    } catch (NoSuchFieldException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Method privateMethod(String className, String name, Class<?>... parameterTypes) {
    try {
      Method method = Class.forName(className).getDeclaredMethod(name, parameterTypes);
      method.setAccessible(true);
      return method;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}

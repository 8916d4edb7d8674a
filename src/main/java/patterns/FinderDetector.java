/*
 * Locates the four corners of a dark region in a BitMatrix. The constructor places a small box
 * around a start point, by default a 10-pixel box at the image centre. findCorners then pushes
 * each side of that box outwards until the sides no longer touch black pixels. It next scans
 * diagonals inwards from each box corner with findDarkPointOnLine and returns the first black
 * hits, each nudged by one pixel. The search fails with NotFoundException whenever the box reaches
 * the image edge or a corner scan finds nothing.
 */
package patterns;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

public final class FinderDetector {
    public final int bottom;
    public final int height;
    public final int left;
    public final BitMatrix matrix;
    public final int right;
    public final int top;
    public final int width;

    public FinderDetector(BitMatrix bitMatrix) throws NotFoundException {
        // Example: a 100x80 matrix gives x 50 and y 40, so the initial box is left 45, right 55,
        // top 35, bottom 45.
        this(bitMatrix, 10, bitMatrix.getWidth() / 2, bitMatrix.getHeight() / 2);
    }

    public FinderDetector(BitMatrix bitMatrix, int initSize, int x, int y) throws NotFoundException {
        this.matrix = bitMatrix;
        this.height = bitMatrix.getHeight();
        this.width = bitMatrix.getWidth();
        // Integer division rounds odd sizes down, so initSize 11 also gives a half-size of 5 and a
        // box 10 pixels across.
        int halfSize = initSize / 2;
        this.left = x - halfSize;
        this.right = x + halfSize;
        this.top = y - halfSize;
        this.bottom = y + halfSize;
        // The whole initial box must lie inside the image; a start point too close to any edge
        // fails at once.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Both ends are inclusive; horizontal scans the columns from start to end on row fixed,
     * otherwise it scans the rows of column fixed, stopping at the first set bit.
     */
    public final boolean hasBlackInRange(int start, int end, int fixed, boolean horizontal) {
        if (horizontal) {
            for (int x = start; x <= end; x++) {
                if (this.matrix.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = start; y <= end; y++) {
                if (this.matrix.get(fixed, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final ResultPoint[] findCorners() throws NotFoundException {
        // Local copies let the box grow without touching the fields, so findCorners can be called
        // again and starts from the same initial box.
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean sizeExceeded = false;
        // Starts true so the outer loop runs at least once.
        boolean foundOnBorder = true;
        boolean foundOnRight = false;
        boolean foundOnBottom = false;
        boolean foundOnLeft = false;
        boolean foundOnTop = false;
        // Grow the box outwards until none of its borders touches a black pixel.
        while (foundOnBorder) {
            // Cleared each round and set again by any side that moves over black, because widening
            // one side can expose black pixels on the sides already checked.
            foundOnBorder = false;
            boolean found = true;
            // Before any black is met on this side, the edge moves out even over white; after that
            // it moves only while the edge column stays black, and it stops at the first clear
            // column. The foundOnRight flag persists across rounds, so later rounds move this edge
            // only if black is present.
            while ((found || !foundOnRight) && right < this.width) {
                found = hasBlackInRange(top, bottom, right, false);
                if (found) {
                    right++;
                    foundOnRight = true;
                    foundOnBorder = true;
                } else if (!foundOnRight) {
                    right++;
                }
            }
            // Reaching the image width means the region is not bounded by white within the image,
            // so the whole search is abandoned.
            if (right >= this.width) {
                sizeExceeded = true;
                break;
            }
            boolean found2 = true;
            // Same expansion rule for the bottom edge, scanning the row between the current left
            // and right.
            while ((found2 || !foundOnBottom) && bottom < this.height) {
                found2 = hasBlackInRange(left, right, bottom, true);
                if (found2) {
                    bottom++;
                    foundOnBottom = true;
                    foundOnBorder = true;
                } else if (!foundOnBottom) {
                    bottom++;
                }
            }
            if (bottom >= this.height) {
                sizeExceeded = true;
                break;
            }
            boolean found3 = true;
            // Same rule for the left edge moving towards column 0, scanning the column between the
            // current top and bottom.
            while ((found3 || !foundOnLeft) && left >= 0) {
                found3 = hasBlackInRange(top, bottom, left, false);
                if (found3) {
                    left--;
                    foundOnLeft = true;
                    foundOnBorder = true;
                } else if (!foundOnLeft) {
                    left--;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }
            boolean found4 = true;
            // Same rule for the top edge moving towards row 0; a negative top ends the search in
            // failure.
            while ((found4 || !foundOnTop) && top >= 0) {
                found4 = hasBlackInRange(left, right, top, true);
                if (found4) {
                    top--;
                    foundOnTop = true;
                    foundOnBorder = true;
                } else if (!foundOnTop) {
                    top--;
                }
            }
            if (top < 0) {
                sizeExceeded = true;
                break;
            }
        }
        if (sizeExceeded) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The box width caps the length of every diagonal scan below; the box height is not used.
        int maxSize = right - left;
        ResultPoint bottomRight = null;
        int row = 1;
        int row2 = 1;
        ResultPoint bottomLeft = null;
        // Diagonals grow one pixel per try: with row2 1 the segment runs from (left, bottom-1) to
        // (left+1, bottom), with row2 2 from (left, bottom-2) to (left+2, bottom), and so on until
        // a black pixel is hit.
        while (bottomLeft == null && row2 < maxSize) {
            bottomLeft = findDarkPointOnLine(left, bottom - row2, left + row2, bottom);
            row2++;
        }
        if (bottomLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int row3 = 1;
        ResultPoint topLeft = null;
        while (topLeft == null && row3 < maxSize) {
            // Same growing-diagonal search from the top-left corner of the box; the bottom-left
            // point is fixed first because each corner throws as soon as its own scan fails.
            topLeft = findDarkPointOnLine(left, top + row3, left + row3, top);
            row3++;
        }
        if (topLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int row4 = 1;
        ResultPoint topRight = null;
        while (topRight == null && row4 < maxSize) {
            // Top-right scans run leftwards from the right edge, mirroring the two left-side
            // scans.
            topRight = findDarkPointOnLine(right, top + row4, right - row4, top);
            row4++;
        }
        if (topRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        while (bottomRight == null && row < maxSize) {
            bottomRight = findDarkPointOnLine(right, bottom - row, right - row, bottom);
            row++;
        }
        if (bottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        float bottomRightX = bottomRight.getX();
        float bottomLeftX = bottomLeft.getX();
        float topRightX = topRight.getX();
        float topLeftX = topLeft.getX();
        float bottomRightY = bottomRight.getY();
        float bottomLeftY = bottomLeft.getY();
        float topRightY = topRight.getY();
        float topLeftY = topLeft.getY();
        // Move each corner one pixel inwards, depending on which half the box lies in.
        if (bottomRightX < this.width / 2.0f) {
            // Points are returned as top-left, bottom-left, top-right, bottom-right; in this
            // branch a top-left hit at (30, 40) becomes (29, 41).
            return new ResultPoint[]{new ResultPoint(topLeftX - 1.0f, topLeftY + 1.0f), new ResultPoint(bottomLeftX + 1.0f, bottomLeftY + 1.0f), new ResultPoint(topRightX - 1.0f, topRightY - 1.0f), new ResultPoint(bottomRightX + 1.0f, bottomRightY - 1.0f)};
        }
        // When the bottom-right hit lies in the right half, a top-left hit at (30, 40) becomes
        // (31, 41), and the other three points get different signs too.
        return new ResultPoint[]{new ResultPoint(topLeftX + 1.0f, topLeftY + 1.0f), new ResultPoint(bottomLeftX + 1.0f, bottomLeftY - 1.0f), new ResultPoint(topRightX - 1.0f, topRightY + 1.0f), new ResultPoint(bottomRightX - 1.0f, bottomRightY - 1.0f)};
    }

    public final ResultPoint findDarkPointOnLine(float fromX, float fromY, float toX, float toY) {
        // The length is rounded and samples i run from 0 to distance-1, so the end point itself is
        // never tested. From (10, 20) to (12, 22) the distance 2.83 rounds to 3, the steps are
        // 0.667, and only (10, 20) and (11, 21) are checked. A length that rounds to 0 skips the
        // loop and returns null.
        int distance = MathUtils.round(MathUtils.distance(fromX, fromY, toX, toY));
        float stepX = (toX - fromX) / distance;
        float stepY = (toY - fromY) / distance;
        for (int i = 0; i < distance; i++) {
            int x = MathUtils.round(((float) i) * stepX + fromX);
            int y = MathUtils.round(((float) i) * stepY + fromY);
            if (this.matrix.get(x, y)) {
                return new ResultPoint((float) x, (float) y);
            }
        }
        return null;
    }
}

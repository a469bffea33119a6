/*
 * Locates the four corners of a black region in a ZXing BitMatrix. It starts from a small box, 10
 * pixels by default around the image centre, and pushes each side outward until a whole pass finds
 * no black on any side. It then sweeps ever larger diagonals across each corner of that box with
 * findBlackOnSegment, and expandCorners shifts the four hits by one pixel each. A side that runs
 * off the image, or a corner where no black pixel turns up, ends in NotFoundException.
 */
package app.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import barcode.result.ResultPoint;

public final class FinderDetector {
  private final BitMatrix image;
  private final int height;
  private final int width;
  /**
   * Starting box from the constructor, as inclusive pixel bounds; detect copies these into locals
   * and never changes them.
   */
  private final int top;
  private final int bottom;
  private final int left;
  private final int right;

  /**
   * Default start is a box centred on the image; for a 100×80 matrix that gives left 45, right 55,
   * top 35, bottom 45.
   */
  public FinderDetector(BitMatrix image) throws NotFoundException {
    this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

  public FinderDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
    this.image = image;
    this.height = image.getHeight();
    this.width = image.getWidth();
    // Bounds are inclusive, so the box spans 2*halfSize+1 pixels: initSize 10 and 11 both give
    // x-5..x+5.
    int halfSize = initSize / 2;
    this.left = x - halfSize;
    this.right = x + halfSize;
    this.top = y - halfSize;
    this.bottom = y + halfSize;
    // Rejects a start box that reaches past any image edge; bottom and right must be valid
    // indices, hence >= rather than >.
    if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * Reads the first argument as detect's bottom-right hit and the fourth as its top-left hit. It
   * returns them as top-left, bottom-left, top-right, bottom-right, each moved one pixel on x and
   * on y. Which way each point moves depends on whether the first argument lies left of the
   * image's horizontal middle.
   */
  private ResultPoint[] expandCorners(ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint bottomRight) {
    float x0 = topLeft.getX();
    float y0 = topLeft.getY();
    float x1 = bottomLeft.getX();
    float y1 = bottomLeft.getY();
    float x2 = topRight.getX();
    float y2 = topRight.getY();
    float x3 = bottomRight.getX();
    float y3 = bottomRight.getY();
    // Example with width 100: a first point at x 30 takes this branch, where the top-left hit (x3,
    // y3) becomes (x3-1, y3+1); at x 60 the else branch gives (x3+1, y3+1).
    if (x0 < this.width / 2.0f) {
      ResultPoint expandTop = new ResultPoint(x3 - 1, y3 + 1);
      ResultPoint expandLeft = new ResultPoint(x1 + 1, y1 + 1);
      ResultPoint expandRight = new ResultPoint(x2 - 1, y2 - 1);
      ResultPoint expandBottom = new ResultPoint(x0 + 1, y0 - 1);
      return new ResultPoint[]{expandTop, expandLeft, expandRight, expandBottom};
    } else {
      // In this branch each point moves one pixel toward the inside of the box: top-left right and
      // down, bottom-left right and up, top-right left and down, bottom-right left and up.
      ResultPoint expandTop = new ResultPoint(x3 + 1, y3 + 1);
      ResultPoint expandLeft = new ResultPoint(x1 + 1, y1 - 1);
      ResultPoint expandRight = new ResultPoint(x2 - 1, y2 + 1);
      ResultPoint expandBottom = new ResultPoint(x0 - 1, y0 - 1);
      return new ResultPoint[]{expandTop, expandLeft, expandRight, expandBottom};
    }
  }

  /**
   * Checks start through end inclusive and returns at the first hit; fix is the second argument of
   * get when horizontal, the first otherwise.
   */
  private boolean hasBlackPixels(int start, int end, int fix, boolean isHorizontal) {
    if (isHorizontal) {
      for (int i = start; i <= end; ++i) {
        if (this.image.get(i, fix)) {
          return true;
        }
      }
    } else {
      for (int i = start; i <= end; ++i) {
        if (this.image.get(fix, i)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Samples steps points, one per pixel of the rounded segment length, beginning at the start
   * point; the end point itself is never sampled. Returns the first black pixel as integer
   * coordinates, or null when none is black or the rounded length is 0, in which case the loop
   * does not run.
   */
  private ResultPoint findBlackOnSegment(float segmentStartX, float segmentStartY, float segmentEndX, float segmentEndY) {
    // A 1-pixel diagonal is 1.414 long, so steps is 1 and only the start pixel is tested; a
    // 2-pixel diagonal is 2.83 long, giving steps 3.
    int steps = GeometryUtils.round(GeometryUtils.distance(segmentStartX, segmentStartY, segmentEndX, segmentEndY));
    float stepX = (segmentEndX - segmentStartX) / steps;
    float stepY = (segmentEndY - segmentStartY) / steps;
    for (int i = 0; i < steps; ++i) {
      int x = GeometryUtils.round(segmentStartX + stepX * i);
      int y = GeometryUtils.round(segmentStartY + stepY * i);
      if (this.image.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }
    return null;
  }

  // Grows the box around the start area until none of its borders holds a black pixel,
  // then looks for a black point near each of its corners.
  public ResultPoint[] detect() throws NotFoundException {
    // Works on local copies so the start box in the fields stays the same for later calls.
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;
    // Drives the outer loop: a pass where black moved no side ends the growth.
    boolean blackOnBorder = true;
    boolean foundAnyEdge = false;
    // Until a side has met black once, white lines are skipped and that side keeps moving out;
    // after that it stops at the first white line, so the start box may begin in white space
    // inside or beside the shape.
    boolean foundLeftEdge = false;
    boolean foundTopEdge = false;
    boolean foundRightEdge = false;
    boolean foundBottomEdge = false;
    while (blackOnBorder) {
      blackOnBorder = false;
      boolean wentRight = true;
      // Example: right starts at 55, columns 55..60 are white and 61..70 black; the white ones are
      // passed, 61 sets foundRightEdge, and right stops at 71, the first white column after black.
      while ((wentRight || !foundRightEdge) && right < this.width) {
        wentRight = this.hasBlackPixels(top, bottom, right, false);
        if (wentRight) {
          ++right;
          foundRightEdge = true;
          blackOnBorder = true;
        } else {
          if (!foundRightEdge) {
            ++right;
          }
        }
      }
      // Sides grow in the order right, bottom, left, top, each scanning across the spans the
      // earlier sides just set; reaching an image edge on any of them throws.
      if (right < width) {
        boolean wentDown = true;
        while ((wentDown || !foundBottomEdge) && bottom < this.height) {
          wentDown = this.hasBlackPixels(left, right, bottom, true);
          if (wentDown) {
            ++bottom;
            foundBottomEdge = true;
            blackOnBorder = true;
          } else {
            if (!foundBottomEdge) {
              ++bottom;
            }
          }
        }
        if (bottom < height) {
          boolean wentLeft = true;
          while ((wentLeft || !foundLeftEdge) && left >= 0) {
            wentLeft = this.hasBlackPixels(top, bottom, left, false);
            if (wentLeft) {
              --left;
              foundLeftEdge = true;
              blackOnBorder = true;
            } else {
              if (!foundLeftEdge) {
                --left;
              }
            }
          }
          if (left >= 0) {
            boolean wentUp = true;
            while ((wentUp || !foundTopEdge) && top >= 0) {
              wentUp = this.hasBlackPixels(left, right, top, true);
              if (wentUp) {
                --top;
                foundTopEdge = true;
                blackOnBorder = true;
              } else {
                if (!foundTopEdge) {
                  --top;
                }
              }
            }
            if (top >= 0) {
              if (blackOnBorder) {
                foundAnyEdge = true;
              }
            } else throw NotFoundException.getNotFoundInstance();
          } else throw NotFoundException.getNotFoundInstance();
        } else throw NotFoundException.getNotFoundInstance();
      } else throw NotFoundException.getNotFoundInstance();
    }

    if (foundAnyEdge) {
      // The box width bounds the diagonal size for each of the four corners, so size runs from 1
      // to cornerSize-1.
      int cornerSize = right - left;
      ResultPoint bottomLeft = null;
      for (int size = 1; bottomLeft == null && size < cornerSize; size++) {
        // Each segment runs from (left, bottom-size) to (left+size, bottom), a diagonal cutting
        // off the bottom-left corner; growing size moves it inward until a black pixel turns up.
        bottomLeft = this.findBlackOnSegment(left, bottom - size, left + size, bottom);
      }
      if (bottomLeft != null) {
        ResultPoint topLeft = null;
        for (int size = 1; topLeft == null && size < cornerSize; size++) {
          topLeft = this.findBlackOnSegment(left, top + size, left + size, top);
        }
        if (topLeft != null) {
          ResultPoint topRight = null;
          for (int size = 1; topRight == null && size < cornerSize; size++) {
            topRight = this.findBlackOnSegment(right, top + size, right - size, top);
          }
          if (topRight != null) {
            ResultPoint bottomRight = null;
            for (int size = 1; bottomRight == null && size < cornerSize; size++) {
              bottomRight = this.findBlackOnSegment(right, bottom - size, right - size, bottom);
            }
            // The array that comes back is ordered top-left, bottom-left, top-right, bottom-right.
            if (bottomRight != null) return this.expandCorners(bottomRight, bottomLeft, topRight, topLeft);

            else throw NotFoundException.getNotFoundInstance();
          } else throw NotFoundException.getNotFoundInstance();
        } else throw NotFoundException.getNotFoundInstance();

      } else throw NotFoundException.getNotFoundInstance();

    } else throw NotFoundException.getNotFoundInstance();

  }
}

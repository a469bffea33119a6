/*
 * Keeps three FinderPattern centers in fixed corner roles for later reading.
 */
package app.qrcode.finder;

import com.google.zxing.qrcode.detector.FinderPattern;

/**
 * Holds the three finder pattern centers found in an image.
 */
public final class FinderPatternInfo {

  private final FinderPattern bottomLeft;
  private final FinderPattern topLeft;
  private final FinderPattern topRight;

  /**
   * The array must hold at least three entries in the order bottom-left, top-left, top-right;
   * fewer throw ArrayIndexOutOfBoundsException, and extras are ignored.
   */
  public FinderPatternInfo(FinderPattern[] patternCenters) {
    this.bottomLeft = patternCenters[0];
    this.topLeft = patternCenters[1];
    this.topRight = patternCenters[2];
  }

  public FinderPattern getBottomLeft() {
    return bottomLeft;
  }

  public FinderPattern getTopLeft() {
    return topLeft;
  }

  public FinderPattern getTopRight() {
    return topRight;
  }

}

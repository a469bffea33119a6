package app.qrcode.finder;

import com.google.zxing.qrcode.detector.d_2;

/**
 * Holds the three finder pattern centers found in an image.
 */
public final class FinderPatternInfo {

  private final d_2 bottomLeft;
  private final d_2 topLeft;
  private final d_2 topRight;

  /**
   * Expects at least three centers, in bottom-left, top-left, top-right order; a shorter array
   * throws ArrayIndexOutOfBoundsException.
   */
  public FinderPatternInfo(d_2[] patternCenters) {
    this.bottomLeft = patternCenters[0];
    this.topLeft = patternCenters[1];
    this.topRight = patternCenters[2];
  }

  public d_2 getBottomLeft() {
    return bottomLeft;
  }

  public d_2 getTopLeft() {
    return topLeft;
  }

  public d_2 getTopRight() {
    return topRight;
  }

}

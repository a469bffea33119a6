/*
 * Small geometry and rounding helpers that FinderDetector uses for segment lengths and pixel
 * sampling.
 */
package app.detector;

public final class GeometryUtils {
  public static float distance(float x1, float y1, float x2, float y2) {
    float xDiff = x1 - x2;
    float yDiff = y1 - y2;
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  public static float distance(int x1, int y1, int x2, int y2) {
    int xDiff = x1 - x2;
    int yDiff = y1 - y2;
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  public static int sum(int[] array) {
    int result = 0;
    for (int a : array) {
      result += a;
    }
    return result;
  }

  /**
   * Rounds half away from zero by shifting, then truncating: 2.5 gives 3, -2.5 gives -3, 2.4 gives
   * 2.
   */
  public static int round(float d) {
    return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
  }
}

/*
 * Pairs a bit matrix with the corner-point arrays found in it, and holds and returns both exactly
 * as they were passed in.
 */
package app.barcode;

import com.google.zxing.common.BitMatrix;

import barcode.result.ResultPoint;

import java.util.List;

public final class DetectionResult {

    private final BitMatrix bits;
    private final List<ResultPoint[]> points;

    public DetectionResult(BitMatrix bits, List<ResultPoint[]> points) {
        this.bits = bits;
        this.points = points;
    }

    public BitMatrix getBits() {
        return bits;
    }

    public List<ResultPoint[]> getPoints() {
        return points;
    }

}

package app.barcode;

import com.google.zxing.common.BitMatrix;

/**
 * Swaps black and white in a BitMatrix in place, so a light-on-dark code reads as dark-on-light.
 * (zxing 3.4 has no whole-matrix flip.)
 */
final class BitMatrixInverter {
    private BitMatrixInverter() {
    }

    static void invert(BitMatrix matrix) {
        BitMatrix allSet = new BitMatrix(matrix.getWidth(), matrix.getHeight());
        allSet.setRegion(0, 0, matrix.getWidth(), matrix.getHeight());
        matrix.xor(allSet);
    }
}

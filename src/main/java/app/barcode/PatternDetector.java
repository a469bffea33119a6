package app.barcode;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BinaryBitmap;
import barcode.result.ResultPoint;

import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PatternDetector {

    private static final int[] topOffsets = new int[]
            {0, 4, 1, 5};
    private static final int[] bottomOffsets = new int[]
            {6, 2, 7, 3};
    private static final int[] leftOffsets = new int[]
            {8, 1, 1, 1, 1, 1, 1, 3};
    private static final int[] rightOffsets = new int[]
            {7, 1, 1, 3, 1, 1, 1, 2, 1};

    private static final float PATTERN_MAX_INDIVIDUAL_VARIANCE = 0.8f;
    private static final float PATTERN_MAX_AVG_VARIANCE = 0.42f;

    private static void copyPoints(ResultPoint[] dest, ResultPoint[] src, int[] order) {
        for (int i = 0; i < order.length; i++) {
            dest[order[i]] = src[i];
        }
    }

    private static List<ResultPoint[]> collectCandidates(boolean multi, BitMatrix bitMatrix) {
        List<ResultPoint[]> points = new ArrayList<>();
        boolean next = false;
        int startX = 0;
        int startY = 0;
        while (startY < bitMatrix.getHeight()) {
            ResultPoint[] found = findCorners(bitMatrix, startY, startX);
            // at least one of the checked corners was found
            if (found[0] != null || found[3] != null) {
                next = true;
                points.add(found);
                if (multi) {
                    if (found[2] != null) {
                        startX = (int) found[2].getX();
                        startY = (int) found[2].getY();
                    } else {
                        startX = (int) found[4].getX();
                        startY = (int) found[4].getY();
                    }
                } else {
                    break;
                }
            } else {
                // continue below the lowest point found so far,
                // starting again from the first column
                if (next) {
                    for (ResultPoint[] resultPointArr : points) {
                        if (resultPointArr[1] != null) {
                            startY = (int) Math.max(startY, resultPointArr[1].getY());
                        }
                        if (resultPointArr[3] != null) {
                            startY = Math.max(startY, (int) (resultPointArr[3].getY()));
                        }
                    }
                    startY = startY + 5;    // Step
                    startX = 0;
                    next = false;
                    continue;
                }
                break;
            }
        }
        return points;
    }


    public static DetectionResult detect(BinaryBitmap image, Map<DecodeHintType, ?> params,
                                         boolean testQRInversion) throws com.google.zxing.NotFoundException {
        BitMatrix bitMatrix = image.getBlackMatrix();

        List<ResultPoint[]> points = collectCandidates(testQRInversion, bitMatrix);
        if (points.isEmpty()) {
            // search for inverted matrix
            bitMatrix = bitMatrix.clone();
            BitMatrixInverter.invert(bitMatrix);
            points = collectCandidates(testQRInversion, bitMatrix);
        }
        return new DetectionResult(bitMatrix, points);
    }

    /**
     * @param image BitMatrix
     * @param startX Start x position
     * @param top Row to scan
     * @param bottom Column to stop before
     * @param blackWhite Color of the first run
     * @param pattern Expected pattern
     * @param counters Counters array
     * @return [left, right] coordinates
     */
    private static int[] findGuardRange(BitMatrix image, int startX,
                                        int top, int bottom, boolean blackWhite,
                                        final int[] pattern, final int[] counters) {
        int tmp = 3;

        // Set every counter to zero
        Arrays.fill(counters, 0, counters.length, 0);

        // Move the start left past at most 3 set pixels
        while (image.get(startX, top)
                && startX > 0 && tmp-- > 0) {
            startX--;
        }
        int x = startX;
        int counterPos = 0;
        int patternLength = pattern.length;
        int xEnd = startX;
        for (; xEnd < bottom; xEnd++) {
            // the pixel continues the current run
            if (image.get(xEnd, top) != blackWhite) {
                counters[counterPos]++;
                continue;
            }
            // every run of the pattern has been counted
            if (counterPos == patternLength - 1) {
                if (computeVariance(counters, pattern,
                        PATTERN_MAX_INDIVIDUAL_VARIANCE) < PATTERN_MAX_AVG_VARIANCE) {
                    return new int[]{x, xEnd};
                }
                // No match: drop the first two runs and shift the rest
                x += counters[0] + counters[1];
                System.arraycopy(counters, 2, counters, 0, counterPos - 1);

                counters[counterPos - 1] = 0;
                counters[counterPos] = 0;
                counterPos--;
            } else {
                counterPos++;
            }
            // Start a run of the other color
            counters[counterPos] = 1;
            blackWhite = !blackWhite;
        }
        final boolean findGuardRange_pos =
                counterPos == patternLength - 1
                && computeVariance(counters, pattern,
                PATTERN_MAX_INDIVIDUAL_VARIANCE) < PATTERN_MAX_AVG_VARIANCE;
        if (findGuardRange_pos) {
            // the pattern ends at the last column
            return new int[]{x, xEnd - 1};
        }
        return null;
    }

    // returns top left, top right, bottom left, and bottom right
    private static ResultPoint[] findEdgePoints(BitMatrix image,
                                                int width, int height, int startY, int startX, int[] offsets) {
        ResultPoint[] findEdgePoints_points = new ResultPoint[4];
        int[] counters = new int[offsets.length];
        boolean findEdgePoints_pos = false;
        while (startY < height) {
            int[] found = findGuardRange(image, startX,
                    startY, width, false,
                    offsets, counters);
            if (found == null) {
                startY = startY + 5;    // Step
                continue;
            }
            // move up while the pattern is still found
            while (startY > 0) {
                // set one above previous one
                startY--;
                int[] loop = findGuardRange(image, startX, startY, width, false, offsets, counters);
                if (loop == null) {
                    // fail, rewind
                    startY++;
                    break;
                }
                found = loop;
            }
            findEdgePoints_points[0] = new ResultPoint(found[0], startY);
            findEdgePoints_points[1] = new ResultPoint(found[1], startY);
            findEdgePoints_pos = true;
            break;
        }
        int next = startY + 1;
        if (findEdgePoints_pos) {
            int[] searchedRange = new int[]{
                (int) findEdgePoints_points[0].getX(),
                (int) findEdgePoints_points[1].getX()};
            // follow the pattern downwards while it stays within 5 pixels
            int scalingFactor = 0;
            while (next < height) {
                int[] skipped = findGuardRange(image, searchedRange[0],
                        next, width, false, offsets, counters);
                if (skipped != null
                        && Math.abs(searchedRange[0] - skipped[0]) < 5
                        && Math.abs(searchedRange[1] - skipped[1]) < 5) {
                    searchedRange = skipped;
                    scalingFactor = 0;
                } else {
                    if (scalingFactor  > 25) {
                        break;
                    }
                    scalingFactor++;
                }
                next++;
            }
            // rewind
            next = next - (scalingFactor + 1);
            // set bottom left and bottom right in that order
            findEdgePoints_points[2] = new ResultPoint(searchedRange[0], next);
            findEdgePoints_points[3] = new ResultPoint(searchedRange[1], next);
        }
        // discard the points if the pattern spans fewer than 10 rows
        if (next - startY < 10) {
            Arrays.fill(findEdgePoints_points, null);
        }
        return findEdgePoints_points;
    }

    private static ResultPoint[] findCorners(BitMatrix bitMatrix, int start, int  startPosition) {
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        ResultPoint[] result = new ResultPoint[8];
        // first pattern
        copyPoints(result,
                findEdgePoints(bitMatrix, width, height, start,
                        startPosition, leftOffsets), topOffsets);
        // second pattern, starting from the point at index 4 if it was found
        if (result[4] != null) {
            startPosition = (int) result[4].getX();
            start = (int) result[4].getY();
        }
        copyPoints(result, findEdgePoints(bitMatrix, width, height, start,
                startPosition, rightOffsets), bottomOffsets);
        return result;
    }

    /**
     * Returns the average deviation from the specified pattern.
     * @param counters Run lengths
     * @param pattern Expected pattern
     * @param maxIndividualVariance Maximum variance of a single run
     * @return Average deviation
     */
    private static float computeVariance(final int[] counters, final int[] pattern, float maxIndividualVariance) {
        int numCounters = counters.length;
        int total = 0;
        int totalUnitSize = 0;

        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            totalUnitSize += pattern[i];
        }
        if (total < totalUnitSize) {
            return Float.POSITIVE_INFINITY;
        }

        float unitBarWidth = total / (float) totalUnitSize;
        maxIndividualVariance *= unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}

package app.decode;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;

/**
 * <p>
 *   Контекстно-зависимый бинаризатор
 *   (поддерживает холст, разделение на блоки, адаптация яркости)
 * </p>
 */
public final class BlockBinarizer extends GlobalHistogramBinarizer {

    /**
     * Filled on the first getBlackMatrix call; later calls return the same matrix object.
     */
    private BitMatrix cachedMatrix;

    /**
     * The class splits the image into 8x8 blocks, finds a threshold for each block, and smooths it
     * over a 5x5 neighbourhood of blocks. Images narrower or shorter than 40 pixels use the
     * inherited global method instead.
     */
    public BlockBinarizer(LuminanceSource source) {
        super(source);
    }


    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        // Returns a new instance for the given source, so the cached matrix is never shared
        // between sources.
        return new BlockBinarizer(source);
    }


    /**
     * <p>
     *   Происходит разделение исходного изображения на блоки 8x8,
     *   для каждого блока в отдельности находится локальный порог и устанавливается
     *   необходимое значение для бинаризации
     * </p>
     */
    @Override
    public BitMatrix getBlackMatrix() throws com.google.zxing.NotFoundException {
        BitMatrix matrix = cachedMatrix;
        if (matrix != null) {
            return matrix;
        }

        LuminanceSource source = getLuminanceSource();

        final int width = source.getWidth();
        final int height = source.getHeight();

        // 40 pixels gives at least 5 blocks per side, so the 5x5 averaging window always fits in
        // the block grid.
        if (width >= 40 && height >= 40) {
            byte[] luminances = source.getMatrix();

            // Ceiling division by 8. For example, width 45 gives 5 full blocks plus one partial
            // block, so 6 columns.
            int subWidth = width >> 3;
            if ((width & 0x07) != 0) {
                subWidth++;
            }

            int subHeight = height >> 3;
            if ((height & 0x07) != 0) {
                subHeight++;
            }

            // Every block threshold must exist before any is applied, because the 5x5 window also
            // reads blocks to the right and below.
            int[][] blackPoints = estimateBlockBlackPoints(luminances, subWidth, subHeight, width, height);

            matrix = new BitMatrix(width, height);
            applyBlockThresholds(luminances, subWidth, subHeight, width, height, blackPoints, matrix);

            cachedMatrix = matrix;
        } else {
            // Если изображение меньше, чем 40 пикселей (5 блоков)
            // по любой стороне, то применяем глобальную бинаризацию
            cachedMatrix = super.getBlackMatrix();
        }

        return cachedMatrix;
    }


    /**
     * <p>
     *   Значение порогов для каждого блока, при расчёте которых
     *   вычисляются максимум и минимум яркости пикселей в блоке
     * </p>
     */
    private static int[][] estimateBlockBlackPoints(byte[] luminances, int subWidth,
                                                    int subHeight, int width, int height) {
        final int blockSize = 8;
        final int minDynamicRange = 24;

        // A partial last block is shifted back to stay inside the image. With width 45 the last
        // column starts at x 37, not 40, and overlaps its neighbour.
        final int maxYOffset = height - blockSize;
        final int maxXOffset = width - blockSize;
        int[][] blackPoints = new int[subHeight][subWidth];

        int offset = 0;
        for (int y = 0; y < subHeight; y++) {
            int blockYOffset = y << 3;
            if (blockYOffset > maxYOffset) {
                blockYOffset = maxYOffset;
            }

            for (int x = 0; x < subWidth; x++) {
                int blockXOffset = x << 3;
                if (blockXOffset > maxXOffset) {
                    blockXOffset = maxXOffset;
                }

                int sum = 0;
                int min = 255;
                int max = 0;

                offset = blockYOffset * width + blockXOffset;
                for (int yy = 0; yy < blockSize; yy++) {
                    for (int xx = 0; xx < blockSize; xx++) {
                        // The mask reads the signed byte as an unsigned luminance from 0 to 255.
                        int pixel = luminances[offset + xx] & 0xFF;

                        sum += pixel;
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (pixel > max) {
                            max = pixel;
                        }
                    }

                    // short-circuit min/max tests once dynamic range is met
                    if (max - min > minDynamicRange) {
                        // закончен максимум и минимум определять
                        for (yy++, offset += width; yy < blockSize; yy++, offset += width) {
                            for (int xx = 0; xx < blockSize; xx++) {
                                sum += luminances[offset + xx] & 0xFF;
                            }
                        }
                    }

                    // After the short-circuit loop, yy already equals blockSize, so this extra
                    // step ends the outer loop.
                    offset += width;
                }

                // The default estimate is the average of the values in the block.
                int average = sum >> 6;  // sum / (blockSize * blockSize)
                if (max - min <= minDynamicRange) {
                    // If variation within the block is low, assume this is a block with only light or only
                    // dark pixels. In that case we do not want to use the average, as it would divide this
                    // low contrast area into black and white pixels, essentially creating data out of noise.
                    // The default assumption is that the block is light/background. Since no estimate for
                    // the level of dark pixels exists locally, use half the min for the block.
                    average = min / 2;

                    // The first row and column have no earlier neighbours. The left block counts
                    // twice, and the shift by 2 divides the weight sum of 4.
                    if (y > 0 && x > 0) {
                        // Корректируем средний порог блока путем рассмотрение значений
                        // порогов соседних боков (полученных от ранее обработанных блоков)
                        int averageNeighborBlackPoint =
                                (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) >> 2;

                        // The neighbour estimate is used only when this block's darkest pixel is
                        // below it.
                        if (min < averageNeighborBlackPoint) {
                            average = averageNeighborBlackPoint;
                        }
                    }
                }

                blackPoints[y][x] = average;
            }
        }

        return blackPoints;
    }


    /**
     * <p>
     *   Применение полученных порогов к каждому блоку, при
     *   обработке границ применяется экстраполяция пороговых
     *   значений для элементов вне графика
     * </p>
     */
    private static void applyBlockThresholds(byte[] luminances, int subWidth,
                                             int subHeight, int width, int height,
                                             int[][] blackPoints, BitMatrix matrix) {
        final int blockSize = 8;
        final int maxYOffset = height - blockSize;
        final int maxXOffset = width - blockSize;

        for (int y = 0; y < subHeight; y++) {
            int blockYOffset = y << 3;
            if (blockYOffset > maxYOffset) {
                blockYOffset = maxYOffset;
            }

            // The window centre is held between 2 and size-3. With a grid 5 blocks high, yy is
            // always 2 and the window covers rows 0 to 4.
            int yy = clampBlockIndex(y, 2, subHeight - 3);

            for (int x = 0; x < subWidth; x++) {
                int blockXOffset = x << 3;
                if (blockXOffset > maxXOffset) {
                    blockXOffset = maxXOffset;
                }

                int xx = clampBlockIndex(x, 2, subWidth - 3);

                // Среднее порогов в окне 5x5 блоков вокруг текущего
                int sum = 0;
                for (int z = -2; z <= 2; z++) {
                    int[] blackRow = blackPoints[yy + z];
                    sum += blackRow[xx - 2] + blackRow[xx - 1] + blackRow[xx] + blackRow[xx + 1] + blackRow[xx + 2];
                }
                // Integer average of the 25 block thresholds.
                int threshold = sum / 25;

                applyThreshold(luminances, blockXOffset,
                        blockYOffset, threshold, width, matrix);
            }
        }
    }


    /**
     * <p>
     *   Применение порога к каждому пикселю в отдельности, и
     *   на выходе получаем необходимый бит в холсте
     * </p>
     */
    private static void applyThreshold(byte[] luminances, int xOffset, int yOffset,
                                       int threshold, int width, BitMatrix matrix) {
        final int blockSize = 8;
        int offset = yOffset * width + xOffset;

        for (int y = 0; y < blockSize; y++) {
            for (int x = 0; x < blockSize; x++) {
                int pixel = luminances[offset + x] & 0xff;
                // Pixels at or below the threshold count as dark and are set in the matrix.
                if (pixel <= threshold) {
                    matrix.set(xOffset + x, yOffset + y);
                }
            }
            offset += width;
        }
    }


    /**
     * Ограничивает значение между min и max
     */
    private static int clampBlockIndex(int index, int min, int max) {
        if (index < min) {
            return min;
        }

        if (index > max) {
            return max;
        }

        return index;
    }

}

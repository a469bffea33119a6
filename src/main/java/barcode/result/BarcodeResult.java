/*
 * Holds one decoded barcode. Text, raw bytes, their bit count, format and creation time are fixed
 * at construction, while result points and metadata can be extended later. The shorter
 * constructors chain down to the six-argument one, filling in the current time and a bit count
 * derived from the byte array.
 */
package barcode.result;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

/**
 * <p>Encapsulates the result of decoding a barcode within an image.</p>
 */
public final class BarcodeResult {

    private final String text;
    /**
     * getRawBytes returns this array itself, not a copy.
     */
    private final byte[] rawBytes;
    private final int numBits;
    private ResultPoint[] resultPoints;
    private final BarcodeFormat format;
    private Map<ResultMetadataType,Object> resultMetadata;
    private final long timestamp;

    public BarcodeResult(String text,
                         byte[] rawBytes,
                         ResultPoint[] resultPoints,
                         BarcodeFormat format) {
        this(text, rawBytes, resultPoints, format, System.currentTimeMillis());
    }

    public void addResultPoints(ResultPoint[] newPoints) {
        // With no existing points, the new array is adopted as given, even if null. Otherwise
        // non-empty new points are appended after the old ones in a fresh array; for example, 3
        // old and 2 new give 5, with the old first. Null or empty additions leave the points
        // unchanged.
        ResultPoint[] oldPoints = this.resultPoints;
        if (oldPoints == null) {
            this.resultPoints = newPoints;
        } else if (newPoints != null && newPoints.length > 0) {
            ResultPoint[] allPoints = new ResultPoint[oldPoints.length + newPoints.length];
            System.arraycopy(oldPoints, 0, allPoints, 0, oldPoints.length);
            System.arraycopy(newPoints, 0, allPoints, oldPoints.length, newPoints.length);
            this.resultPoints = allPoints;
        }
    }

    public BarcodeResult(String text,
                         byte[] rawBytes,
                         ResultPoint[] resultPoints,
                         BarcodeFormat format,
                         long timestamp) {
        // The bit count is 8 per byte, so 12 bytes give 96 bits; it is 0 when rawBytes is null.
        this(text, rawBytes, rawBytes == null ? 0 : 8 * rawBytes.length,
                resultPoints, format, timestamp);
    }

    public BarcodeResult(String text,
                         byte[] rawBytes,
                         int numBits,
                         ResultPoint[] resultPoints,
                         BarcodeFormat format,
                         long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.numBits = numBits;
        this.resultPoints = resultPoints;
        this.format = format;
        // Metadata starts absent; putMetadata or putAllMetadata creates or fills it.
        this.resultMetadata = null;
        this.timestamp = timestamp;
    }
    /**
     * @return format of the decoded barcode
     */
    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    /**
     * @return map of values giving additional metadata about the barcode, or null if none was set
     */
    public Map<ResultMetadataType,Object> getResultMetadata() {
        return resultMetadata;
    }

    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }


    public void putAllMetadata(Map<ResultMetadataType,Object> metadata) {
        if (metadata != null) {
            Map<ResultMetadataType,Object> oldMetadata = this.resultMetadata;
            // The first map passed in is stored itself, so later putMetadata and putAllMetadata
            // calls write into the caller's map.
            if (oldMetadata == null) {
                this.resultMetadata = metadata;
            } else {
                oldMetadata.putAll(metadata);
            }
        }
    }

    public void putMetadata(ResultMetadataType type, Object value) {
        if (resultMetadata == null) {
            // Created lazily as an EnumMap keyed by metadata type.
            resultMetadata = new EnumMap<>(ResultMetadataType.class);
        }
        resultMetadata.put(type, value);
    }

}

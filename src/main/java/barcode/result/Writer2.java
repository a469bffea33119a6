package barcode.result;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.util.Map;

/**
 * Encodes/generates a barcode image.
 */
public interface Writer2 {

  /**
   * @param contents The contents to encode in the barcode
   * @param format The barcode format to generate
   * @param width The preferred width in pixels
   * @param height The preferred height in pixels
   * @param hints Additional parameters to supply to the encoder
   * @return The generated barcode as a {@link BitMatrix}
   */
  BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width,
                          int height, 
                          Map<EncodeHintType,?> hints);
}

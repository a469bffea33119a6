package com.lorranix.omegatv.auth.ui.b2c.payment.liqpay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import com.google.zxing.qrcode.encoder.QRCode
import io.reactivex.Single
import schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.EnumMap

object UtilsBitmap {
  /**
   * Create the desired QR code.
   *
   * @param context The context.
   * @param widthPx The desired width in real pixels.
   * @param heightPx The desired height in real pixels.
   * @param content The content for the QR code.
   * @return A [Bitmap] with the desired QR code.
   */
  private fun encodeQrCode(context: Context, widthPx: Int, heightPx: Int, content: String, resultSizePx: (Int) -> Unit): Bitmap? {
    try {
      val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
      hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
      hintMap[EncodeHintType.MARGIN] = 1
      // Error correction level L is the lowest, so the code stays as small as possible for the
      // given content. Content too long for any QR version throws WriterException, and this method
      // then returns null.
      val qrCode: QRCode = Encoder.encode(content, ErrorCorrectionLevel.L, hintMap)
      // The one-module quiet zone is added here by renderQrMatrix, not by the encoder.
      val matrix = renderQrMatrix(qrCode, widthPx, heightPx, 1, resultSizePx)
      return matrixToBitmap(matrix, intArrayOf(Color.WHITE, Color.BLACK))
    } catch (e: WriterException) {
      e.printStackTrace()
    }
    return null
  }

  /**
   * Create the desired bar code.
   *
   * @param context The context.
   * @param barcodeFormat One of the supported [BarcodeFormat] types.
   * @param widthPx The desired width in real pixels.
   * @param heightPx The desired height in real pixels.
   * @param content The content for the bar code.
   * @param colors An array of colors to be used for the resulting bitmap - first color should be the background and the last one the main color.
   * @return A [Bitmap] with the desired bar code.
   */
  private fun encodeBarCode(
    context: Context,
    barcodeFormat: BarcodeFormat,
    widthPx: Int,
    heightPx: Int,
    content: String,
    colors: IntArray
  ): Bitmap? {
    val writer = MultiFormatWriter()
    try {
      val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
      hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
      hintMap[EncodeHintType.MARGIN] = 1
      val matrix: BitMatrix = writer.encode(
          content,
          barcodeFormat,
          widthPx,
          heightPx,
          hintMap
      )
      return matrixToBitmap(matrix, colors)
    } catch (e: WriterException) {
      e.printStackTrace()
    }
    return null
  }

  private fun renderQrMatrix(
    code: QRCode,
    widthPx: Int,
    heightPx: Int,
    quietZone: Int,
    resultSizePx: (Int) -> Unit
  ): BitMatrix {
    val input = code.matrix ?: throw IllegalStateException()
    val inputWidth = input.width
    val inputHeight = input.height
    val qrWidth = inputWidth + quietZone * 2
    val qrHeight = inputHeight + quietZone * 2
    // Module scale is derived from the QR height for both requested dimensions
    val scale = qrHeight.toFloat()
    // Whole-number module size, rounded to the nearest value, so the result can be slightly
    // smaller or larger than requested. For example, a 21-module code plus a one-module zone on
    // each side is 23 modules; for 230×200 px, round(230/23)=10 and round(200/23)=9, so multiple
    // is 10 and the output is 230×230.
    val multiple = Math.max(Math.round(widthPx / scale), Math.round(heightPx / scale))
    val outputWidth = qrWidth * multiple
    val outputHeight = qrHeight * multiple
    // Reported before any drawing, on the thread running this method. From
    // generateQrCodeAsyncDesiredSize that is an io thread.
    resultSizePx(maxOf(outputHeight, outputWidth))

    // This equals quietZone * multiple, so the quiet zone scales with the modules.
    val leftPadding = (outputWidth - inputWidth * multiple) / 2
    val topPadding = (outputHeight - inputHeight * multiple) / 2

    val output = BitMatrix(outputWidth, outputHeight)

    var inputY = 0
    var outputY = topPadding
    while (inputY < inputHeight) {
      // Write the contents of this row of the barcode
      var inputX = 0
      var outputX = leftPadding
      while (inputX < inputWidth) {
        // Only cells equal to 1 are dark. Any other value leaves the region as background.
        if (input.get(inputX, inputY).toInt() == 1) {
          // Each module becomes a multiple×multiple block at the current output position.
          output.setRegion(outputX, outputY, multiple, multiple)
        }
        inputX++
        outputX += multiple
      }
      inputY++
      outputY += multiple
    }
    return output
  }

  private fun encodeBarCodePx(
    context: Context,
    barcodeFormat: BarcodeFormat,
    widthRes: Int,
    heightRes: Int,
    content: String,
    colors: IntArray
  ): Bitmap? {
    val writer = MultiFormatWriter()
    try {
      val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
      hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
      hintMap[EncodeHintType.MARGIN] = 1
      // Unlike the QR path, the writer scales the code itself to the given size.
      val matrix: BitMatrix = writer.encode(
          content, barcodeFormat,
          context.resources.getDimension(widthRes).toInt(),
          context.resources.getDimension(heightRes).toInt(),
          hintMap
      )
      return matrixToBitmap(matrix, colors)
    } catch (e: WriterException) {
      e.printStackTrace()
    }
    return null
  }

  /**
   * Create the desired bar code.
   *
   * @param context The context.
   * @param barcodeFormat One of the supported [BarcodeFormat] types.
   * @param widthPx The desired width in real pixels.
   * @param heightPx The desired height in real pixels.
   * @param content The content for the bar code.
   * @param colors An array of colors to be used for the resulting bitmap - first color should be the background and the last one the main color.
   * @return A [Bitmap] with the desired bar code.
   */
  fun createBarCodeBitmap(
    context: Context,
    barcodeFormat: BarcodeFormat, widthPx: Int, heightPx: Int,
    content: String, colors: IntArray
  ): Bitmap? {
    return encodeBarCode(context, barcodeFormat, widthPx, heightPx,
        content, colors)
  }

  /**
   * Generate a QR code.
   * @param context The context.
   * @param widthRes - The desired [Resources] width.
   * @param heightRes - The desired [Resources] height.
   * @param content The content for the QR code.
   * @param target - The [android.view.View] which should display this QR code.
   */
  fun generateQrCodeAsync(
    context: Context, widthRes: Int, heightRes: Int,
    content: String, target: ImageView
  ) {
    // This path uses MultiFormatWriter and dimension resources, not renderQrMatrix, and it does
    // not report the result size.
    Single.fromCallable {
      createBarCodeBitmapPx(context, BarcodeFormat.QR_CODE, widthRes, heightRes,
          content, intArrayOf(Color.WHITE, Color.BLACK))
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { }
        .subscribe(target::setImageBitmap) { }
  }

  /**
   * Generate a QR code.
   * @param context The context.
   * @param content The content for the QR code.
   * @param target - The [android.view.View] which should display this QR code.
   */
  fun generateQrCodeAsyncDesiredSize(
    context: Context,
    widthPx: Int, heightPx: Int, content: String,
    target: ImageView, resultSizePx: (Int) -> Unit
  ) {
    // Runs on an io thread, so resultSizePx is also called there, not on the main thread.
    Single.fromCallable {
      createQrCodeBitmap(context, widthPx, heightPx,
          content, resultSizePx)
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { }
        .subscribe(target::setImageBitmap) { }
  }

  fun createQrCodeBitmap(
    context: Context, widthPx: Int, heightPx: Int,
    content: String, resultSizePx: (Int) -> Unit
  ): Bitmap? {
    return encodeQrCode(context, widthPx, heightPx,
        content, resultSizePx)
  }

  fun createBarCodeBitmapPx(
    context: Context,
    barcodeFormat: BarcodeFormat, width: Int, height: Int,
    content: String, colors: IntArray
  ): Bitmap? {
    return encodeBarCodePx(context, barcodeFormat, width, height,
        content, colors)
  }

  /**
   * Matrix to bitmap.
   * @param colors - An array of colors to be used for the resulting bitmap - first color should be the background and the last one the main color (e.g intArrayOf(Color.TRANSPARENT, Color.BLACK)).
   */
  private fun matrixToBitmap(matrix: BitMatrix, colors: IntArray): Bitmap {
    val width = matrix.width
    val height =  matrix.height
    val bitmatrixBitmap = IntArray(width * height)

    // The pixel array is row-major with stride width, matching the setPixels call below.
    for (row in 0 until height) {
      val offset = row * width
      for (col in 0 until width) {
        // Only indices 0 (background) and 1 (dark) are read. colors must hold at least two
        // entries, and any later entries are ignored.
        bitmatrixBitmap[offset + col] = if (matrix.get(col, row)) colors[1] else colors[0]
      }
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(bitmatrixBitmap, 0, width, 0, 0, width, height)
    return bitmap
  }

  /**
   * Generate a bar code.
   * @param context The context.
   * @param barcodeFormat - One of the supported [BarcodeFormat] types.
   * @param widthRes - The desired [Resources] width.
   * @param heightRes - The desired [Resources] height.
   * @param content The content for the bar code.
   * @param target - The [android.view.View] which should display this bar code.
   * @param colors - An array of colors to be used for the resulting bitmap - first color should be the background and the last one the main color (e.g intArrayOf(Color.TRANSPARENT, Color.BLACK)).
   */
  fun generateBarCodeAsync(
    context: Context,
    barcodeFormat: BarcodeFormat,
    widthRes: Int,
    heightRes: Int,
    content: String,
    target: ImageView,
    colors: IntArray = intArrayOf(Color.WHITE, Color.BLACK)
  ) {
    // widthRes and heightRes are dimension resource ids, not pixel counts. Use
    // generateBarCodeAsyncPx for pixel sizes.
    Single.fromCallable {
      createBarCodeBitmapPx(context, barcodeFormat, widthRes, heightRes,
          content, colors)
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { }
        .subscribe(target::setImageBitmap) { }
  }

  /**
   * Generate a bar code.
   * @param context The context.
   * @param barcodeFormat One of the supported [BarcodeFormat] types.
   * @param widthPx The desired width in real pixels.
   * @param heightPx The desired height in real pixels.
   * @param content The content for the bar code.
   * @param target The [android.view.View] which should display this bar code.
   * @param colors An array of colors to be used for the resulting bitmap - first color should be the background and the last one the main color (e.g intArrayOf(Color.TRANSPARENT, Color.BLACK)).
   */
  fun generateBarCodeAsyncPx(
    context: Context,
    barcodeFormat: BarcodeFormat,
    widthPx: Int, heightPx: Int,
    content: String, target: ImageView,
    colors: IntArray = intArrayOf(Color.WHITE, Color.BLACK)
  ) {
    Single.fromCallable {
      createBarCodeBitmap(context, barcodeFormat, widthPx, heightPx,
          content, colors)
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { }
        .subscribe(target::setImageBitmap) { }
  }

}

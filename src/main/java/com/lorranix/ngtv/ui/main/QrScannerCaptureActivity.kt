/*
 * Runs the ZXing embedded barcode capture flow with a custom layout, whose back control finishes
 * the activity.
 */
package com.lorranix.ngtv.ui.main

import android.view.View
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import tv.hls.omegatv.box.R

class QrScannerCaptureActivity : CaptureActivity() {

    /**
     * The layout must contain zxing_barcode_scanner; the back control is optional and skipped when
     * absent.
     */
    override fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.activity_qr_scanner_cupture)
        val goToBack = findViewById<View>(R.id.go_to_back)
        if (goToBack != null) {
            goToBack.setOnClickListener { finish() }
        }
        return findViewById(R.id.zxing_barcode_scanner)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

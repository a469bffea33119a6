package com.lorranix.omegatv.auth.ui

import tv.hls.omegatv.box.R

/** Sizes of the sign-in QR code. */
object QrConstants {
    /** Dimension resource of the QR code's side. */
    val QR_CODE_SIZE: Int = R.dimen.qr_size
}

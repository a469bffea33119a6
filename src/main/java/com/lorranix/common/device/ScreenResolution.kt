package com.lorranix.common.device

/** Screen sizes the app tells apart, in pixels (the landscape width by height). */
enum class ScreenResolution(val width: Int, val height: Int) {
    SD(720, 576),
    HD(1280, 720),
    FULL_HD(1920, 1080),
    QHD(2560, 1440),
    UHD(3840, 2160)
}

package com.lorranix.ngtv.mediateka.ui

import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentViewNew

/**
 * The paid-content panel counts as active (as a stage of the Mediateka screen) while it is shown.
 */
internal fun InfoPaidContentViewNew.isActive(): Boolean = isOpened()

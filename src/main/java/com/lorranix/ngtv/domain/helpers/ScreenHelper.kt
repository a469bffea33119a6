package com.lorranix.ngtv.domain.helpers

import android.content.Context

/**
 * Screen helper shared by the playlist and timeshift repositories. AppModule creates the single
 * instance with the application context, so holding it never keeps an Activity alive.
 */
class ScreenHelper(val context: Context)

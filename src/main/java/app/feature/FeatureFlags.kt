/*
 * Gathers the app's feature switches in one object. Most are KeyedFeature instances made from a
 * string key, and two read a boolean resource through BoolResourceFeature. The upper-case names
 * refer to the same instances as the camel-case ones, so both names give the same answer.
 */
package app.feature

import android.content.Context
import app.flags.KeyedFeature
import tv.hls.omegatv.box.R

object FeatureFlags {
    val catchUpEnabled = KeyedFeature.of("catch_up_enabled")
    private val epgViewerEnabled = KeyedFeature.of("epg_viewer_enabled")
    val internalUpdateEnabled = KeyedFeature.of("internal_update_enabled")
    val mediatekaEnabled = KeyedFeature.of("mediateka_enabled")
    val megogoEnabled = KeyedFeature.of("megogo_enabled")
    val listDomains = KeyedFeature.of("list_domains")
    val debugLoggerEnabled: KeyedFeature = KeyedFeature.of("debug_logger_enabled")
    val monitoringEnabled: BoolResourceFeature = BoolResourceFeature(R.bool.enabled_monitoring)
    val twoTranscoderEnabled: BoolResourceFeature = BoolResourceFeature(R.bool.enabled_two_transcoder)
    val qrScannerEnabled = KeyedFeature.of("qr_scanner_enable")
    val renvoriaEnabled = KeyedFeature.of("renvoria_enabled")

    /*
     * The names the screens use for the same switches.
     */
    val LIST_DOMAINS = listDomains
    val DEBUG_LOGGER_ENABLED = debugLoggerEnabled
    val MEDIATEKA = mediatekaEnabled
    val QR_SCANNER_ENABLE = qrScannerEnabled
    val RENVORIA = renvoriaEnabled

    /**
     * Reads the resource from the given Context on every call with no caching, so the answer
     * follows whatever resource configuration that Context carries.
     */
    class BoolResourceFeature(private val resId: Int) : Feature {
        override fun isEnabled(context: Context) =
            context.resources.getBoolean(resId)
    }
}

package app.sources

import app.contract.EpgSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorranix.ngtv.data.models.epg.Epg
import com.lorranix.ngtv.data.models.epg.response.EpgResponse
import com.lorranix.ngtv.domain.epg.EpgMode
import io.reactivex.Single
import java.io.File
import java.net.URL

/**
 * Reads the guide of a playlist that the user opened, from a file path or an http(s) URL, in the
 * operator's guide format (a JSON array of per-channel guides). It carries no EPG_MODE header, so
 * the mode is CURRENT.
 */
class CustomEpgProviderImpl : EpgSource {

    override fun loadEpg(url: String): Single<EpgResponse> = Single.fromCallable {
        val text = if (url.startsWith("http://") || url.startsWith("https://")) {
            URL(url).readText()
        } else {
            File(url.removePrefix("file://")).readText()
        }
        val type = object : TypeToken<List<Epg>>() {}.type
        EpgResponse(EpgMode.CURRENT, Gson().fromJson<List<Epg>>(text, type))
    }
}

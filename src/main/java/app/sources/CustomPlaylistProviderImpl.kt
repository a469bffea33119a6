package app.sources

import app.contract.ChannelSearch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorranix.ngtv.data.models.categories.PlaylistCategory
import com.lorranix.ngtv.data.models.channel.ChannelItem
import io.reactivex.Single
import java.io.File
import java.net.URL

/**
 * Reads a playlist that the user opened (a file path or an http(s) URL). A JSON array is read as
 * the operator's own playlist format; anything else as an M3U playlist, where each #EXTINF line
 * names the channel (after the last comma), its logo (tvg-logo) and its group (group-title), and
 * the next non-comment line is the stream.
 */
class CustomPlaylistProviderImpl : ChannelSearch {

    override fun searchChannels(query: String): Single<List<ChannelItem>> = Single.fromCallable {
        val text = if (query.startsWith("http://") || query.startsWith("https://")) {
            URL(query).readText()
        } else {
            File(query.removePrefix("file://")).readText()
        }
        if (text.trimStart().startsWith("[")) parseJson(text) else parseM3u(text)
    }

    private fun parseJson(text: String): List<ChannelItem> {
        val type = object : TypeToken<List<ChannelItem>>() {}.type
        return Gson().fromJson<List<ChannelItem>>(text, type).orEmpty()
    }

    private fun parseM3u(text: String): List<ChannelItem> {
        val channels = ArrayList<ChannelItem>()
        var pending: ChannelItem? = null
        for (raw in text.lineSequence()) {
            val line = raw.trim()
            when {
                line.startsWith("#EXTINF") -> pending = ChannelItem().apply {
                    id = channels.size + 1
                    number = channels.size + 1
                    name = line.substringAfterLast(',').trim()
                    logo = attribute(line, "tvg-logo")
                    type = ""
                    attribute(line, "group-title")?.let { category = PlaylistCategory(it) }
                }
                line.isEmpty() || line.startsWith("#") -> Unit
                else -> {
                    val item = pending ?: ChannelItem().apply {
                        id = channels.size + 1
                        number = channels.size + 1
                        name = line
                        type = ""
                    }
                    item.url = line
                    channels.add(item)
                    pending = null
                }
            }
        }
        return channels
    }

    private fun attribute(line: String, name: String): String? =
        Regex("$name=\"([^\"]*)\"").find(line)?.groupValues?.get(1)?.takeIf { it.isNotEmpty() }
}

package app.sources

import com.lorranix.core.SessionManager
import com.lorranix.core.SourceType
import com.lorranix.ngtv.contracts.SourceContract

/**
 * The operator's own source, read from the current session: the playlist URL (playlist_url), the
 * whole guide (epg_v3) and a channel's guide under the guide URL followed by the channel id. The
 * build offers no way to choose an external source, so the source type is always DEFAULT and the
 * custom URLs are empty.
 */
class SourceManagerImpl(
    private val sessionManager: SessionManager
) : SourceContract.SourceManager {

    private var listener: SourceContract.SourceCallbacks? = null

    private val cdnConfig
        get() = sessionManager.getSession()?.contentHolder

    override fun getCurrentSource(): String = cdnConfig?.url.orEmpty()

    override fun getSourceType(): SourceType = cdnConfig?.sourceType ?: SourceType.DEFAULT

    override fun getSourceId(): String = cdnConfig?.epgUrl.orEmpty()

    override fun getSourceUrl(type: SourceType): String =
        if (type == SourceType.DEFAULT) getSourceId() else getCustomEpgUrl()

    override fun getChannelSourceId(channelId: Int): String = getSourceId().trimEnd('/') + "/" + channelId

    override fun hasSource(): Boolean = getSourceId().isNotEmpty()

    override fun getPlaylistSource(type: SourceType): String =
        if (type == SourceType.DEFAULT) getCurrentSource() else getCustomPlaylistUrl()

    override fun getCustomPlaylistUrl(): String = ""

    override fun getCustomEpgUrl(): String = ""

    override fun setListener(listener: SourceContract.SourceCallbacks) {
        this.listener = listener
    }

    override fun isActive(): Boolean = getSourceType() != SourceType.DEFAULT
}

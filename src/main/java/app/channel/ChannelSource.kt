package app.channel

import app.platform.NetworkChecker
import app.platform.ResourceProvider
import com.lorranix.ngtv.ui.screen.PlaybackStateBinder
import com.lorranix.ngtv.ui.screen.PlaybackStateListener
import com.lorranix.ngtv.ui.screen.ScreenPresenterView

/**
 * The playback state presenter of the live screen (ScreenModule.providePlaybackStatePresenter):
 * bound to the state view, it turns the screen's state requests into what that view shows. While
 * the device is offline a stall is shown as the connection error rather than as buffering.
 */
class ChannelSource(
    private val connectionChecker: NetworkChecker,
    private val resourceProvider: ResourceProvider,
) : PlaybackStateBinder, PlaybackStateListener {

    private var view: ScreenPresenterView? = null

    override fun bind(view: ScreenPresenterView) {
        this.view = view
    }

    override fun unbind() {
        view = null
    }

    override fun showLoading() {
        view?.run {
            start()
            setLoadingVisible(true)
        }
    }

    override fun showBuffering() {
        view?.run {
            start()
            if (connectionChecker.isOnline()) {
                setLoadingVisible(true)
            } else {
                onPlaybackError()
            }
        }
    }

    override fun hideBuffering() {
        view?.close()
    }

    override fun showLocked() {
        view?.run {
            start()
            onPlaybackCompleted()
        }
    }

    override fun clearState() {
        view?.setLoadingVisible(false)
    }

}

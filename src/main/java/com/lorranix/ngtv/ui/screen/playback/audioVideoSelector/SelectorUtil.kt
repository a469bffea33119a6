/*
 * Builds the popup for picking an audio or video track. createPopupWindow builds the content
 * through getSelectorTrackViewPort and wraps it in a SelectorPopupWindow whose sizes are multiples
 * of one item's height. The content is a SelectorView holding a single flat list: a header, the
 * video items, a second header, then the audio items. A selection is routed to the audio or video
 * callback by the runtime type of the wrapped item. The dismiss callback is wired both to the
 * SelectorView and to the close button.
 */
package com.lorranix.ngtv.ui.screen.playback.audioVideoSelector

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import audio.track.TrackItem as AudioTrackItem
import video.VideoTrackItem
import tv.hls.omegatv.box.R

class SelectorUtil {

    companion object {

        private fun getSelectorTrackViewPort(
            context: Context,
            itemsAudio: List<AudioTrackItem>,
            itemsVideo: List<VideoTrackItem>,
            selectedAudioCallback: (AudioTrackItem) -> Unit,
            selectedVideoCallback: (VideoTrackItem) -> Unit,
            dismissCallback: () -> Unit,
            anyEventCallback: () -> Unit
        ): View {

            // Inflated with no parent, so the root's layout size comes from the popup sizes chosen
            // in createPopupWindow.
            val view = LayoutInflater.from(context).inflate(
                R.layout.selector_track_settings, null, false
            )
            val selectorView = SelectorView(context)
            // Each toSelectorItems result is spread into the list, so the order stays: header,
            // video rows, header, audio rows.
            selectorView.setItems(
                listOf<SelectorItem<*>>(
                    SelectorHeaderItem(context.getString(R.string.quality_video)),
                    *itemsVideo.toSelectorItems(),
                    SelectorHeaderItem(context.getString(R.string.language_video)),
                    *itemsAudio.toSelectorItems()
                )
            )
            selectorView.dismissCallback = dismissCallback
            // The two type checks are independent; an item wrapping neither track type (such as a
            // header) calls neither callback.
            selectorView.selectedCallback = { item ->
                if (item.getItem() is AudioTrackItem) selectedAudioCallback.invoke(item.getItem() as AudioTrackItem)
                if (item.getItem() is VideoTrackItem) selectedVideoCallback.invoke(item.getItem() as VideoTrackItem)
            }
            selectorView.anyEventCallback = anyEventCallback
            view.findViewById<FrameLayout>(R.id.selector_item_container).addView(
                selectorView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )

            val buttonClose = view.findViewById<View>(R.id.bt_close)
            // If the layout has no bt_close view, findViewById returns null and no close listener
            // is set.
            buttonClose?.setOnClickListener {
                dismissCallback.invoke()
            }
            return view
        }

        fun createPopupWindow(
            context: Context,
            itemsAudio: List<AudioTrackItem>,
            itemsVideo: List<VideoTrackItem>,
            selectedAudioCallback: (AudioTrackItem) -> Unit,
            selectedVideoCallback: (VideoTrackItem) -> Unit,
            dismissCallback: () -> Unit,
            anyEventCallback: () -> Unit
        ): PopupWindow {
            // The first size is always seven item heights. The second depends on orientation: in
            // landscape it is the item count plus three, times the item height (2 audio and 3
            // video tracks with 48px items give 8 × 48 = 384px); otherwise it is MATCH_PARENT.
            return SelectorPopupWindow(
                context,
                getSelectorTrackViewPort(
                    context,
                    itemsAudio,
                    itemsVideo,
                    selectedAudioCallback,
                    selectedVideoCallback,
                    dismissCallback,
                    anyEventCallback
                ),
                7 * context.resources.getDimensionPixelOffset(R.dimen.height_item_selector_track_dialog),
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    (itemsAudio.size + itemsVideo.size + 3) * context.resources.getDimensionPixelOffset(
                        R.dimen.height_item_selector_track_dialog
                    )
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
            )
        }
    }
}

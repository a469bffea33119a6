/*
 * A RelativeLayout overlay shows the current channel's logo, category, channel name and programme
 * name, plus home and menu buttons. The three-argument constructor inflates the layout and binds
 * the views. Callers then fill the fields through the setters, show or hide the overlay with start
 * and close, and switch between full and compact mode with showDetails and hideDetails. Button
 * clicks reach the gesture listener as right or left swipes. In portrait, the home button is
 * hidden from the start, and the menu button appears only while details are hidden.
 */
package com.lorranix.ngtv.ui.screen.infoview

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.lorranix.ngtv.ui.screen.ScreenGestureContract
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.player.StageController
import tv.hls.omegatv.box.R

class InfoView : RelativeLayout, InfoViewContract {
    @BindView(R.id.info_view_iv_channel_logo)
    internal lateinit var ivChannelLogo: ImageView
    @BindView(R.id.info_view_divider)
    internal lateinit var ivDivider: ImageView
    @BindView(R.id.info_view_btn_menu)
    internal lateinit var ibMenu: ImageView
    @BindView(R.id.info_view_btn_home)
    internal lateinit var ibHome: ImageView
    @BindView(R.id.info_view_tv_category_name)
    internal lateinit var tvCategoryName: TextView
    @BindView(R.id.info_view_tv_channel_name)
    lateinit var tvChannelName: TextView
    @BindView(R.id.info_view_tv_program_name)
    internal lateinit var tvProgramName: TextView

    /**
     * Cached placeholder image; it is shown when the logo URL is null or empty and when loading
     * the logo fails.
     */
    private var placeholder: Drawable? = null
    private var interactionListener: ScreenGestureContract.GestureListener? = null

    // Loaded lazily on first use and cached afterwards
    private fun getPlaceholderDrawable(): Drawable {
        if (placeholder == null) {
            placeholder = AppCompatResources.getDrawable(context, R.drawable.ic_tv_rotated)
        }
        return placeholder!!
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Passing this as the root attaches the layout's children directly to this view. Binding
        // must finish before any lateinit view is touched, including by the orientation check
        // below.
        val v = View.inflate(context, R.layout.info_view, this)
        ButterKnife.bind(this, v)

        // Orientation is read once, at construction; nothing here re-shows the home button later,
        // while hideDetails can bring back the menu button.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ibHome.visibility = View.GONE
            ibMenu.visibility = View.GONE
        }
    }

    /**
     * Generates the (Context) and (Context, AttributeSet) constructors used from code and by XML
     * inflation; both pass a defStyleAttr of 0.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    override fun start() {
        visibility = View.VISIBLE
    }

    /**
     * isShown is false if this view or any ancestor is not VISIBLE, or the view is not attached to
     * a window.
     */
    override fun isActive(): Boolean {
        return isShown
    }

    override fun close() {
        visibility = View.GONE
    }

    /**
     * Clears the category (divider becomes invisible), resets the logo to the placeholder and
     * hides the programme name; the channel name text is left as it is.
     */
    override fun reset() {
        setCategoryName(null)
        setChannelLogo(null)
        setProgramName(null)
    }

    override fun showDetails() {
        ivChannelLogo.visibility = View.VISIBLE
        ivDivider.visibility = View.VISIBLE
        tvCategoryName.visibility = View.VISIBLE
        tvProgramName.visibility = View.VISIBLE
        // In landscape the action buttons keep whatever visibility they had.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ibMenu.visibility = View.GONE
        }
    }

    override fun hideDetails() {
        ivChannelLogo.visibility = View.GONE
        ivDivider.visibility = View.GONE
        tvCategoryName.visibility = View.GONE
        tvProgramName.visibility = View.GONE
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ibMenu.visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.info_view_btn_home)
    internal fun onHomeBtnClick() {
        // With no listener set, both button clicks are ignored.
        interactionListener?.onSwipeRight()
    }

    @OnClick(R.id.info_view_btn_menu)
    internal fun onMenuBtnClick() {
        interactionListener?.onSwipeLeft()
    }

    /**
     * The divider is also written by setChannelName, so the later call decides it:
     * setCategoryName("News") followed by setChannelName("") leaves the divider invisible.
     */
    override fun setCategoryName(name: String?) {
        tvCategoryName.text = name

        if (name.isNullOrEmpty()) {
            ivDivider.visibility = View.INVISIBLE
        } else {
            ivDivider.visibility = View.VISIBLE
        }
    }

    override fun setChannelLogo(logoUrl: String?) {
        if (logoUrl.isNullOrEmpty()) {
            // Cancelling stops a still-pending load for an earlier URL from later replacing the
            // placeholder.
            Picasso.get().cancelRequest(ivChannelLogo)
            ivChannelLogo.setImageDrawable(getPlaceholderDrawable())
        } else {
            // On success Picasso has already set the image, so onSuccess has nothing to do; on
            // failure the placeholder replaces it.
            Picasso.get()
                    .load(logoUrl)
                    .into(ivChannelLogo, object: Callback {
                        override fun onSuccess() {

                        }

                        override fun onError(e: Exception) {
                            ivChannelLogo.setImageDrawable(getPlaceholderDrawable())
                        }
                    })
        }
    }

    override fun setChannelName(name: String?) {
        tvChannelName.text = name

        if (name.isNullOrEmpty()) {
            ivDivider.visibility = View.INVISIBLE
        } else {
            ivDivider.visibility = View.VISIBLE
        }
    }

    override fun setFocusableActionButton(focusable: Boolean) {
        ibHome.setFocusable(focusable)
        ibMenu.setFocusable(focusable)
        // The container itself is made non-focusable whatever the argument is; only the two
        // buttons follow it.
        isFocusable = false
    }

    override fun setRenvoriaName(text: String?) {
        // Writes the same TextView as setChannelName but leaves the divider untouched.
        tvChannelName.text = text
    }

    fun setOnInteractionButtonClickListener(onInteractionButtonClickListener: ScreenGestureContract.GestureListener) {
        interactionListener = onInteractionButtonClickListener
    }

    override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
        // Always throws, so callers must not route a stage listener to this view.
        throw UnsupportedOperationException()
    }

    override fun setProgramName(text: String?) {
        tvProgramName.text = text
        // Only null hides the field; an empty string keeps it visible with no text, unlike the
        // isNullOrEmpty checks in the other setters.
        tvProgramName.visibility = if (text == null) View.GONE else View.VISIBLE
    }
}

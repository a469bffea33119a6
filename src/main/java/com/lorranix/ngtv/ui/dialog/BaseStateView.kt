/*
 * Shows either a progress container or an error container holding a message and an optional icon,
 * all inflated and bound in init before any method can run. showProgress hides the error before
 * showing progress, while showError leaves progress as it is. showThrowable hides progress and
 * turns the throwable into a message and icon through errorFor.
 */
package com.lorranix.ngtv.ui.dialog

import android.content.Context
import androidx.annotation.DrawableRes
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.google.gson.stream.MalformedJsonException
import com.google.gson.JsonSyntaxException
import com.lorranix.ngtv.gone
import com.lorranix.ngtv.visible
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import tv.hls.omegatv.box.R

class BaseStateView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), StateView {

    /**
     * Pairs a message with a drawable; toString prints it as Error(...) instead of the data class
     * default ErrorInfo(...).
     */
    data class ErrorInfo(val msg:String, @DrawableRes val icon:Int) {
        override fun toString(): String = "Error(msg=$msg, icon=$icon)"
    }

    @BindView(R.id.ll_progress_container)
    lateinit var progressContainer: LinearLayout

    @BindView(R.id.ll_error_container)
    lateinit var errorContainer: LinearLayout

    @BindView(R.id.dg_error_tv_msg_err)
    lateinit var tvMsgError: TextView

    @BindView(R.id.dg_error_iv)
    lateinit var ivError: ImageView

    init {
        // Inflating attaches the layout's children to this view, and binding must come after it
        // because ButterKnife looks the ids up among those children.
        FrameLayout.inflate(context, R.layout.dialog_multi_state, this)
        ButterKnife.bind(this)
    }

    override fun showProgress() {
        gone(errorContainer)
        visible(progressContainer)
    }

    override fun hideProgress() {
        gone(progressContainer)
    }

    override fun showError(msg: String, @DrawableRes icon: Int?) {
        visible(errorContainer)
        tvMsgError.text = msg
        // A null icon hides the image, so an icon from an earlier call does not stay on screen.
        if (icon != null){
            ivError.setImageResource(icon)
            ivError.visibility = View.VISIBLE
        } else {
            ivError.visibility = View.GONE
        }
    }

    override fun showThrowable(throwable: Throwable) {
        val info = errorFor(throwable)
        gone(progressContainer)
        visible(errorContainer)
        tvMsgError.text = info.msg
        visible(ivError)
        ivError.setImageResource(info.icon)
    }

    /**
     * JSON parse, HTTP, timeout and refused-connection errors give the can't-connect text, an
     * unknown host gives the check-connection text, and both use the same drawable. Anything else,
     * such as an IllegalStateException, gives the literal "Error" with ic_error_05.
     */
    private fun errorFor(e: Throwable): ErrorInfo {
        return when (e) {
            is JsonSyntaxException,
            is MalformedJsonException -> ErrorInfo(resources.getString(R.string.error_cant_connect_to_the_server), R.drawable.ic_error_check_internet_connection)
            is UnknownHostException -> ErrorInfo(resources.getString(R.string.error_check_internet_connection), R.drawable.ic_error_check_internet_connection)
            is HttpException -> ErrorInfo(resources.getString(R.string.error_cant_connect_to_the_server), R.drawable.ic_error_check_internet_connection)
            is SocketTimeoutException, is ConnectException -> ErrorInfo(resources.getString(R.string.error_cant_connect_to_the_server), R.drawable.ic_error_check_internet_connection)
            else -> ErrorInfo("Error", R.drawable.ic_error_05)
        }
    }
}

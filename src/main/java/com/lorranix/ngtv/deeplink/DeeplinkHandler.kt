/*
 * Turns an incoming intent into one of three one-shot events: a QR auth id, an intent to launch,
 * or an error. handleIntent hands the intent to Firebase Dynamic Links and reacts in that call's
 * listeners. Success either posts the update intent or passes a uri on to processUri, and failure
 * sends the raw intent data there. Results are posted into EventLiveData holders, which are
 * exposed only as read-only LiveData, and postValue lets the listeners post from any thread.
 */
package com.lorranix.ngtv.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import com.lorranix.core.QrAuthEndpointConfig
import com.lorranix.omegatv.auth.ui.QrAuthMethod
import extensions.groupCode
import livedata.EventLiveData
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class DeeplinkHandler(private val qrAuthEndpointConfig: QrAuthEndpointConfig) {

    private val idData = EventLiveData<String>()
    private val errorData = EventLiveData<Throwable>()
    private val intentData = EventLiveData<Intent>()

    val errorEvent: LiveData<Throwable>
        get() = errorData

    val idEvent: LiveData<String>
        get() = idData

    val intentEvent: LiveData<Intent>
        get() = intentData

    /**
     * A null uri posts nothing. A uri matching the QR endpoint config yields a token, and every
     * other uri posts a generic error.
     */
    private fun processUri(uri: Uri?) {
        if (uri != null)
            when {
                qrAuthEndpointConfig.matches(uri) -> {
                    val id = QrAuthMethod.extractQrToken(uri)
                    // The token is accepted only when it is non-null, non-blank and not the
                    // literal "FAILOVER". For example, a blank token of "  " posts an
                    // UnsupportedOperationException whose message carries its groupCode, and a
                    // null token gives "null" in that message.
                    if (id != null && id.isNotBlank() && id != "FAILOVER")
                        idData.postValue(id)
                    else
                        errorData.postValue(UnsupportedOperationException("Wrong data id(${id?.groupCode()})"))
                }
                else -> errorData.postValue(UnsupportedOperationException("oops something went wrong we don't know what does it mean"))
            }
    }

    fun handleIntent(intent: Intent?, context: Context) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener {
                // An intent from getUpdateAppIntent(context) takes priority over any uri.
                val data = it?.getUpdateAppIntent(context)
                if (data != null) {
                    intentData.postValue(data)
                } else {
                    // With no intent, the uri from getLink() is preferred, and the raw intent data is
                    // used only when it is null.
                    processUri(it?.link ?: intent?.data)
                }
            }
            .addOnFailureListener {
                // If resolution fails, only the raw intent data is tried, and a null intent or a
                // null uri ends with no event at all.
                processUri(intent?.data)
            }
    }
}

package com.lorranix.omegatv.auth.ui.b2c.payment

import app.auth3.AppSettings
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType

/**
 * The forms in which PaymentTariffOmegaFragment calls its collaborators, each mapped onto the
 * member that does that job.
 */

/** The host activity that gets the payment's outcome: PaymentActivity, a [PaymentResultListener]. */
typealias ResultPaymentDispatcher = PaymentResultListener

/**
 * A payment dialog: the message, the primary (positive) and secondary (negative) buttons, and the
 * dialog type that picks its icon.
 */
internal fun DialogBundle(
    message: String? = null,
    onPrimaryClick: Pair<String, () -> Unit>? = null,
    onSecondaryClick: Pair<String, () -> Unit>? = null,
    messageIcon: DialogType
): DialogBundle = DialogBundle(
    msg = message,
    positiveButton = onPrimaryClick,
    negativeButton = onSecondaryClick,
    type = messageIcon
)

/**
 * The form posted into the main web view (the fragment's qrForm): the card (Platon) checkout URL
 * and its POST body.
 */
internal val PaymentTariffOmegaViewModel.ViewState.ReadyViewState.qrForm: Pair<String, String>
    get() = platonData.first to (platonData.second ?: "")

/**
 * The form posted into the LiqPay view (the fragment's cardForm): the QR (LiqPay) checkout URL and
 * its POST body; null when the server offered no QR payment.
 */
internal val PaymentTariffOmegaViewModel.ViewState.ReadyViewState.cardForm: Pair<String, String>?
    get() = liqpayData?.let { it.first to (it.second ?: "") }

/** The payment's title. */
internal val PaymentTariffOmegaViewModel.ViewState.ReadyViewState.title: String
    get() = titlePayment

/** Whether the progress is shown while loading. */
internal val PaymentTariffOmegaViewModel.ViewState.LoadingViewState.visible: Boolean
    get() = showLoading

/** The text shown under the progress while loading, if any. */
internal val PaymentTariffOmegaViewModel.ViewState.LoadingViewState.message: String?
    get() = loadingMessage

/** The dialog that reports the error. */
internal val PaymentTariffOmegaViewModel.ViewState.ErrorViewState.bundle: DialogBundle
    get() = dialogBundle

/** The device session stored at authorization, or null before the first one. */
internal fun AppSettings.getTvSession(): TVSession? = tvSession

/** The payment screen's title: the provider the device is bound to. */
internal val TVSession?.title: String?
    get() = this?.companyInfo?.name

/** The payment screen's subtitle: the device's id, which the payment is made for. */
internal val TVSession?.subtitle: String?
    get() = this?.uniqDevice

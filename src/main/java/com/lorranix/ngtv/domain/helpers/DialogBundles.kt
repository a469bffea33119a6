package com.lorranix.ngtv.domain.helpers

import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogProgramInfo
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType

/**
 * Builds a [DialogBundle] from the names DialogManager uses: the message, the primary (positive)
 * and secondary (negative) buttons and the program shown by the continue and catch-up dialogs.
 */
internal fun DialogBundle(
    message: String? = null,
    primaryButton: Pair<String, () -> Unit>? = null,
    secondaryButton: Pair<String, () -> Unit>? = null,
    programInfo: DialogProgramInfo? = null,
    type: DialogType
): DialogBundle = DialogBundle(
    msg = message,
    positiveButton = primaryButton,
    negativeButton = secondaryButton,
    dialogProgramInfo = programInfo,
    type = type
)

/*
 * Wraps MaterialAlertDialogBuilder in two shortcuts: a one-button alert and a two-button
 * confirmation, each shown at once on the given context.
 */
package com.valretia.app.utils

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object DialogHelper {

    /**
     * One-button message. The button reads positiveLabel, else buttonText; pressing it runs
     * onPositive, and onDismiss runs however the dialog closes.
     */
    fun showAlert(
        context: Context,
        title: String,
        message: String,
        positiveLabel: String? = null,
        onPositive: (() -> Unit)? = null,
        buttonText: String = "OK",
        onDismiss: (() -> Unit)? = null
    ) {
        // The dismiss listener also fires after the button closes the dialog, so when both
        // callbacks are given, a tap runs onPositive and then onDismiss.
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveLabel ?: buttonText) { _, _ -> onPositive?.invoke() }
            .setOnDismissListener { onDismiss?.invoke() }
            .show()
    }

    /**
     * Two-button question where only the positive button runs code; the negative button, back or
     * an outside tap just close it with no callback.
     */
    fun showConfirmation(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        onPositive: () -> Unit
    ) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onPositive() }
            .setNegativeButton(negativeText, null)
            .show()
    }
}

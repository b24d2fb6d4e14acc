/*
 * Sets the shared clear-dialog state to true on each call, asking the screen to show it.
 */
package com.alrotra.ui

import androidx.compose.runtime.MutableState

class SettingsShowClearDialog(private val showClearDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showClearDialog.value = true
    }
}

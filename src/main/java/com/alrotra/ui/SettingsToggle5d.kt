/*
 * Passes each toggle value to the view model as an ugoiraEnabled config update.
 */
package com.alrotra.ui

import com.alrotra.MainViewModel

class SettingsToggle5d(private val vm: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        vm.updateConfig { c -> c.copy(ugoiraEnabled = v) }
    }
}

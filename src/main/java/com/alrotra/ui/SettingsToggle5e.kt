/*
 * Passes each toggle value to the view model as a stepperEnabled config update.
 */
package com.alrotra.ui

import com.alrotra.MainViewModel

class SettingsToggle5e(private val vm: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        vm.updateConfig { c -> c.copy(stepperEnabled = v) }
    }
}

/*
 * Takes a toggle value and asks the view model to apply a config update setting
 * bookmarksNewestFirst to it.
 */
package com.alrotra.ui

import com.alrotra.MainViewModel

// ── Settings screen ───────────────────────────────────────────────────────────
class SettingsToggle5c(private val vm: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        vm.updateConfig { c -> c.copy(bookmarksNewestFirst = v) }
    }
}

/*
 * Copies the config with headless set to the flag captured at construction; nothing else changes.
 */
package com.alrotra.ui

import com.alrotra.ScraperConfig

// ── SettingsScreen ───────────────────────────────────────────────
class SettingsConfigUpdate3(private val enabled: Boolean) : (ScraperConfig) -> ScraperConfig {
    override fun invoke(c: ScraperConfig) = c.copy(headless = enabled)
}

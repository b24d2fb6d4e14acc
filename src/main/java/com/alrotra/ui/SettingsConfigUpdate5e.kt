/*
 * Copies the config with stepperEnabled set to the flag captured at construction; nothing else
 * changes.
 */
package com.alrotra.ui

import com.alrotra.ScraperConfig

// ── Settings screen ───────────────────────────────────────────────────────────
class SettingsConfigUpdate5e(private val enabled: Boolean) : (ScraperConfig) -> ScraperConfig {
    override fun invoke(c: ScraperConfig) = c.copy(stepperEnabled = enabled)
}

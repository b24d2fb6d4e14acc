/*
 * Copies the config with skipResearch set to the flag captured at construction; nothing else
 * changes.
 */
package com.alrotra.ui

import com.alrotra.ScraperConfig

// ── SettingsScreen ───────────────────────────────────────────────
class SettingsConfigUpdate5a(private val enabled: Boolean) : (ScraperConfig) -> ScraperConfig {
    override fun invoke(c: ScraperConfig) = c.copy(skipResearch = enabled)
}

/*
 * Copies the config with ugoiraEnabled set to the flag captured at construction; nothing else
 * changes.
 */
package com.alrotra.ui

import com.alrotra.ScraperConfig

// ── Settings screen ──────────────────────────────────────────────────────────
class SettingsConfigUpdate5d(private val enabled: Boolean) : (ScraperConfig) -> ScraperConfig {
    override fun invoke(c: ScraperConfig) = c.copy(ugoiraEnabled = enabled)
}

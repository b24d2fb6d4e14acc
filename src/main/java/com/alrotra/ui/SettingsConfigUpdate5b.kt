/*
 * Copies the config with dupDetectEnabled set to the flag fixed at construction.
 */
package com.alrotra.ui

import com.alrotra.ScraperConfig

class SettingsConfigUpdate5b(private val enabled: Boolean) : (ScraperConfig) -> ScraperConfig {
    override fun invoke(c: ScraperConfig) = c.copy(dupDetectEnabled = enabled)
}

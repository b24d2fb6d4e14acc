/*
 * Copies the config with useCustomUa set to the constructor flag.
 */
package com.alrotra.ui

import com.alrotra.ScraperConfig

class SettingsConfigUpdate6(private val enabled: Boolean) : (ScraperConfig) -> ScraperConfig {
    override fun invoke(c: ScraperConfig) = c.copy(useCustomUa = enabled)
}

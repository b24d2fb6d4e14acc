/*
 * Copies the config with retryFailed set to the constructor flag.
 */
package com.alrotra.ui

import com.alrotra.ScraperConfig

class SettingsConfigUpdate9(private val enabled: Boolean) : (ScraperConfig) -> ScraperConfig {
    override fun invoke(c: ScraperConfig) = c.copy(retryFailed = enabled)
}

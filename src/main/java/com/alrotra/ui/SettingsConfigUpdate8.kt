/*
 * Copies the config with skipOriginals set to the constructor flag.
 */
package com.alrotra.ui

import com.alrotra.ScraperConfig

class SettingsConfigUpdate8(private val enabled: Boolean) : (ScraperConfig) -> ScraperConfig {
    override fun invoke(c: ScraperConfig) = c.copy(skipOriginals = enabled)
}

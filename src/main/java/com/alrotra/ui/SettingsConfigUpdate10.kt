/*
 * Copies the config with downloadTranslations set to the flag fixed at construction.
 */
package com.alrotra.ui

import com.alrotra.ScraperConfig

class SettingsConfigUpdate10(private val enabled: Boolean) : (ScraperConfig) -> ScraperConfig {
    override fun invoke(c: ScraperConfig) = c.copy(downloadTranslations = enabled)
}

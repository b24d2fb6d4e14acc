/*
 * Copies the config with bookmarksNewestFirst set to the flag fixed at construction.
 */
package com.alrotra.ui

import com.alrotra.ScraperConfig

class SettingsConfigUpdate5c(private val enabled: Boolean) : (ScraperConfig) -> ScraperConfig {
    override fun invoke(c: ScraperConfig) = c.copy(bookmarksNewestFirst = enabled)
}

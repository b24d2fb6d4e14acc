/*
 * Copies the config with retryWait set to the float truncated toward zero, so 2.7 becomes 2.
 */
package com.alrotra.ui

import com.alrotra.ScraperConfig

class SettingsConfigUpdate9Value(private val value: Float) : (ScraperConfig) -> ScraperConfig {
    override fun invoke(c: ScraperConfig) = c.copy(retryWait = value.toInt())
}

package com.alrotra.ui

import com.alrotra.ScraperConfig

/** Execute a state change for "Third Number by user". */
class UpdateThirdNumber(private val value: Int) : (ScraperConfig) -> ScraperConfig {
    /**
     * Values below 1 are raised to 1, so 0 or -5 becomes 1.
     */
    override fun invoke(c: ScraperConfig): ScraperConfig =
        c.copy(thirdCriteria = value.coerceAtLeast(1))
}

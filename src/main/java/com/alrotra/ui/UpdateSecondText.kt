package com.alrotra.ui

import com.alrotra.ScraperConfig

/** Execute a state change for "Second text by user". */
class UpdateSecondText(private val value: String) : (ScraperConfig) -> ScraperConfig {
    /**
     * Returns a copy with only secondCriteria replaced, stored exactly as given.
     */
    override fun invoke(c: ScraperConfig): ScraperConfig =
        c.copy(secondCriteria = value)
}

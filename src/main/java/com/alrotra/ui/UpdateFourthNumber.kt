package com.alrotra.ui

import com.alrotra.ScraperConfig

/** Execute a state change for "Fourth Number by user". */
class UpdateFourthNumber(private val value: Int) : (ScraperConfig) -> ScraperConfig {
    /**
     * Unlike the third number, zero and negative values are stored unchanged.
     */
    override fun invoke(c: ScraperConfig): ScraperConfig =
        c.copy(fourthCriteria = value)
}

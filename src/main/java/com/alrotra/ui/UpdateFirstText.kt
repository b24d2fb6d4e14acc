package com.alrotra.ui

import com.alrotra.ScraperConfig

/** Execute a state change for "First text by user". */
class UpdateFirstText(private val text: String) : (ScraperConfig) -> ScraperConfig {
    /**
     * Returns a copy with only mainCriteria replaced; empty text is kept.
     */
    override fun invoke(c: ScraperConfig): ScraperConfig =
        c.copy(mainCriteria = text)
}

package com.alrotra.ui

import com.alrotra.ScraperConfig

/** Execute a state change for "R18 only by user". */
class UpdateFlag(private val flag: Boolean) : (ScraperConfig) -> ScraperConfig {
    /**
     * Changes r18Only alone and does not check flagRightNow.
     */
    override fun invoke(c: ScraperConfig): ScraperConfig =
        c.copy(r18Only = flag)
}

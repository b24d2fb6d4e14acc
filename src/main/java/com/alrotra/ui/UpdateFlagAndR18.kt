package com.alrotra.ui

import com.alrotra.ScraperConfig

/** Execute a state change for the flag; turning it off also clears "R18 only". */
class UpdateFlagAndR18(private val flag: Boolean) : (ScraperConfig) -> ScraperConfig {
    /**
     * Setting the flag false forces r18Only false; setting it true keeps r18Only unchanged.
     */
    override fun invoke(c: ScraperConfig): ScraperConfig =
        c.copy(
            flagRightNow = flag,
            r18Only = if (flag) c.r18Only else false,
        )
}

/*
 * Keeps one ScraperConfig in Compose state and changes it only through updateConfig, which applies
 * a copy function to the current value, so outside writers cannot bypass it.
 */
package com.alrotra

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Holds the current [ScraperConfig] as Compose state, so the screens that read it recompose. */
class MainViewModel {
    var config by mutableStateOf(ScraperConfig())
        private set

    /** Replaces the config with update(current); the handlers in com.alrotra.ui are such updates. */
    fun updateConfig(update: (ScraperConfig) -> ScraperConfig) {
        config = update(config)
    }
}

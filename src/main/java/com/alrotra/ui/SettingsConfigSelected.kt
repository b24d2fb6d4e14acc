/*
 * Copies the config with contentTypes replaced by a new list of the selection read at invocation
 * time.
 */
package com.alrotra.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alrotra.ScraperConfig

class SettingsConfigSelected(private val selected: SnapshotStateList<String>) : (ScraperConfig) -> ScraperConfig {
    override fun invoke(c: ScraperConfig) = c.copy(contentTypes = selected.toList())
}

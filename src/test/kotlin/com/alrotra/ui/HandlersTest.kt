/*
 * Checks the com.alrotra.ui handlers by running them through MainViewModel.updateConfig. Field
 * updates must yield base with one field changed, toggles built from a view model must write into
 * it, and the dialog handler must set its state flag.
 */
package com.alrotra.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.alrotra.MainViewModel
import com.alrotra.ScraperConfig
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class HandlersTest {

    /**
     * Two non-default fields make any handler that rebuilt the config instead of copying it fail
     * the equality checks.
     */
    private val base = ScraperConfig(mainCriteria = "cats", retryWait = 5)

    private fun applied(vararg updates: (ScraperConfig) -> ScraperConfig): ScraperConfig {
        val vm = MainViewModel()
        vm.updateConfig { base }
        updates.forEach { vm.updateConfig(it) }
        return vm.config
    }

    @Test
    fun settingsSetOnlyTheirOwnField() {
        // Each update is applied alone to base; the float retryWait setter truncates, so 2.9f
        // gives 2.
        listOf(
            SettingsConfigUpdate3(true) to base.copy(headless = true),
            SettingsConfigUpdate4(true) to base.copy(skipBookmarks = true),
            SettingsConfigUpdate5a(true) to base.copy(skipResearch = true),
            SettingsConfigUpdate5b(true) to base.copy(dupDetectEnabled = true),
            SettingsConfigUpdate5c(true) to base.copy(bookmarksNewestFirst = true),
            SettingsConfigUpdate5d(true) to base.copy(ugoiraEnabled = true),
            SettingsConfigUpdate5e(true) to base.copy(stepperEnabled = true),
            SettingsConfigUpdate6(true) to base.copy(useCustomUa = true),
            SettingsConfigUpdate8(true) to base.copy(skipOriginals = true),
            SettingsConfigUpdate9(true) to base.copy(retryFailed = true),
            SettingsConfigUpdate10(true) to base.copy(downloadTranslations = true),
            SettingsConfigUpdate9Value(2.9f) to base.copy(retryWait = 2),
        ).forEach { (update, want) -> assertEquals(want, applied(update)) }
    }

    @Test
    fun searchCriteria() {
        // Text is stored as given, empty or untrimmed; a third number below 1, such as -5 or 0,
        // becomes 1, while the fourth keeps -3.
        val c = applied(UpdateFirstText(""), UpdateSecondText(" dogs "), UpdateThirdNumber(-5), UpdateFourthNumber(-3))
        assertEquals(base.copy(mainCriteria = "", secondCriteria = " dogs ", thirdCriteria = 1, fourthCriteria = -3), c)
        assertEquals(1, applied(UpdateThirdNumber(0)).thirdCriteria)

        // A final UpdateFlagAndR18(false) leaves r18Only and flagRightNow both false, whatever the
        // earlier flag calls set.
        assertEquals(base.copy(r18Only = true, flagRightNow = true), applied(UpdateFlag(true), UpdateFlagAndR18(true)))
        assertEquals(base, applied(UpdateFlagAndR18(true), UpdateFlag(true), UpdateFlagAndR18(false)))
    }

    @Test
    fun contentTypesAreSnapshotted() {
        val selected = mutableStateListOf("illust", "manga")
        val vm = MainViewModel()
        vm.updateConfig(SettingsConfigSelected(selected))
        // The config keeps the list as it was when the handler ran, so later edits to the state
        // list do not reach it.
        selected.add("novel")
        assertEquals(listOf("illust", "manga"), vm.config.contentTypes)
    }

    @Test
    fun togglesWriteThroughViewModel() {
        val vm = MainViewModel()
        vm.updateConfig(SettingsConfigUpdate3(true))
        // Each pass sets, then clears, the three fields through the returned setters, while
        // headless from the earlier update stays true.
        for (v in listOf(true, false)) {
            SettingsToggle5c(vm)(v)
            SettingsToggle5d(vm)(v)
            SettingsToggle5e(vm)(v)
            assertEquals(ScraperConfig(headless = true, bookmarksNewestFirst = v, ugoiraEnabled = v, stepperEnabled = v), vm.config)
        }
    }

    @Test
    fun clearDialogOpens() {
        val show = mutableStateOf(false)
        // The handler returns a function; calling it sets the state to true.
        SettingsShowClearDialog(show)()
        assertTrue(show.value)
    }
}

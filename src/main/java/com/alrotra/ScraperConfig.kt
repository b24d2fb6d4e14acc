package com.alrotra

/**
 * The scraper's settings and search criteria, as the settings and search screens edit them.
 * Each handler in com.alrotra.ui returns a copy with its own field changed.
 */
data class ScraperConfig(
    // Search criteria
    val mainCriteria: String = "",
    val secondCriteria: String = "",
    /** Never below 1: UpdateThirdNumber raises smaller values to 1. */
    val thirdCriteria: Int = 1,
    val fourthCriteria: Int = 0,
    val r18Only: Boolean = false,
    val flagRightNow: Boolean = false,
    val contentTypes: List<String> = emptyList(),
    // Settings
    val headless: Boolean = false,
    val skipBookmarks: Boolean = false,
    val skipResearch: Boolean = false,
    val dupDetectEnabled: Boolean = false,
    val bookmarksNewestFirst: Boolean = false,
    val ugoiraEnabled: Boolean = false,
    val stepperEnabled: Boolean = false,
    val useCustomUa: Boolean = false,
    val skipOriginals: Boolean = false,
    val retryFailed: Boolean = false,
    val retryWait: Int = 0,
    val downloadTranslations: Boolean = false,
)

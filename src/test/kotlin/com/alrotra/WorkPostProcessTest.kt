/*
 * Checks WorkPostProcess: the dHash and blur scores computed from grayscale pixel arrays, and
 * plan, which maps the indexes of pages to drop to a reason string. The tests build Sig lists
 * through page and compare the returned maps or their key sets.
 */
package com.alrotra

import com.alrotra.WorkPostProcess.Sig
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class WorkPostProcessTest {

    /**
     * Only checksum, size, hash and blur vary; the three middle values stay 100.0 in every test.
     */
    private fun page(md5: String?, w: Int, h: Int, hash: Long? = null, blur: Double? = null) =
        Sig(md5, w, h, hash, 100.0, 100.0, 100.0, blur)

    private val portrait = page(null, 600, 900)

    @Test
    fun pageFeatures() {
        // 9×8 black image, bright at (0,0) and (7,7): only the first and the last comparison hold.
        val gray = IntArray(9 * 8)
        gray[0] = 255
        gray[7 * 9 + 7] = 255
        // The first comparison lands in the top bit and the last one in the bottom bit, giving
        // Long.MIN_VALUE or 1L; an 8×8 input gives null.
        assertEquals(Long.MIN_VALUE or 1L, WorkPostProcess.dHashFromGray(gray, 9, 8))
        assertNull(WorkPostProcess.dHashFromGray(IntArray(8 * 8), 8, 8))

        // A uniform image scores exactly zero and a 2×2 input yields null.
        assertEquals(0.0, WorkPostProcess.blurFromGray(IntArray(9 * 9) { 128 }, 9, 9))
        // Checkerboard of 3×3 squares: |L| is 0 inside a square and up to 510 at its edges.
        val checker = IntArray(9 * 9) { i -> if ((i % 9 / 3 + i / 9 / 3) % 2 == 0) 255 else 0 }
        assertTrue(WorkPostProcess.blurFromGray(checker, 9, 9)!! > 10_000.0)
        assertNull(WorkPostProcess.blurFromGray(IntArray(4), 2, 2))
    }

    @Test
    fun planDropsExactAndNearCopies() {
        val sigs = listOf(
            page("a", 600, 900, hash = 0L),
            page("a", 600, 900, hash = 0L),
            page("b", 601, 900, hash = 0b111L),   // near copy of p0
            page("c", 600, 900, hash = -1L),
        )
        // p1 shares p0's checksum; p2, whose hash differs from p0's in three bits, is added only
        // with the second flag, and p3, 64 bits away, never.
        assertEquals(mapOf(1 to "与 p0 完全重复"), WorkPostProcess.plan(sigs, true, false, false))
        assertEquals(
            mapOf(1 to "与 p0 完全重复", 2 to "与 p0 近似重复"),
            WorkPostProcess.plan(sigs, true, true, false),
        )
        // Near copies are reported only when the first flag is on too, and a single page gives
        // nothing whatever the flags.
        assertEquals(emptyMap(), WorkPostProcess.plan(sigs, false, true, false))
        assertEquals(emptyMap(), WorkPostProcess.plan(sigs.take(1), true, true, true))
    }

    @Test
    fun planFindsTrailer() {
        // Signal A: a clearly landscape last page after portrait pages.
        val wide = listOf(portrait, portrait, page(null, 1200, 600))
        // A last page twice as wide as tall after portrait pages is marked only when the third
        // flag is on.
        assertEquals(setOf(2), WorkPostProcess.plan(wide, false, false, true).keys)
        assertEquals(emptyMap(), WorkPostProcess.plan(wide, false, false, false))

        // Signal B: only slightly landscape, but far blurrier than the body's median.
        val sharp = page(null, 600, 900, blur = 20.0)
        val blurry = listOf(sharp, sharp, page(null, 1100, 1000, blur = 8.0))
        // Blur 8 against a body median of 20, a ratio of 0.4, marks the page; at 9, or 0.45, it
        // stays.
        assertEquals(setOf(2), WorkPostProcess.plan(blurry, false, false, true).keys)
        val clear = listOf(sharp, sharp, page(null, 1100, 1000, blur = 9.0))
        assertEquals(emptyMap(), WorkPostProcess.plan(clear, false, false, true))
    }

    @Test
    fun droppedDuplicatesLeaveTrailerBody() {
        // Counting the two copies of p0, portrait pages would be only half of the body.
        val landscape = page("x", 1000, 900)
        val sigs = listOf(landscape, portrait, portrait, portrait, landscape, landscape, page(null, 1600, 900))
        // p4 and p5 repeat p0's checksum and drop first, so the trailer check sees a body of four
        // pages, three of them portrait, and marks p6.
        assertEquals(setOf(4, 5, 6), WorkPostProcess.plan(sigs, true, false, true).keys)
    }
}

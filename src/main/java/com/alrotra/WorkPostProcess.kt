/*
 * Decides which downloaded pages to drop, as exact or near duplicates or as a trailing preview
 * image, from per-page Sig features. dHashFromGray and blurFromGray turn a row-major grayscale
 * buffer into the hash and sharpness fields. plan receives one Sig per page in page order and runs
 * the exact-MD5 pass, then the optional near-duplicate pass over what survives, then the trailer
 * check on the last page. It returns index-to-reason entries in the order they were decided.
 */
package com.alrotra

import kotlin.math.abs

/**
 * 下载后的后处理（**可选**）：去重 / 预告图识别。
 *
 * 判据（均为视觉相似度，非内容识别）：
 *  - 完全重复：MD5 **精确相等**（零误判，就是"丢掉完全重复的"）
 *  - 近似重复：9×8 差异哈希(dHash)汉明距离小 + 尺寸相同 + 平均色接近
 *  - 预告图：末页为明显横向、前面多为竖向，且宽高比明显断层，或末页明显比主体模糊
 *  不依赖 OpenCV / ML。误判可能存在。
 */
object WorkPostProcess {

    /** 单图特征。任一字段可能缺失，相关判据据此跳过，保守不删。 */
    data class Sig(
        val md5: String?,
        val w: Int,
        val h: Int,
        val hash: Long?,          // 9×8 dHash，64bit
        val meanR: Double,        // 各分量 0..255
        val meanG: Double,
        val meanB: Double,
        val blur: Double?,        // 灰度 4 邻域拉普拉斯绝对值的方差，大=清晰 小=模糊 null=未算
    ) {
        companion object {
            /** 无有效特征——任何判据都跳过它，保证不会据此误删。 */
            val UNKNOWN = Sig(null, 0, 0, null, 0.0, 0.0, 0.0, null)
        }
    }

    const val NEAR_HASH_MAX = 6        // dHash 汉明距离 ≤ 6 才算近
    const val NEAR_COLOR_MAX = 10.0    // 平均色平均通道差 ≤ 10（0..255）
    const val TRAILER_ASPECT = 1.2     // 末页宽/高 ≥ 1.2 才算"明显横向"
    const val TRAILER_PORTRAIT = 0.66  // 主体竖向占比 ≥ 66%
    // 预告图另一判据 = 末页横向 + 明显模糊，以主体清晰度中位数为基准。
    const val BLUR_RATIO = 0.45        // 末页清晰度 < 主体中位的 45% 才算明显模糊
    const val BLUR_BASE = 8.0          // 主体中位的清晰度不高于此视为整体偏平，模糊判据跳过

    fun hamming(a: Long, b: Long) = java.lang.Long.bitCount(a xor b)

    /** 9×8 灰度采样 dHash（gray 为 w×h 行优先灰度）：第 i 位 = grid[y][i] > grid[y][i+1]。 */
    fun dHashFromGray(gray: IntArray, w: Int, h: Int): Long? {
        // Each of the 9×8 cells needs at least one source pixel; smaller or short buffers yield
        // null, which makes isNearDup return false.
        if (w < 9 || h < 8 || gray.size < w * h) return null
        val grid = IntArray(9 * 8)
        for (gy in 0 until 8) {
            val y0 = gy * h / 8
            // Integer cell bounds, e.g. h=10: row 0 covers y 0..1 and row 7 covers y 8..10; maxOf
            // keeps every cell at least one pixel high.
            val y1 = maxOf(y0 + 1, (gy + 1) * h / 8)
            for (gx in 0 until 9) {
                val x0 = gx * w / 9
                val x1 = maxOf(x0 + 1, (gx + 1) * w / 9)
                var sum = 0L; var cnt = 0
                for (y in y0 until minOf(y1, h)) {
                    val row = y * w
                    for (x in x0 until minOf(x1, w)) {
                        sum += gray[row + x]; cnt++
                    }
                }
                grid[gy * 9 + gx] = if (cnt > 0) (sum / cnt).toInt() else 0
            }
        }
        var hash = 0L
        // Only the first 8 of 9 columns start a comparison, giving exactly 64 bits; the top-left
        // comparison ends up as the most significant bit.
        for (gy in 0 until 8) for (gx in 0 until 8) {
            hash = hash shl 1
            if (grid[gy * 9 + gx] > grid[gy * 9 + gx + 1]) hash = hash or 1L
        }
        return hash
    }

    /** 4 邻域拉普拉斯：L = 4c - up - down - left - right，再算 |L| 的方差。 */
    fun blurFromGray(gray: IntArray, w: Int, h: Int): Double? {
        // Border pixels lack a full 4-neighbourhood, so only the interior is scanned and at least
        // 3×3 is required.
        if (w < 3 || h < 3 || gray.size < w * h) return null
        var sum = 0.0; var sumSq = 0.0; var n = 0
        for (y in 1 until h - 1) {
            val row = y * w
            for (x in 1 until w - 1) {
                val lap = 4 * gray[row + x] - gray[row - w + x] - gray[row + w + x] -
                    gray[row + x - 1] - gray[row + x + 1]
                val a = abs(lap).toDouble()
                sum += a; sumSq += a * a; n++
            }
        }
        if (n == 0) return null
        val mean = sum / n
        // Variance computed as E[a²] − mean²; a flat image gives 0.
        return sumSq / n - mean * mean
    }

    /** 两图为"近似重复"：汉明距离小 + 分辨率相同 + 平均色接近。 */
    fun isNearDup(a: Sig, b: Sig): Boolean {
        val ha = a.hash ?: return false
        val hb = b.hash ?: return false
        if (a.w <= 0 || a.h <= 0 || b.w <= 0 || b.h <= 0) return false
        // Tolerates one pixel of size drift, e.g. 1000×1500 vs 1001×1500 still passes.
        if (abs(a.w - b.w) > 1 || abs(a.h - b.h) > 1) return false
        if (hamming(ha, hb) > NEAR_HASH_MAX) return false
        // Example: channel differences 12, 6 and 9 average 9, which is within 10.
        val colorDiff = (abs(a.meanR - b.meanR) + abs(a.meanG - b.meanG) + abs(a.meanB - b.meanB)) / 3.0
        return colorDiff <= NEAR_COLOR_MAX
    }

    /** 识别预告图：last 为候选末页，body 为其余页。不像预告/特征不足返回 null，否则返回原因。 */
    fun looksLikeTrailer(last: Sig, body: List<Sig>): String? {
        if (last.w <= 0 || last.h <= 0 || body.isEmpty()) return null
        val lastAspect = last.w.toDouble() / last.h
        if (lastAspect < 1.05) return null   // 末页非横向，不是预告
        // Square body pages count as portrait here.
        val portraitShare = body.count { it.h >= it.w }.toDouble() / body.size

        // 信号 A：横竖不一——宽高比明显断层
        if (lastAspect >= TRAILER_ASPECT && portraitShare >= TRAILER_PORTRAIT &&
            body.all { it.h > 0 && it.w > 0 && it.w.toDouble() / it.h < 0.85 * lastAspect })
            // Example: last 1600×900 (aspect 1.78) with body pages at 1000×1500 (0.67 < 0.85×1.78
            // ≈ 1.51) is flagged.
            return "末页横向 ${last.w}×${last.h}"

        // 信号 B：横竖不一 + 明显模糊
        val bodySharp = body.mapNotNull { it.blur }.sorted()
        // Signal B accepts a weaker landscape aspect but requires 80% portrait body pages and
        // known blur on both sides.
        if (lastAspect >= 1.05 && portraitShare >= 0.8 && bodySharp.isNotEmpty() && last.blur != null) {
            // Upper median for even counts, e.g. sharpness [20, 40, 60, 80] gives 60, so the last
            // page is flagged below 27.
            val median = bodySharp[bodySharp.size / 2]
            if (median > BLUR_BASE && last.blur < BLUR_RATIO * median)
                return "末页横向且明显模糊 ${last.w}×${last.h}"
        }
        return null
    }

    /**
     * 判定哪些索引应从 [sigs] 中移除（含原因）。顺序与 sigs 对齐。
     * - 完全重复：MD5 相同 → 保留首张，其余移除。
     * - 近似重复：dHash 近+色接近 → 保留首张，其余视为重复移除（已过滤完全重复后的余集）。
     * - 预告图：末页按 [looksLikeTrailer] 判定。
     */
    fun plan(sigs: List<Sig>, dedupe: Boolean, near: Boolean, trailer: Boolean): Map<Int, String> {
        val drop = LinkedHashMap<Int, String>()
        // near only matters when dedupe is set; with fewer than two pages nothing is dropped.
        if (sigs.size < 2 || (!dedupe && !trailer)) return drop

        //  · 去重（先于预告：重复副本别再算一次预告）：
        //      1. 完全重复（MD5）
        //      2. 近似重复（视觉相似）—— 仅在 near 时进行
        if (dedupe) {
            val seen = HashMap<String, Int>()
            for (i in sigs.indices) {
                val m = sigs[i].md5 ?: continue
                val first = seen[m]
                // The earliest index with a given MD5 is kept; pages without an MD5 never match.
                if (first == null) seen[m] = i else drop[i] = "与 p$first 完全重复"
            }
            if (near) {
                // 在「未被去掉的余集」上两两比近似（保留各组首张）
                val survivors = sigs.indices.filter { it !in drop }
                for (x in 0 until survivors.size) {
                    val i = survivors[x]
                    // A page already dropped as near to an earlier one cannot anchor others, so if
                    // p0~p1 and p1~p2 but not p0~p2, only p1 is dropped.
                    if (i in drop) continue
                    for (y in x + 1 until survivors.size) {
                        val j = survivors[y]
                        if (j in drop) continue
                        if (isNearDup(sigs[i], sigs[j])) drop[j] = "与 p$i 近似重复"
                    }
                }
            }
        }

        //  · 预告：末页独判，主体为其余未被移除的页
        if (trailer) {
            val lastIdx = sigs.size - 1
            // A last page already dropped as a duplicate is not judged again.
            if (lastIdx !in drop) {
                // The body excludes pages dropped above, so duplicate copies do not skew the
                // portrait share or the median.
                val body = sigs.subList(0, lastIdx).filterIndexed { i, _ -> i !in drop }
                val why = looksLikeTrailer(sigs[lastIdx], body)
                if (why != null) drop[lastIdx] = "疑似预告图（$why）"
            }
        }
        return drop
    }
}

/*
 * Bundles a self Rank, a mutable list of ranks, and top1 to top3 entries.
 */
package com.renberia.lib.bean.engagement

data class RankInfo (
    val self: Rank,
    val ranks: MutableList<Rank>,
    val top1: Rank,
    val top2: Rank,
    val top3: Rank
)

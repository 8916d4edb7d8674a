/*
 * Lists the plant species, each with its label string and a tier that is COMMON unless the entry
 * names LEGENDARY or MYTHIC. Because species are stored by name, renaming an entry changes the
 * stored value. Because the switch tables follow declaration order, a new species belongs at the
 * end so earlier positions keep their meaning. The companion splits the entries into the habit
 * choice list and the pomodoro pool.
 */
package com.calrotix.app.domain.model

import androidx.annotation.StringRes
import com.calrotix.app.R

/**
 * Plant species grown by focus sessions and habits. Stored by name; the declaration order is the
 * one the switch tables in app/timer follow. [tier] is the species' own rarity.
 */
enum class TreeType(@StringRes val labelRes: Int, val tier: TreeRarity = TreeRarity.COMMON) {
    /**
     * The first nine species take the default COMMON tier.
     */
    PINE(R.string.tree_pine),
    OAK(R.string.tree_oak),
    SAKURA(R.string.tree_sakura),
    BAMBOO(R.string.tree_bamboo),
    CACTUS(R.string.tree_cactus),
    MAPLE(R.string.tree_maple),
    FLOWER(R.string.tree_flower),
    BUSH(R.string.tree_bush),
    MUSHROOM(R.string.tree_mushroom),
    /**
     * The rare tiers sit in a block in the middle of the list, and COMMON species resume after it
     * at SPRUCE.
     */
    GOLDEN_TREE(R.string.tree_golden_tree, TreeRarity.LEGENDARY),
    WILLOW_GOLD(R.string.tree_willow_gold, TreeRarity.LEGENDARY),
    SUN_BLOOM(R.string.tree_sun_bloom, TreeRarity.LEGENDARY),
    MOONFLOWER(R.string.tree_moonflower, TreeRarity.LEGENDARY),
    RAINBOW_EUCALYPTUS(R.string.tree_rainbow_eucalyptus, TreeRarity.MYTHIC),
    DRAGON_TREE(R.string.tree_dragon_tree, TreeRarity.MYTHIC),
    BAOBAB(R.string.tree_baobab, TreeRarity.MYTHIC),
    WELWITSCHIA(R.string.tree_welwitschia, TreeRarity.MYTHIC),
    SPRUCE(R.string.tree_spruce),
    ROWAN(R.string.tree_rowan),
    WILLOW(R.string.tree_willow),
    BIRCH(R.string.tree_birch),
    MAPLE_JAPANESE(R.string.tree_maple_japanese),
    OLIVE(R.string.tree_olive),
    FERN(R.string.tree_fern),
    LAVENDER(R.string.tree_lavender),
    SUNFLOWER(R.string.tree_sunflower),
    SUCCULENT(R.string.tree_succulent),
    MOSS_STONE(R.string.tree_moss_stone),
    BONSAI(R.string.tree_bonsai),
    LINDEN(R.string.tree_linden),
    CHESTNUT(R.string.tree_chestnut),
    LARCH(R.string.tree_larch),
    ASPEN(R.string.tree_aspen),
    APPLE(R.string.tree_apple),
    PEAR(R.string.tree_pear),
    MAGNOLIA(R.string.tree_magnolia),
    RHODODENDRON(R.string.tree_rhododendron),
    HYDRANGEA(R.string.tree_hydrangea),
    HEATHER(R.string.tree_heather),
    ROSEMARY(R.string.tree_rosemary),
    BLUEBERRY(R.string.tree_blueberry),
    IRIS(R.string.tree_iris),
    PEONY(R.string.tree_peony),
    POPPY(R.string.tree_poppy),
    FOXGLOVE(R.string.tree_foxglove),
    LILY_OF_THE_VALLEY(R.string.tree_lily_of_the_valley),
    CYCLAMEN(R.string.tree_cyclamen),
    /**
     * A second block of LEGENDARY species follows the later commons, so the tiers are not grouped
     * in one place.
     */
    SAKURA_BLOOM(R.string.tree_sakura_bloom, TreeRarity.LEGENDARY),
    GINKGO(R.string.tree_ginkgo, TreeRarity.LEGENDARY),
    WISTERIA(R.string.tree_wisteria, TreeRarity.LEGENDARY),
    MAPLE_CRIMSON(R.string.tree_maple_crimson, TreeRarity.LEGENDARY),
    /**
     * Of the 53 entries, 8 are LEGENDARY and 6 are MYTHIC.
     */
    PROTEA(R.string.tree_protea, TreeRarity.MYTHIC),
    GLOW_MYCELIUM(R.string.tree_glow_mycelium, TreeRarity.MYTHIC);

    /**
     * common() keeps declaration order and returns 39 of the 53 species, while pomodoroPool()
     * returns all 53.
     */
    companion object {
        /** Species of the COMMON tier: the ones a habit may pick. */
        fun common(): List<TreeType> = entries.filter { it.tier == TreeRarity.COMMON }

        /** Species a pomodoro work phase draws its tree from: every species, rare ones included. */
        fun pomodoroPool(): List<TreeType> = entries
    }
}

/*
 * Holds the autumn skins of the plants as enum entries. Each entry pairs two drawable resource ids
 * with three per-channel scale factors, and `tint` turns those factors into a colour matrix when
 * it is read. The scale fields are private, so `tint` is the only way callers see them. Entries
 * differ only in their resources and factors and have no behaviour of their own.
 */
package app.timer

import androidx.compose.ui.graphics.ColorMatrix
import com.calrotix.app.R

/**
 * The autumn skin of a plant: its sprite ([icon]), the ground drawn under it ([kind]) and the colour
 * matrix that warms the sprite ([tint]). TreeIcon maps each TreeType to one entry; grouped entries
 * (NEEDLES, GRASS, GOLD...) are shared by several types.
 */
enum class DispatchingMapper(val icon: Int, val kind: Int, private val red: Float, private val green: Float, private val blue: Float) {
    /**
     * The usual warm shift is 1.1, 0.8 and 0.5: a pixel channel of 200 becomes 220 in red, 160 in
     * green and 100 in blue, so greens lean toward orange.
     */
    LINDEN(R.drawable.tree_linden_autumn, R.drawable.autumn_ground_linden, 1.1f, 0.8f, 0.5f),
    HORSE_CHESTNUT(R.drawable.tree_horse_chestnut_autumn, R.drawable.autumn_ground_horse_chestnut, 1.1f, 0.8f, 0.5f),
    LARCH(R.drawable.tree_larch_autumn, R.drawable.autumn_ground_larch, 1.1f, 0.8f, 0.5f),
    ASPEN(R.drawable.tree_aspen_autumn, R.drawable.autumn_ground_aspen, 1.1f, 0.8f, 0.5f),
    APPLE(R.drawable.tree_apple_autumn, R.drawable.autumn_ground_apple, 1.1f, 0.8f, 0.5f),
    PEAR(R.drawable.tree_pear_autumn, R.drawable.autumn_ground_pear, 1.1f, 0.8f, 0.5f),
    MAGNOLIA(R.drawable.tree_magnolia_autumn, R.drawable.autumn_ground_magnolia, 1.1f, 0.8f, 0.5f),
    RHODODENDRON(R.drawable.tree_rhododendron_autumn, R.drawable.autumn_ground_rhododendron, 1.1f, 0.8f, 0.5f),
    HYDRANGEA(R.drawable.tree_hydrangea_autumn, R.drawable.autumn_ground_hydrangea, 1.1f, 0.8f, 0.5f),
    HEATHER(R.drawable.tree_heather_autumn, R.drawable.autumn_ground_heather, 1.1f, 0.8f, 0.5f),
    ROSEMARY(R.drawable.tree_rosemary_autumn, R.drawable.autumn_ground_rosemary, 1.1f, 0.8f, 0.5f),
    BLUEBERRY(R.drawable.tree_blueberry_autumn, R.drawable.autumn_ground_blueberry, 1.1f, 0.8f, 0.5f),
    IRIS(R.drawable.tree_iris_autumn, R.drawable.autumn_ground_iris, 1.1f, 0.8f, 0.5f),
    PEONY(R.drawable.tree_peony_autumn, R.drawable.autumn_ground_peony, 1.1f, 0.8f, 0.5f),
    POPPY(R.drawable.tree_poppy_autumn, R.drawable.autumn_ground_poppy, 1.1f, 0.8f, 0.5f),
    FOXGLOVE(R.drawable.tree_foxglove_autumn, R.drawable.autumn_ground_foxglove, 1.1f, 0.8f, 0.5f),
    LILY_OF_THE_VALLEY(R.drawable.tree_lily_of_the_valley_autumn, R.drawable.autumn_ground_lily_of_the_valley, 1.1f, 0.8f, 0.5f),
    CYCLAMEN(R.drawable.tree_cyclamen_autumn, R.drawable.autumn_ground_cyclamen, 1.1f, 0.8f, 0.5f),
    /**
     * Milder than the default: red is kept at 1.0 and blue only drops to 0.7.
     */
    NEEDLES(R.drawable.tree_needles_autumn, R.drawable.autumn_ground_needles, 1.0f, 0.9f, 0.7f),
    GRASS(R.drawable.tree_grass_autumn, R.drawable.autumn_ground_grass, 1.1f, 0.9f, 0.55f),
    LEAVES(R.drawable.tree_leaves_autumn, R.drawable.autumn_ground_leaves, 1.1f, 0.8f, 0.5f),
    CHERRY(R.drawable.tree_cherry_autumn, R.drawable.autumn_ground_cherry, 1.1f, 0.8f, 0.5f),
    FLOWERING_CHERRY(R.drawable.tree_flowering_cherry_autumn, R.drawable.autumn_ground_flowering_cherry, 1.1f, 0.8f, 0.5f),
    WISTERIA(R.drawable.tree_wisteria_autumn, R.drawable.autumn_ground_wisteria, 1.1f, 0.8f, 0.5f),
    GOLD(R.drawable.tree_gold_autumn, R.drawable.autumn_ground_gold, 1.15f, 1.0f, 0.5f),
    RUSSET(R.drawable.tree_russet_autumn, R.drawable.autumn_ground_russet, 1.0f, 0.7f, 0.45f),
    /**
     * The widest split of all entries: red rises by a fifth while green falls to 0.55.
     */
    SCARLET(R.drawable.tree_scarlet_autumn, R.drawable.autumn_ground_scarlet, 1.2f, 0.55f, 0.4f),
    BURGUNDY(R.drawable.tree_burgundy_autumn, R.drawable.autumn_ground_burgundy, 0.95f, 0.4f, 0.45f),
    CHESTNUT(R.drawable.tree_chestnut_autumn, R.drawable.autumn_ground_chestnut, 1.1f, 0.8f, 0.5f);

    /**
     * Built anew on each read, so callers can change the result freely. setToScale resets the
     * matrix to a pure diagonal, and the alpha factor of 1 keeps transparency as drawn.
     */
    val tint: ColorMatrix get() = ColorMatrix().apply { setToScale(red, green, blue, 1f) }
}

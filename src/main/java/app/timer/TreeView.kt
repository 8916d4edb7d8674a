/*
 * Draws one plant icon by choosing a drawable from the plant type and optional seasonal skin, then
 * stacking an optional ground image and the plant, both scaled and faded by growth. An autumn skin
 * resolves to a DispatchingMapper entry whose icon, kind and tint supply the sprite, ground and
 * colour matrix. Winter and New Year skins use a per-species winter sprite where one exists, plus
 * a snow ground; in every other case the species' base sprite is drawn. Non-highlighted plants are
 * desaturated and drawn without ground, and a highlighted New Year plant is handed to
 * AppUtils.NewYearTree.
 */
@file:JvmName("TreeView")

package app.timer

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.onboarding.AppUtils
import com.calrotix.app.R
import com.calrotix.app.domain.model.PlantSkin
import com.calrotix.app.domain.model.TreeRarity
import com.calrotix.app.domain.model.TreeType

private val GrayDark = Color(0xFF8A8A8A)
private val GrayLight = Color(0xFFB6B6B6)
private val GrayMedium = Color(0xFFA0A0A0)

/**
 * growthPercent is meant to be in 0..1, but any Float is accepted and clamped. Setting highlighted
 * to false forces grayscale and suppresses both the ground and the New Year rendering, and
 * modifier sizes the whole stack.
 */
@Composable
fun TreeIcon(
    growthPercent: Float,
    type: TreeType,
    modifier: Modifier,
    highlighted: Boolean = true,
    rarity: TreeRarity = TreeRarity.COMMON,
    showBadge: Boolean = true,
    skin: PlantSkin? = null
) {
    // Out-of-range growth is clamped before use, so 1.7 draws like 1 and -0.3 like 0, which keeps
    // scale within 0.6..1 and alpha within 0.35..1.
    val clamped = growthPercent.coerceIn(0f, 1f)
    // Осенний скин: у каждого вида свой спрайт, подложка и цветовая матрица
    val autumnKind = if (skin == PlantSkin.AUTUMN) when (type) {
        // This when has no else, so it must name every TreeType. A new type will not compile until
        // it is added here and to the base sprite table further down; the winter table has an else
        // and needs no entry.
        TreeType.LINDEN -> DispatchingMapper.LINDEN; TreeType.CHESTNUT -> DispatchingMapper.HORSE_CHESTNUT
        TreeType.LARCH -> DispatchingMapper.LARCH; TreeType.ASPEN -> DispatchingMapper.ASPEN
        TreeType.APPLE -> DispatchingMapper.APPLE; TreeType.PEAR -> DispatchingMapper.PEAR
        TreeType.MAGNOLIA -> DispatchingMapper.MAGNOLIA; TreeType.RHODODENDRON -> DispatchingMapper.RHODODENDRON
        TreeType.HYDRANGEA -> DispatchingMapper.HYDRANGEA; TreeType.HEATHER -> DispatchingMapper.HEATHER
        TreeType.ROSEMARY -> DispatchingMapper.ROSEMARY; TreeType.BLUEBERRY -> DispatchingMapper.BLUEBERRY
        TreeType.IRIS -> DispatchingMapper.IRIS; TreeType.PEONY -> DispatchingMapper.PEONY
        TreeType.POPPY -> DispatchingMapper.POPPY; TreeType.FOXGLOVE -> DispatchingMapper.FOXGLOVE
        TreeType.LILY_OF_THE_VALLEY -> DispatchingMapper.LILY_OF_THE_VALLEY; TreeType.CYCLAMEN -> DispatchingMapper.CYCLAMEN
        // Several species share one entry, e.g. PINE, SPRUCE and BONSAI all use the NEEDLES entry,
        // so changing that entry changes every species mapped to it.
        TreeType.PINE, TreeType.SPRUCE, TreeType.BONSAI -> DispatchingMapper.NEEDLES
        TreeType.BAMBOO, TreeType.OLIVE, TreeType.CACTUS, TreeType.FLOWER, TreeType.LAVENDER,
        TreeType.SUNFLOWER, TreeType.SUCCULENT, TreeType.PROTEA, TreeType.SUN_BLOOM, TreeType.MOONFLOWER,
        TreeType.DRAGON_TREE, TreeType.BAOBAB, TreeType.WELWITSCHIA -> DispatchingMapper.GRASS
        TreeType.MOSS_STONE, TreeType.RAINBOW_EUCALYPTUS, TreeType.GLOW_MYCELIUM -> DispatchingMapper.LEAVES
        TreeType.SAKURA -> DispatchingMapper.CHERRY
        TreeType.SAKURA_BLOOM -> DispatchingMapper.FLOWERING_CHERRY
        TreeType.WISTERIA -> DispatchingMapper.WISTERIA
        TreeType.BIRCH, TreeType.WILLOW, TreeType.WILLOW_GOLD, TreeType.GINKGO, TreeType.ROWAN -> DispatchingMapper.GOLD
        TreeType.OAK, TreeType.FERN, TreeType.GOLDEN_TREE -> DispatchingMapper.RUSSET
        TreeType.MAPLE, TreeType.BUSH -> DispatchingMapper.SCARLET
        TreeType.MAPLE_JAPANESE, TreeType.MAPLE_CRIMSON -> DispatchingMapper.BURGUNDY
        TreeType.MUSHROOM -> DispatchingMapper.CHESTNUT
    } else null
    // New Year counts as winter, so it also gets winter sprites and the snow ground. Autumn and
    // winter never combine, because skin holds a single value.
    val isNewYear = skin == PlantSkin.NEW_YEAR
    val winter = skin == PlantSkin.WINTER || isNewYear
    // Зимние спрайты есть не у всех видов; остальные рисуются обычным спрайтом
    val winterIcon = if (winter) when (type) {
        // Species without a winter sprite fall to the else branch, e.g. BAMBOO under a winter skin
        // keeps its base sprite but still sits on snow.
        TreeType.OAK -> R.drawable.tree_oak_winter
        TreeType.SAKURA -> R.drawable.tree_sakura_winter
        TreeType.MAPLE -> R.drawable.tree_maple_winter
        TreeType.ROWAN -> R.drawable.tree_rowan_winter
        TreeType.WILLOW -> R.drawable.tree_willow_winter
        TreeType.BIRCH -> R.drawable.tree_birch_winter
        TreeType.MAPLE_JAPANESE -> R.drawable.tree_maple_japanese_winter
        TreeType.LINDEN -> R.drawable.tree_linden_winter
        TreeType.CHESTNUT -> R.drawable.tree_chestnut_winter
        TreeType.LARCH -> R.drawable.tree_larch_winter
        TreeType.ASPEN -> R.drawable.tree_aspen_winter
        TreeType.APPLE -> R.drawable.tree_apple_winter
        TreeType.PEAR -> R.drawable.tree_pear_winter
        TreeType.MAGNOLIA -> R.drawable.tree_magnolia_winter
        TreeType.GOLDEN_TREE -> R.drawable.tree_golden_winter
        TreeType.WILLOW_GOLD -> R.drawable.tree_willow_gold_winter
        TreeType.SAKURA_BLOOM -> R.drawable.tree_sakura_bloom_winter
        TreeType.GINKGO -> R.drawable.tree_ginkgo_winter
        TreeType.WISTERIA -> R.drawable.tree_wisteria_winter
        TreeType.MAPLE_CRIMSON -> R.drawable.tree_maple_crimson_winter
        TreeType.PINE -> R.drawable.tree_pine_winter
        TreeType.SPRUCE -> R.drawable.tree_spruce_winter
        TreeType.POPPY -> R.drawable.tree_poppy_winter
        TreeType.SUNFLOWER -> R.drawable.tree_sunflower_winter
        TreeType.LAVENDER -> R.drawable.tree_lavender_winter
        TreeType.LILY_OF_THE_VALLEY -> R.drawable.tree_lily_of_the_valley_winter
        else -> null
    } else null
    // Приоритет: осенний спрайт, затем зимний, затем базовый спрайт вида
    val idPlant = autumnKind?.icon ?: winterIcon ?: when (type) {
        // This table has no else and must list every TreeType, so idPlant is never null. It is
        // reached only when no autumn or winter sprite was found.
        TreeType.PINE -> R.drawable.tree_pine
        TreeType.OAK -> R.drawable.tree_oak
        TreeType.SAKURA -> R.drawable.tree_sakura
        TreeType.BAMBOO -> R.drawable.tree_bamboo
        TreeType.CACTUS -> R.drawable.tree_cactus
        TreeType.MAPLE -> R.drawable.tree_maple
        TreeType.FLOWER -> R.drawable.tree_flower
        TreeType.BUSH -> R.drawable.tree_bush
        TreeType.MUSHROOM -> R.drawable.tree_mushroom
        TreeType.GOLDEN_TREE -> R.drawable.tree_golden
        TreeType.WILLOW_GOLD -> R.drawable.tree_willow_gold
        TreeType.SUN_BLOOM -> R.drawable.tree_sun_bloom
        TreeType.MOONFLOWER -> R.drawable.tree_moonflower
        TreeType.RAINBOW_EUCALYPTUS -> R.drawable.tree_rainbow_eucalyptus
        TreeType.DRAGON_TREE -> R.drawable.tree_dragon_tree
        TreeType.BAOBAB -> R.drawable.tree_baobab
        TreeType.WELWITSCHIA -> R.drawable.tree_welwitschia
        TreeType.SPRUCE -> R.drawable.tree_spruce
        TreeType.ROWAN -> R.drawable.tree_rowan
        TreeType.WILLOW -> R.drawable.tree_willow
        TreeType.BIRCH -> R.drawable.tree_birch
        TreeType.MAPLE_JAPANESE -> R.drawable.tree_maple_japanese
        TreeType.OLIVE -> R.drawable.tree_olive
        TreeType.FERN -> R.drawable.tree_fern
        TreeType.LAVENDER -> R.drawable.tree_lavender
        TreeType.SUNFLOWER -> R.drawable.tree_sunflower
        TreeType.SUCCULENT -> R.drawable.tree_succulent
        TreeType.MOSS_STONE -> R.drawable.tree_moss_stone
        TreeType.BONSAI -> R.drawable.tree_bonsai
        TreeType.LINDEN -> R.drawable.tree_linden
        TreeType.CHESTNUT -> R.drawable.tree_chestnut
        TreeType.LARCH -> R.drawable.tree_larch
        TreeType.ASPEN -> R.drawable.tree_aspen
        TreeType.APPLE -> R.drawable.tree_apple
        TreeType.PEAR -> R.drawable.tree_pear
        TreeType.MAGNOLIA -> R.drawable.tree_magnolia
        TreeType.RHODODENDRON -> R.drawable.tree_rhododendron
        TreeType.HYDRANGEA -> R.drawable.tree_hydrangea
        TreeType.HEATHER -> R.drawable.tree_heather
        TreeType.ROSEMARY -> R.drawable.tree_rosemary
        TreeType.BLUEBERRY -> R.drawable.tree_blueberry
        TreeType.IRIS -> R.drawable.tree_iris
        TreeType.PEONY -> R.drawable.tree_peony
        TreeType.POPPY -> R.drawable.tree_poppy
        TreeType.FOXGLOVE -> R.drawable.tree_foxglove
        TreeType.LILY_OF_THE_VALLEY -> R.drawable.tree_lily_of_the_valley
        TreeType.CYCLAMEN -> R.drawable.tree_cyclamen
        TreeType.SAKURA_BLOOM -> R.drawable.tree_sakura_bloom
        TreeType.GINKGO -> R.drawable.tree_ginkgo
        TreeType.WISTERIA -> R.drawable.tree_wisteria
        TreeType.MAPLE_CRIMSON -> R.drawable.tree_maple_crimson
        TreeType.PROTEA -> R.drawable.tree_protea
        TreeType.GLOW_MYCELIUM -> R.drawable.tree_glow_mycelium
    }
    // Подложка под деревом: снег зимой или осенняя подложка вида
    val ground = if (winter) R.drawable.winter_ground_snow else autumnKind?.kind
    // Неактивное дерево рисуется в оттенках серого
    val tint = remember(highlighted, autumnKind) {
        // A saturation of 0 makes the sprite grayscale and takes precedence over any autumn tint.
        if (!highlighted) {
            ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
        } else {
            // Highlighted plants get the autumn colour matrix when the entry defines one.
            // Otherwise tint stays null and the sprite is drawn unfiltered.
            autumnKind?.tint?.let { ColorFilter.colorMatrix(it) }
        }
    }

    // Children are drawn in order, so the ground image is painted first and the plant lies over
    // it.
    Box(modifier = modifier, contentAlignment = Alignment.BottomCenter) {
        Canvas(modifier = Modifier.fillMaxSize()) {}
        // Дерево растёт с 60% размера и проявляется с 35% непрозрачности
        val plantModifier = Modifier.fillMaxSize()
            .scale(0.4f * clamped + 0.6f)
            .alpha(clamped * 0.65f + 0.35f)
        // The ground reuses plantModifier, so it scales and fades with growth: at growthPercent
        // 0.5, scale is 0.4*0.5+0.6 = 0.8 and alpha is 0.5*0.65+0.35 = 0.675.
        if (highlighted && ground != null) {
            // The ground image takes no colour filter, so it stays in full colour even under an
            // autumn tint.
            Image(
                painter = painterResource(ground),
                contentDescription = null,
                modifier = plantModifier,
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Crop
            )
        }
        // NewYearTree gets no colorFilter. In this branch the plant is highlighted and not
        // autumn, so tint would be null anyway.
        if (isNewYear && highlighted) {
            // NewYearTree receives the resolved sprite, which is the winter sprite when the type
            // has one and the base sprite otherwise.
            AppUtils.NewYearTree(treeRes = idPlant, type = type, modifier = plantModifier)
        } else {
            // This branch draws every non-highlighted plant, New Year ones included, and every
            // highlighted plant outside the New Year skin, with tint supplying either grayscale or
            // the autumn matrix.
            Image(
                painter = painterResource(idPlant),
                contentDescription = null,
                modifier = plantModifier,
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Crop,
                colorFilter = tint
            )
        }
    }
}

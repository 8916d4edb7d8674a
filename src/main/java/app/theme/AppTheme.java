/*
 * Holds every colour scheme, accent palette and shape set the theme can use as static constants,
 * and chooses among them while composing. themedContent reads the system night-mode bits from the
 * current Configuration. It then picks one of eight style-and-option combinations, each with a
 * light and a dark variant. The accent palette and the UI style are pushed down through two static
 * composition locals. The chosen ColorScheme and Shapes travel inside the ScreenContentLambda that
 * renders the content. All constants are static finals, built once when the class initialises and
 * handed out as the same instances on every call.
 */
package app.theme;

import app.imaging.InitialValueSupplier;

import app.group.viewmodel.ActionLambda;
import app.group.viewmodel.ScreenContentLambda;
import app.ui.panels.Palette;


import android.content.res.Configuration;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Shapes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.calrotix.app.domain.model.ThemeOption;
import com.calrotix.app.domain.model.UiStyle;


/**
 * Acts purely as a holder of static members: it is abstract, has no instance fields, and nothing
 * in it needs an instance to be created.
 */
public abstract class AppTheme {

    // ======== Accent palettes (light / dark per ThemeOption) ========

    public static final Palette defaultLightPalette = ThemeValues.palette(
            ColorKt.Color(4291552245L), ColorKt.Color(4294308060L), ColorKt.Color(4294434720L),
            ColorKt.Color(4289974180L), ColorKt.Color(4288528016L), ColorKt.Color(4287081596L),
            ColorKt.Color(4287604866L)
    );

    /**
     * Each Palette takes seven colours in the slot order ThemeValues.palette defines. The seventh
     * colour here appears again, as a separate literal, in the seventh slot of every Aurora dark
     * palette. Likewise, defaultLightPalette's seventh colour is repeated in every Aurora light
     * palette. The copies are independent literals, so changing one leaves the Aurora copies
     * untouched.
     */
    public static final Palette defaultDarkPalette = ThemeValues.palette(
            ColorKt.Color(4279969589L), ColorKt.Color(4281088563L), ColorKt.Color(4293453001L),
            ColorKt.Color(4282011452L), ColorKt.Color(4281419055L), ColorKt.Color(4280760870L),
            ColorKt.Color(4281220394L)
    );

    /**
     * Violet, rose and amber palettes use the same seven-slot layout, but each of them carries its
     * own seventh colour instead of repeating the default one the way the Aurora palettes do.
     */
    public static final Palette violetLightPalette = ThemeValues.palette(
            ColorKt.Color(4293187320L), ColorKt.Color(4294832116L), ColorKt.Color(4294365152L),
            ColorKt.Color(4291014368L), ColorKt.Color(4289302481L), ColorKt.Color(4287525564L),
            ColorKt.Color(4288447172L)
    );

    public static final Palette violetDarkPalette = ThemeValues.palette(
            ColorKt.Color(4280425011L), ColorKt.Color(4281541693L), ColorKt.Color(4293314784L),
            ColorKt.Color(4283054694L), ColorKt.Color(4282265432L), ColorKt.Color(4281476426L),
            ColorKt.Color(4282002516L)
    );

    public static final Palette roseLightPalette = ThemeValues.palette(
            ColorKt.Color(4294171112L), ColorKt.Color(4294764760L), ColorKt.Color(4294363560L),
            ColorKt.Color(4291672240L), ColorKt.Color(4291398300L), ColorKt.Color(4289218922L),
            ColorKt.Color(4287388258L)
    );

    public static final Palette roseDarkPalette = ThemeValues.palette(
            ColorKt.Color(4280948256L), ColorKt.Color(4282195992L), ColorKt.Color(4293441736L),
            ColorKt.Color(4283052088L), ColorKt.Color(4285214274L), ColorKt.Color(4287376972L),
            ColorKt.Color(4282198050L)
    );

    public static final Palette amberLightPalette = ThemeValues.palette(
            ColorKt.Color(4294369976L), ColorKt.Color(4293966200L), ColorKt.Color(4293432894L),
            ColorKt.Color(4292393354L), ColorKt.Color(4290809678L), ColorKt.Color(4288440878L),
            ColorKt.Color(4285418024L)
    );

    public static final Palette amberDarkPalette = ThemeValues.palette(
            ColorKt.Color(4280556048L), ColorKt.Color(4282197008L), ColorKt.Color(4293437536L),
            ColorKt.Color(4283054114L), ColorKt.Color(4282199064L), ColorKt.Color(4285220126L),
            ColorKt.Color(4281212944L)
    );

    // ======== Composition locals for the accent palette and the UI style ========

    public static final StaticProvidableCompositionLocal<Palette> bodyTypography =
            new StaticProvidableCompositionLocal<>(new InitialValueSupplier(19));

    /**
     * Like bodyTypography above it, this is a static local. Readers get the value from
     * InitialValueSupplier unless an enclosing CompositionLocalProvider supplies one. A change in
     * the provided value recomposes the whole provided subtree rather than only the places that
     * read it. It is declared with a raw type, so values read through it are untyped and must be
     * cast to UiStyle by the reader.
     */
    public static final StaticProvidableCompositionLocal localUiStyle =
            new StaticProvidableCompositionLocal(new InitialValueSupplier(20));

    // ======== Full colour schemes: light/dark per ThemeOption plus AuroraStyle ========

    // Default
    public static final ColorScheme defaultLightColorScheme = ThemeValues.light(1006130192, 8,
            ColorKt.Color(4282280769L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4291093438L),
            ColorKt.Color(4279119381L),
            ColorKt.Color(4286211656L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4293911240L),
            ColorKt.Color(4281543192L),
            ColorKt.Color(4282676347L),
            ColorKt.Color(4291553516L),
            ColorKt.Color(4294637292L),
            ColorKt.Color(4294637292L),
            ColorKt.Color(4280360728L),
            ColorKt.Color(4293518032L),
            ColorKt.Color(4283518530L),
            ColorKt.Color(4286807920L),
            ColorKt.Color(4293913050L),
            ColorKt.Color(4293518290L),
            ColorKt.Color(4293123531L),
            ColorKt.Color(4294242274L),
            ColorKt.Color(4294966515L)
    );

    /**
     * ThemeValues.dark takes two leading ints and twenty colour values, one fewer than the light
     * factory, so arguments cannot be copied position for position between a light call and a dark
     * call. In every dark call here, the fourth colour repeats the third colour of the matching
     * light scheme, and the tenth and eleventh colours are the same value.
     */
    public static final ColorScheme defaultDarkColorScheme = ThemeValues.dark(1006130512, 8,
            ColorKt.Color(4288926368L),
            ColorKt.Color(4278922515L),
            ColorKt.Color(4280961582L),
            ColorKt.Color(4291093438L),
            ColorKt.Color(4291737228L),
            0L,
            ColorKt.Color(4283055914L),
            ColorKt.Color(4288531410L),
            ColorKt.Color(4280961616L),
            ColorKt.Color(4279572250L),
            ColorKt.Color(4279572250L),
            ColorKt.Color(4293124568L),
            ColorKt.Color(4280757030L),
            ColorKt.Color(4290558380L),
            ColorKt.Color(4287071354L),
            ColorKt.Color(4280164900L),
            ColorKt.Color(4280625707L),
            ColorKt.Color(4281086515L),
            ColorKt.Color(4279901471L),
            ColorKt.Color(4279243284L)
    );

    // Violet
    public static final ColorScheme violetLightColorScheme = ThemeValues.light(1006130192, 8,
            ColorKt.Color(4285285816L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4293252863L),
            ColorKt.Color(4280422748L),
            ColorKt.Color(4289219718L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294629356L),
            ColorKt.Color(4282191404L),
            ColorKt.Color(4284181424L),
            ColorKt.Color(4292731391L),
            ColorKt.Color(4294702847L),
            ColorKt.Color(4294702847L),
            ColorKt.Color(4280359976L),
            ColorKt.Color(4293648626L),
            ColorKt.Color(4283649118L),
            ColorKt.Color(4287004306L),
            ColorKt.Color(4294044407L),
            ColorKt.Color(4293649650L),
            ColorKt.Color(4293255148L),
            ColorKt.Color(4294373627L),
            ColorKt.Color(4294966271L)
    );

    /**
     * Differs from every other dark call in two places. Its first int is 1006130448 instead of
     * 1006130512, and its sixth argument is a ColorKt.Color value where the others pass 0L.
     * Copying another dark call's argument list over this one would change both.
     */
    public static final ColorScheme violetDarkColorScheme = ThemeValues.dark(1006130448, 8,
            ColorKt.Color(4291804415L),
            ColorKt.Color(4281737072L),
            ColorKt.Color(4283316105L),
            ColorKt.Color(4293252863L),
            ColorKt.Color(4294095576L),
            ColorKt.Color(4283699262L),
            ColorKt.Color(4286200416L),
            ColorKt.Color(4290364415L),
            ColorKt.Color(4282272911L),
            ColorKt.Color(4279768095L),
            ColorKt.Color(4279768095L),
            ColorKt.Color(4293386478L),
            ColorKt.Color(4281017651L),
            ColorKt.Color(4291346642L),
            ColorKt.Color(4287728025L),
            ColorKt.Color(4280491307L),
            ColorKt.Color(4280951859L),
            ColorKt.Color(4281412154L),
            ColorKt.Color(4280162598L),
            ColorKt.Color(4279373337L)
    );

    // Rose
    public static final ColorScheme roseLightColorScheme = ThemeValues.light(1006130192, 8,
            ColorKt.Color(4289216092L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294957539L),
            ColorKt.Color(4282189337L),
            ColorKt.Color(4284250706L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4292668110L),
            ColorKt.Color(4279971346L),
            ColorKt.Color(4287327551L),
            ColorKt.Color(4294959023L),
            ColorKt.Color(4294964981L),
            ColorKt.Color(4294964981L),
            ColorKt.Color(4280750871L),
            ColorKt.Color(4294172384L),
            ColorKt.Color(4283581255L),
            ColorKt.Color(4286870391L),
            ColorKt.Color(4294765290L),
            ColorKt.Color(4294370532L),
            ColorKt.Color(4293975774L),
            ColorKt.Color(4294963439L),
            ColorKt.Color(4294967295L)
    );

    /**
     * Its thirteenth colour is the same literal as roseLightColorScheme's fifteenth. Its third
     * colour reappears as the sixth accent of auroraRoseDarkPalette rather than of
     * roseDarkPalette.
     */
    public static final ColorScheme roseDarkColorScheme = ThemeValues.dark(1006130512, 8,
            ColorKt.Color(4294947012L),
            ColorKt.Color(4284354348L),
            ColorKt.Color(4286392387L),
            ColorKt.Color(4294957539L),
            ColorKt.Color(4290827438L),
            0L,
            ColorKt.Color(4282142514L),
            ColorKt.Color(4292131203L),
            ColorKt.Color(4285223202L),
            ColorKt.Color(4280227095L),
            ColorKt.Color(4280227095L),
            ColorKt.Color(4293844704L),
            ColorKt.Color(4283581255L),
            ColorKt.Color(4292264389L),
            ColorKt.Color(4288580495L),
            ColorKt.Color(4280950561L),
            ColorKt.Color(4281674032L),
            ColorKt.Color(4282397242L),
            ColorKt.Color(4280687389L),
            ColorKt.Color(4279635472L)
    );

    // Amber
    public static final ColorScheme amberLightColorScheme = ThemeValues.light(1006130192, 8,
            ColorKt.Color(4289225502L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294958264L),
            ColorKt.Color(4281998848L),
            ColorKt.Color(4286206515L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4293844165L),
            ColorKt.Color(4281015048L),
            ColorKt.Color(4287318589L),
            ColorKt.Color(4294957778L),
            ColorKt.Color(4294965488L),
            ColorKt.Color(4294965488L),
            ColorKt.Color(4280556047L),
            ColorKt.Color(4293976268L),
            ColorKt.Color(4283581492L),
            ColorKt.Color(4286870625L),
            ColorKt.Color(4294437850L),
            ColorKt.Color(4294043092L),
            ColorKt.Color(4293648334L),
            ColorKt.Color(4294767076L),
            ColorKt.Color(4294967295L)
    );

    /**
     * As in the rose pair, the thirteenth colour here equals the fifteenth colour of
     * amberLightColorScheme. The light and dark amber schemes therefore share that tone, though
     * only by repeating the literal.
     */
    public static final ColorScheme amberDarkColorScheme = ThemeValues.dark(1006130512, 8,
            ColorKt.Color(4294948976L),
            ColorKt.Color(4283049984L),
            ColorKt.Color(4285218570L),
            ColorKt.Color(4294958264L),
            ColorKt.Color(4293050526L),
            0L,
            ColorKt.Color(4284235554L),
            ColorKt.Color(4294948001L),
            ColorKt.Color(4285411107L),
            ColorKt.Color(4279833356L),
            ColorKt.Color(4279833356L),
            ColorKt.Color(4293779667L),
            ColorKt.Color(4283581492L),
            ColorKt.Color(4292134062L),
            ColorKt.Color(4288450168L),
            ColorKt.Color(4280688148L),
            ColorKt.Color(4281411611L),
            ColorKt.Color(4282135074L),
            ColorKt.Color(4280359441L),
            ColorKt.Color(4279373063L)
    );

    // Shape tokens per ThemeOption

    public static final Shapes defaultShapes = new Shapes(
            ThemeValues.rounded(8f), ThemeValues.rounded(12f), ThemeValues.rounded(18f), ThemeValues.rounded(24f), ThemeValues.rounded(32f)
    );

    /**
     * Material3 Shapes assigns its five arguments, in order, to extraSmall, small, medium, large
     * and extraLarge, and every set here rises strictly from first to fifth. Violet is the most
     * rounded of the four option sets, going from 12 to 36 against 8 to 32 for defaultShapes.
     */
    public static final Shapes violetShapes = new Shapes(
            ThemeValues.rounded(12f), ThemeValues.rounded(16f), ThemeValues.rounded(22f), ThemeValues.rounded(28f), ThemeValues.rounded(36f)
    );

    /**
     * Rose sits between default and violet at every step; for medium, for example, it uses 20
     * against 18 for default and 22 for violet.
     */
    public static final Shapes roseShapes = new Shapes(
            ThemeValues.rounded(10f), ThemeValues.rounded(14f), ThemeValues.rounded(20f), ThemeValues.rounded(26f), ThemeValues.rounded(34f)
    );

    /**
     * Amber is the least rounded set: each slot is exactly two below defaultShapes, for example 6
     * against 8 for extraSmall and 30 against 32 for extraLarge.
     */
    public static final Shapes amberShapes = new Shapes(
            ThemeValues.rounded(6f), ThemeValues.rounded(10f), ThemeValues.rounded(16f), ThemeValues.rounded(22f), ThemeValues.rounded(30f)
    );

    // Aurora palettes

    public static final ColorScheme auroraDefaultLightColorScheme = ThemeValues.light(1006130192, 8,
            ColorKt.Color(4281298531L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4290307802L),
            ColorKt.Color(4278592799L),
            ColorKt.Color(4291065946L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294696914L),
            ColorKt.Color(4281997838L),
            ColorKt.Color(4284246954L),
            ColorKt.Color(4292731391L),
            ColorKt.Color(4294769399L),
            ColorKt.Color(4294769399L),
            ColorKt.Color(4279966747L),
            ColorKt.Color(4293257186L),
            ColorKt.Color(4283059785L),
            ColorKt.Color(4290692028L),
            ColorKt.Color(4294045416L),
            ColorKt.Color(4293650657L),
            ColorKt.Color(4293255898L),
            ColorKt.Color(4294374639L),
            ColorKt.Color(4294967295L)
    );

    /**
     * Aurora dark schemes keep the plain dark layout, including 0L in the sixth slot. Several of
     * this scheme's colours are repeated literally in auroraDarkPalette below.
     */
    public static final ColorScheme auroraDefaultDarkColorScheme = ThemeValues.dark(1006130512, 8,
            ColorKt.Color(4286567362L),
            ColorKt.Color(4278396447L),
            ColorKt.Color(4280175169L),
            ColorKt.Color(4290307802L),
            ColorKt.Color(4293436551L),
            0L,
            ColorKt.Color(4283773477L),
            ColorKt.Color(4289969648L),
            ColorKt.Color(4281547883L),
            ColorKt.Color(4279178259L),
            ColorKt.Color(4279178259L),
            ColorKt.Color(4293322464L),
            ColorKt.Color(4280231460L),
            ColorKt.Color(4290034356L),
            ColorKt.Color(4283784280L),
            ColorKt.Color(4279770909L),
            ColorKt.Color(4280231717L),
            ColorKt.Color(4280693553L),
            ColorKt.Color(4279507480L),
            ColorKt.Color(4278849037L)
    );

    /**
     * Keeps only the seventh colour of defaultLightPalette and replaces the other six. The Aurora
     * default accent therefore differs from the plain default accent in every slot but the last.
     */
    public static final Palette auroraLightPalette = ThemeValues.palette(
            ColorKt.Color(4290766557L),
            ColorKt.Color(4294697940L),
            ColorKt.Color(4294096282L),
            ColorKt.Color(4289321164L),
            ColorKt.Color(4286562994L),
            ColorKt.Color(4283339909L),
            ColorKt.Color(4287604866L)
    );

    /**
     * Its third and fourth colours are the fifth and third colours of
     * auroraDefaultDarkColorScheme. Its sixth colour is the first colour of
     * auroraDefaultLightColorScheme. A scheme edit that should carry over to the accent has to be
     * repeated here.
     */
    public static final Palette auroraDarkPalette = ThemeValues.palette(
            ColorKt.Color(4279382059L),
            ColorKt.Color(4280950298L),
            ColorKt.Color(4293436551L),
            ColorKt.Color(4280175169L),
            ColorKt.Color(4280705364L),
            ColorKt.Color(4281298531L),
            ColorKt.Color(4281220394L)
    );

    /**
     * Light calls take twenty-one colours after the two ints, and every one of them passes
     * 1006130192 first. In each of them the second and sixth colours share one value and the
     * eleventh and twelfth share another, as they do here.
     */
    public static final ColorScheme auroraVioletLightColorScheme = ThemeValues.light(1006130192, 8,
            ColorKt.Color(4285419440L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4293385471L),
            ColorKt.Color(4280488010L),
            ColorKt.Color(4289747084L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294695404L),
            ColorKt.Color(4281996074L),
            ColorKt.Color(4284378040L),
            ColorKt.Color(4292862207L),
            ColorKt.Color(4294769151L),
            ColorKt.Color(4294769151L),
            ColorKt.Color(4280031777L),
            ColorKt.Color(4293518064L),
            ColorKt.Color(4283188824L),
            ColorKt.Color(4290951888L),
            ColorKt.Color(4294044664L),
            ColorKt.Color(4293583859L),
            ColorKt.Color(4293188846L),
            ColorKt.Color(4294373884L),
            ColorKt.Color(4294967295L)
    );

    /**
     * Passes 1006130512 and 0L like the other Aurora dark calls, unlike violetDarkColorScheme. The
     * plain and Aurora violet dark schemes therefore differ in those two arguments as well as in
     * their colours.
     */
    public static final ColorScheme auroraVioletDarkColorScheme = ThemeValues.dark(1006130512, 8,
            ColorKt.Color(4291539711L),
            ColorKt.Color(4280947545L),
            ColorKt.Color(4282528111L),
            ColorKt.Color(4293385471L),
            ColorKt.Color(4293896654L),
            0L,
            ColorKt.Color(4283773002L),
            ColorKt.Color(4290429170L),
            ColorKt.Color(4281678958L),
            ColorKt.Color(4279439641L),
            ColorKt.Color(4279439641L),
            ColorKt.Color(4293386990L),
            ColorKt.Color(4280623408L),
            ColorKt.Color(4290360008L),
            ColorKt.Color(4284241515L),
            ColorKt.Color(4280031780L),
            ColorKt.Color(4280623665L),
            ColorKt.Color(4281215547L),
            ColorKt.Color(4279768607L),
            ColorKt.Color(4279044882L)
    );

    /**
     * The sixth accent repeats auroraVioletLightColorScheme's first colour, and
     * auroraVioletDarkPalette uses the same literal in its sixth slot. Both modes of Aurora violet
     * therefore share that tone.
     */
    public static final Palette auroraVioletLightPalette = ThemeValues.palette(
            ColorKt.Color(4292463861L),
            ColorKt.Color(4294695404L),
            ColorKt.Color(4293503184L),
            ColorKt.Color(4291014888L),
            ColorKt.Color(4288578006L),
            ColorKt.Color(4285419440L),
            ColorKt.Color(4287604866L)
    );

    /**
     * The third and fifth colours repeat auroraVioletDarkColorScheme's fifth and third colours.
     * Nothing links them when the app runs, so each copy must be edited on its own.
     */
    public static final Palette auroraVioletDarkPalette = ThemeValues.palette(
            ColorKt.Color(4280162099L),
            ColorKt.Color(4281211434L),
            ColorKt.Color(4293896654L),
            ColorKt.Color(4281213776L),
            ColorKt.Color(4282528111L),
            ColorKt.Color(4285419440L),
            ColorKt.Color(4281220394L)
    );

    /**
     * Follows the common light layout; its first colour is the one the matching dark scheme does
     * not repeat, unlike the third, which the dark call reuses as its fourth.
     */
    public static final ColorScheme auroraRoseLightColorScheme = ThemeValues.light(1006130192, 8,
            ColorKt.Color(4289942904L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294761702L),
            ColorKt.Color(4282191650L),
            ColorKt.Color(4285237088L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4292931028L),
            ColorKt.Color(4280234774L),
            ColorKt.Color(4288117322L),
            ColorKt.Color(4294960312L),
            ColorKt.Color(4294834937L),
            ColorKt.Color(4294834937L),
            ColorKt.Color(4280163099L),
            ColorKt.Color(4293845986L),
            ColorKt.Color(4283319877L),
            ColorKt.Color(4291082423L),
            ColorKt.Color(4294175979L),
            ColorKt.Color(4293780964L),
            ColorKt.Color(4293385949L),
            ColorKt.Color(4294505201L),
            ColorKt.Color(4294967295L)
    );

    /**
     * Same dark layout, with 0L sixth and identical tenth and eleventh colours.
     */
    public static final ColorScheme auroraRoseDarkColorScheme = ThemeValues.dark(1006130512, 8,
            ColorKt.Color(4293896640L),
            ColorKt.Color(4283044904L),
            ColorKt.Color(4285410626L),
            ColorKt.Color(4294761702L),
            ColorKt.Color(4289775776L),
            0L,
            ColorKt.Color(4281879086L),
            ColorKt.Color(4291539072L),
            ColorKt.Color(4284369442L),
            ColorKt.Color(4279636499L),
            ColorKt.Color(4279636499L),
            ColorKt.Color(4293320927L),
            ColorKt.Color(4280688415L),
            ColorKt.Color(4291345595L),
            ColorKt.Color(4284899423L),
            ColorKt.Color(4280228378L),
            ColorKt.Color(4280820258L),
            ColorKt.Color(4281477931L),
            ColorKt.Color(4279965463L),
            ColorKt.Color(4279241998L)
    );

    /**
     * Its sixth colour is the same literal as roseLightPalette's sixth, so the plain and Aurora
     * rose light accents share that slot.
     */
    public static final Palette auroraRoseLightPalette = ThemeValues.palette(
            ColorKt.Color(4293975272L),
            ColorKt.Color(4294699228L),
            ColorKt.Color(4294100142L),
            ColorKt.Color(4292657856L),
            ColorKt.Color(4291532454L),
            ColorKt.Color(4289218922L),
            ColorKt.Color(4287604866L)
    );

    /**
     * Takes its third colour from roseDarkPalette and its sixth from roseDarkColorScheme's third,
     * both from the plain rose set rather than from auroraRoseDarkColorScheme.
     */
    public static final Palette auroraRoseDarkPalette = ThemeValues.palette(
            ColorKt.Color(4280555555L),
            ColorKt.Color(4281212444L),
            ColorKt.Color(4293441736L),
            ColorKt.Color(4282198578L),
            ColorKt.Color(4284231234L),
            ColorKt.Color(4286392387L),
            ColorKt.Color(4281220394L)
    );

    /**
     * Standard light layout; its third colour is repeated as the fourth colour of
     * auroraAmberDarkColorScheme.
     */
    public static final ColorScheme auroraAmberLightColorScheme = ThemeValues.light(1006130192, 8,
            ColorKt.Color(4290016826L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294959808L),
            ColorKt.Color(4282196992L),
            ColorKt.Color(4287391044L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294107596L),
            ColorKt.Color(4281212686L),
            ColorKt.Color(4288438097L),
            ColorKt.Color(4294958806L),
            ColorKt.Color(4294834934L),
            ColorKt.Color(4294834934L),
            ColorKt.Color(4280228113L),
            ColorKt.Color(4293780178L),
            ColorKt.Color(4283319862L),
            ColorKt.Color(4290950304L),
            ColorKt.Color(4294110174L),
            ColorKt.Color(4293715158L),
            ColorKt.Color(4293320142L),
            ColorKt.Color(4294439399L),
            ColorKt.Color(4294967295L)
    );

    /**
     * Its first colour is repeated as the third accent of auroraAmberDarkPalette.
     */
    public static final ColorScheme auroraAmberDarkColorScheme = ThemeValues.dark(1006130512, 8,
            ColorKt.Color(4293439616L),
            ColorKt.Color(4282591752L),
            ColorKt.Color(4284564248L),
            ColorKt.Color(4294959808L),
            ColorKt.Color(4291866250L),
            0L,
            ColorKt.Color(4283316770L),
            ColorKt.Color(4292911504L),
            ColorKt.Color(4284494375L),
            ColorKt.Color(4279636752L),
            ColorKt.Color(4279636752L),
            ColorKt.Color(4293386454L),
            ColorKt.Color(4280754198L),
            ColorKt.Color(4291476646L),
            ColorKt.Color(4285424210L),
            ColorKt.Color(4280294165L),
            ColorKt.Color(4280886042L),
            ColorKt.Color(4281543456L),
            ColorKt.Color(4280031250L),
            ColorKt.Color(4279241994L)
    );

    /**
     * As with every Aurora light palette, the seventh colour is defaultLightPalette's.
     */
    public static final Palette auroraAmberLightPalette = ThemeValues.palette(
            ColorKt.Color(4294108356L),
            ColorKt.Color(4294101146L),
            ColorKt.Color(4293436004L),
            ColorKt.Color(4292922280L),
            ColorKt.Color(4291339378L),
            ColorKt.Color(4289230398L),
            ColorKt.Color(4287604866L)
    );

    /**
     * The third colour repeats auroraAmberDarkColorScheme's first; the other slots are its own.
     */
    public static final Palette auroraAmberDarkPalette = ThemeValues.palette(
            ColorKt.Color(4280556562L),
            ColorKt.Color(4281672212L),
            ColorKt.Color(4293439616L),
            ColorKt.Color(4283054118L),
            ColorKt.Color(4285222702L),
            ColorKt.Color(4287388206L),
            ColorKt.Color(4281220394L)
    );

    /**
     * Used by all four Aurora branches, so Aurora corner sizes do not vary with ThemeOption. The
     * first three values match roseShapes, and the last two, 28 and 36, match violetShapes.
     */
    public static final Shapes auroraShapes = new Shapes(
            ThemeValues.rounded(10f), ThemeValues.rounded(14f), ThemeValues.rounded(20f), ThemeValues.rounded(28f), ThemeValues.rounded(36f)
    );

    /**
     * Selects the light or dark colour scheme and accent palette depending on the current
     * system uiMode, together with the corner shapes for the chosen option and UI style.
     */
    public static final void themedContent(
            ThemeOption option,
            String contentName,
            UiStyle uiStyle,
            ComposableLambda buttonStyle,
            Composer composer,
            int $changed
    ) {
        // The cast requires the runtime's ComposerImpl; any other Composer implementation makes it
        // throw ClassCastException before the group is started.
        ComposerImpl $composer = (ComposerImpl) composer;
        // Opens a restart group that endRestartGroup below must close on both the skip and the
        // compose branch. The integer key has to stay stable for the runtime to match this group
        // across recompositions.
        $composer.startRestartGroup(223030800);
        // $changed packs three status bits per parameter, starting at bit 1, plus a force flag in
        // bit 0. $dirty starts as that word and gets filled in for every argument the caller left
        // undecided.
        int $dirty = $changed;
        if ((($changed & 6) == 0)) {
            // Mask 6 covers option's two status bits. If neither is set, the composer compares the
            // argument with its stored value and records 4 for changed or 2 for same.
            $dirty |= $composer.changed(option) ? 4 : 2;
        }
        if ((($changed & 48) == 0)) {
            // The same check one group higher: mask 48 for contentName, recording 32 or 16.
            $dirty |= $composer.changed(contentName) ? 32 : 16;
        }
        if ((($changed & 384) == 0)) {
            // Mask 384 for uiStyle, recording 256 when it changed and 128 when it is the same.
            $dirty |= $composer.changed(uiStyle) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            // buttonStyle is checked by instance identity through changedInstance rather than by
            // equality, with mask 3072 and the values 2048 or 1024.
            $dirty |= $composer.changedInstance(buttonStyle) ? 2048 : 1024;
        }
        // Mask 1171 keeps the force bit and each parameter's "same" bit. If all four are
        // unchanged, $dirty is 2+16+128+1024 = 1170, the test passes, and the body can be skipped.
        // If only uiStyle changed, $dirty is 2+16+256+1024 = 1298, and 1298 & 1171 = 1042, so it
        // recomposes. A set force bit also always fails the test.
        if ((($dirty & 1171) == 1170) && $composer.getSkipping()) {
            // Even when skipping, the group must stay balanced, so the runtime jumps over the
            // content composed last time instead of emitting it again.
            $composer.skipToGroupEnd();
        } else {
            // Reading LocalConfiguration through consume records a dependency. A new Configuration
            // provided there recomposes this function with a fresh uiMode.
            int localUiMode = ((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode;
            // Mask 48 isolates Android's night-mode bits, and 32 means night. A uiMode of 33 gives
            // 33 & 48 = 32, so dark; 17 gives 16, so light; an undefined night mode gives 0, so
            // light.
            boolean isDarkTheme = (localUiMode & 48) == 32;
            // Any uiStyle other than AURORA, including null, selects the plain sets, since == on
            // an enum never throws.
            boolean isAurora = uiStyle == UiStyle.AURORA;

            // All three are assigned on every branch of the chain below. Java's
            // definite-assignment rule enforces this before they reach the provider.
            ColorScheme colorScheme;
            Palette accent;
            Shapes shapes;

            // The Aurora checks come first, so with AURORA the plain violet, rose and amber
            // branches are never reached. An Aurora option other than VIOLET, ROSE or AMBER falls
            // to the Aurora default.
            if (isAurora && option == ThemeOption.VIOLET) {
                // Every branch pairs a scheme and a palette of the same mode, so a light scheme
                // never travels with a dark accent.
                colorScheme = isDarkTheme ? auroraVioletDarkColorScheme : auroraVioletLightColorScheme;
                accent = isDarkTheme ? auroraVioletDarkPalette : auroraVioletLightPalette;
                shapes = auroraShapes;
            } else if (isAurora && option == ThemeOption.ROSE) {
                colorScheme = isDarkTheme ? auroraRoseDarkColorScheme : auroraRoseLightColorScheme;
                accent = isDarkTheme ? auroraRoseDarkPalette : auroraRoseLightPalette;
                shapes = auroraShapes;
            } else if (isAurora && option == ThemeOption.AMBER) {
                colorScheme = isDarkTheme ? auroraAmberDarkColorScheme : auroraAmberLightColorScheme;
                accent = isDarkTheme ? auroraAmberDarkPalette : auroraAmberLightPalette;
                shapes = auroraShapes;
            } else if (isAurora) {
                colorScheme = isDarkTheme ? auroraDefaultDarkColorScheme : auroraDefaultLightColorScheme;
                accent = isDarkTheme ? auroraDarkPalette : auroraLightPalette;
                shapes = auroraShapes;
            } else if (option == ThemeOption.VIOLET) {
                colorScheme = isDarkTheme ? violetDarkColorScheme : violetLightColorScheme;
                accent = isDarkTheme ? violetDarkPalette : violetLightPalette;
                shapes = violetShapes;
            } else if (option == ThemeOption.ROSE) {
                colorScheme = isDarkTheme ? roseDarkColorScheme : roseLightColorScheme;
                accent = isDarkTheme ? roseDarkPalette : roseLightPalette;
                shapes = roseShapes;
            } else if (option == ThemeOption.AMBER) {
                colorScheme = isDarkTheme ? amberDarkColorScheme : amberLightColorScheme;
                accent = isDarkTheme ? amberDarkPalette : amberLightPalette;
                shapes = amberShapes;
            } else {
                // Reached for every non-Aurora option outside VIOLET, ROSE and AMBER, including a
                // null option.
                colorScheme = isDarkTheme ? defaultDarkColorScheme : defaultLightColorScheme;
                accent = isDarkTheme ? defaultDarkPalette : defaultLightPalette;
                shapes = defaultShapes;
            }

            // The accent palette is provided through bodyTypography. Despite its name, that local
            // carries the landscape Palette here. The UI style goes through localUiStyle. Both locals
            // are provided around the content, so everything it composes can read the palette and
            // the style. The chosen colour scheme and shapes, by contrast, are passed directly
            // into the content lambda together with contentName and buttonStyle.
            CompositionLocalKt.CompositionLocalProvider(
                    new ProvidedValue[]{
                            bodyTypography.provides(accent),
                            localUiStyle.provides(uiStyle)
                    },
                    (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1555333840, true,
                            new ScreenContentLambda(
                                    contentName,
                                    colorScheme,
                                    shapes,
                                    buttonStyle,
                                    6
                            )
                            , $composer, 54),
                    $composer,
                    56
            );
        }
        // Both branches converge here. endRestartGroup returns null when nothing in this scope can
        // invalidate it, and then no restart hook is registered.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart hook captures the four original arguments and the caller's $changed, not
            // the $dirty word computed above.
            endRestartGroup.updateScope(new ActionLambda(
                    option,
                    contentName,
                    uiStyle,
                    buttonStyle,
                    $changed,
                    9
            ));
        }
    }
}

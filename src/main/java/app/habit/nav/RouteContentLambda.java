/*
 * Renders one piece of a tab's bar entry as a composable Function2 taking a Composer and an int of
 * change flags, picking the piece by kind. Kind 0 draws the tab's title text, kinds 1 and 3 draw
 * its icon row, and 2 plus any other value hand the tab to the shared lambda in
 * ComposableSingletons. Each branch first checks whether it may skip, and every branch returns
 * Unit.
 */
package app.habit.nav;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.compose.AppText;
import app.ui.compose.IconRowItem;

public final class RouteContentLambda implements Function2 {
    public final int kind;
    /**
     * The tab whose titleRes or icon is drawn; it is also the argument given to the shared lambda.
     */
    public final TabItem $currentTab;

    public RouteContentLambda(TabItem tabItem, int i) {
        this.kind = i;
        // Reading the holder makes sure the shared composable lambda is initialized.
        ComposableLambdaImpl singleton = ComposableSingletons.lambda_1;
        this.$currentTab = tabItem;
    }

    /**
     * This constructor does not read ComposableSingletons, and its boolean is not stored. The
     * holder still initializes on first use in invoke, since reading lambda_1 loads the class.
     */
    public RouteContentLambda(TabItem tabItem, int i, boolean flag) {
        this.kind = i;
        this.$currentTab = tabItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                // Nothing changed and the composer may skip: jump to the end of the group.
                if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // The title text comes from the tab's string resource id, resolved through the
                    // composer.
                    String title = StringResources_androidKt.stringResource(this.$currentTab.titleRes, composer, 0);
                    Typography typography = (Typography) ((ComposerImpl) composer).consume(TypographyKt.getLocalTypography());
                    // The style is the labelSmall style of the typography read from the composer.
                    AppText.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 3, false, 1, 0, null, typography.getLabelSmall(), composer, 0, 3504, 51198);
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    IconRowItem.iconRow(this.$currentTab.icon, null, null, 0L, composer, 48, 12);
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    Integer num = 48;
                    // The tab is passed as the lambda's argument together with the composer and a
                    // fixed int flag of 48.
                    ComposableSingletons.lambda_1.invoke(this.$currentTab, composer, num);
                }
                break;
            }
            case 3: {
                Composer composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    IconRowItem.iconRow(this.$currentTab.icon, null, null, 0L, composer, 48, 12);
                }
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    Integer num = 48;
                    ComposableSingletons.lambda_1.invoke(this.$currentTab, composer, num);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

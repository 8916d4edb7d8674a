package app.habit.nav;

import T.F5_2;
import T.J2_2;
import T.k6_2;
import T.l6_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.util.K_2;

/**
 * Composable content for one tab. Kind 0 draws the title, 1 and 3 the icon, and 2 or any other
 * value the shared lambda_1 content.
 */
public final class RouteContentLambda implements Function2 {
    public final int kind;
    public final TabItem $currentTab;

    public RouteContentLambda(TabItem tabItem, int i) {
        this.kind = i;
        // Reading the holder makes sure the shared composable lambda is initialized.
        e0.b_2 singleton = ComposableSingletons.lambda_1;
        this.$currentTab = tabItem;
    }

    /**
     * Same as the two-argument constructor but without reading ComposableSingletons.lambda_1; the
     * flag is ignored.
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
                W.m_2 composer = (W.m_2) obj;
                // Only the low two bits of changed are tested below.
                changed = ((Number) obj2).intValue();
                // Nothing changed and the composer may skip: jump to the end of the group.
                if ((changed & 3) == 2 && ((W.q_2) composer).C()) {
                    ((W.q_2) composer).P();
                } else {
                    // The title string is resolved from the tab's titleRes through the composer.
                    String title = K_2.e0(composer, this.$currentTab.titleRes);
                    k6_2 typography = (k6_2) ((W.q_2) composer).k(l6_2.a);
                    // The style is the o field of the typography read from the composer.
                    F5_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 3, false, 1, 0, null, typography.o, composer, 0, 3504, 51198);
                }
                break;
            }
            case 1: {
                W.m_2 composer = (W.m_2) obj;
                changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && ((W.q_2) composer).C()) {
                    ((W.q_2) composer).P();
                } else {
                    J2_2.a(this.$currentTab.icon, null, null, 0L, composer, 48, 12);
                }
                break;
            }
            case 2: {
                W.m_2 composer = (W.m_2) obj;
                changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && ((W.q_2) composer).C()) {
                    ((W.q_2) composer).P();
                } else {
                    Integer num = 48;
                    // Relies on lambda_1 having been created, which the two-argument constructor
                    // ensures.
                    ComposableSingletons.lambda_1.invoke(this.$currentTab, composer, num);
                }
                break;
            }
            case 3: {
                W.m_2 composer = (W.m_2) obj;
                changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && ((W.q_2) composer).C()) {
                    ((W.q_2) composer).P();
                } else {
                    J2_2.a(this.$currentTab.icon, null, null, 0L, composer, 48, 12);
                }
                break;
            }
            default: {
                W.m_2 composer = (W.m_2) obj;
                changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && ((W.q_2) composer).C()) {
                    ((W.q_2) composer).P();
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

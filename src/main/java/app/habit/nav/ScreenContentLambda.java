/*
 * Replays one of two composable calls with arguments captured earlier: kinds 0, 1 and 2 call
 * MainScreenKt.MainContent, and every other kind calls TaskComposablesKt.ScheduleList. The
 * constructor chooses the mode, since the list-taking one fixes kind to 3 while the string-taking
 * one takes kind from its caller; both fill the same Object and Function slots. invoke casts each
 * slot back to the type its mode stored, then passes the composer it receives and both flag words
 * rewritten by updateChangedFlags. It always returns Unit.
 */
package app.habit.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;

import app.task.ui.SoonLayoutState;
import app.ui.tasks.TaskComposablesKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared holder for two composable restart lambdas; kind 3 draws the schedule list, the others the main content.
public final class ScreenContentLambda implements Function2 {
    public final int kind;
    /**
     * The numbered Arg slots are typed Object so both modes fit: Strings for MainContent, and
     * Lists, a SoonLayoutState and functions for ScheduleList.
     */
    public final Object $firstArg;
    public final Object $secondArg;
    public final Object $thirdArg;
    public final Object $fourthArg;
    public final boolean $flag;
    public final Object $fifthArg;
    public final Object $sixthArg;
    public final Object $seventhArg;
    public final Object $eighthArg;
    /**
     * Callback slots hold Function0 values in MainContent mode and Function1 or Function2 values
     * in ScheduleList mode.
     */
    public final Function $firstCallback;
    public final Function $secondCallback;
    public final Function $thirdCallback;
    public final Function $fourthCallback;
    public final Function $fifthCallback;
    public final Function $sixthCallback;
    public final Function $seventhCallback;
    /**
     * Change flags captured from the original call. invoke sets the lowest bit of $$changed before
     * passing it on, and passes $$changed1 changed only by updateChangedFlags.
     */
    public final int $$changed;
    public final int $$changed1;

    public ScreenContentLambda(List firstArg, List secondArg, SoonLayoutState thirdArg, List fourthArg, boolean flag, Function1 fifthArg, Function1 sixthArg, Function1 seventhArg, Function2 eighthArg, Function1 firstCallback, Function1 secondCallback, Function2 thirdCallback, Function1 fourthCallback, Function2 fifthCallback, Function1 sixthCallback, Function1 seventhCallback, int changed, int changed1) {
        // Kind 3 is outside 0 to 2, so for instances built here invoke always takes the default
        // branch, which calls ScheduleList.
        this.kind = 3;
        this.$firstArg = firstArg;
        this.$secondArg = secondArg;
        this.$thirdArg = thirdArg;
        this.$fourthArg = fourthArg;
        this.$flag = flag;
        this.$fifthArg = fifthArg;
        this.$sixthArg = sixthArg;
        this.$seventhArg = seventhArg;
        this.$eighthArg = eighthArg;
        this.$firstCallback = firstCallback;
        this.$secondCallback = secondCallback;
        this.$thirdCallback = thirdCallback;
        this.$fourthCallback = fourthCallback;
        this.$fifthCallback = fifthCallback;
        this.$sixthCallback = sixthCallback;
        this.$seventhCallback = seventhCallback;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * Strings and callbacks arrive interleaved in MainContent's order, except that the third and
     * fourth strings are adjacent. From there on, each string slot is one number ahead of its
     * callback, so eighthArg travels with seventhCallback. kind should be 0, 1 or 2, since the
     * default branch casts these slots to List and Function1, which fails on a non-null String.
     */
    public ScreenContentLambda(boolean flag, String firstArg, Function0 firstCallback, String secondArg, Function0 secondCallback, String thirdArg, String fourthArg, Function0 thirdCallback, String fifthArg, Function0 fourthCallback, String sixthArg, Function0 fifthCallback, String seventhArg, Function0 sixthCallback, String eighthArg, Function0 seventhCallback, int changed, int changed1, int kind) {
        this.kind = kind;
        this.$flag = flag;
        this.$firstArg = firstArg;
        this.$firstCallback = firstCallback;
        this.$secondArg = secondArg;
        this.$secondCallback = secondCallback;
        this.$thirdArg = thirdArg;
        this.$fourthArg = fourthArg;
        this.$thirdCallback = thirdCallback;
        this.$fifthArg = fifthArg;
        this.$fourthCallback = fourthCallback;
        this.$sixthArg = sixthArg;
        this.$fifthCallback = fifthCallback;
        this.$seventhArg = seventhArg;
        this.$sixthCallback = sixthCallback;
        this.$eighthArg = eighthArg;
        this.$seventhCallback = seventhCallback;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Arguments go back in the constructor's order. The first flag word gets its
                // lowest bit set before updateChangedFlags; for example, 6 becomes 7 and 7 stays
                // 7.
                MainScreenKt.MainContent(this.$flag, (String) this.$firstArg, (Function0) this.$firstCallback, (String) this.$secondArg, (Function0) this.$secondCallback, (String) this.$thirdArg, (String) this.$fourthArg, (Function0) this.$thirdCallback, (String) this.$fifthArg, (Function0) this.$fourthCallback, (String) this.$sixthArg, (Function0) this.$fifthCallback, (String) this.$seventhArg, (Function0) this.$sixthCallback, (String) this.$eighthArg, (Function0) this.$seventhCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kinds 0, 1 and 2 make the same call, so the kind does not change what is drawn.
                MainScreenKt.MainContent(this.$flag, (String) this.$firstArg, (Function0) this.$firstCallback, (String) this.$secondArg, (Function0) this.$secondCallback, (String) this.$thirdArg, (String) this.$fourthArg, (Function0) this.$thirdCallback, (String) this.$fifthArg, (Function0) this.$fourthCallback, (String) this.$sixthArg, (Function0) this.$fifthCallback, (String) this.$seventhArg, (Function0) this.$sixthCallback, (String) this.$eighthArg, (Function0) this.$seventhCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
                break;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                MainScreenKt.MainContent(this.$flag, (String) this.$firstArg, (Function0) this.$firstCallback, (String) this.$secondArg, (Function0) this.$secondCallback, (String) this.$thirdArg, (String) this.$fourthArg, (Function0) this.$thirdCallback, (String) this.$fifthArg, (Function0) this.$fourthCallback, (String) this.$sixthArg, (Function0) this.$fifthCallback, (String) this.$seventhArg, (Function0) this.$sixthCallback, (String) this.$eighthArg, (Function0) this.$seventhCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Flags are computed the same way as in the MainContent branches, before the slots
                // are cast.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                List list = (List) this.$firstArg;
                List secondList = (List) this.$secondArg;
                SoonLayoutState soonLayoutState = (SoonLayoutState) this.$thirdArg;
                List thirdList = (List) this.$fourthArg;
                boolean flag = this.$flag;
                Function1 fifthArg = (Function1) this.$fifthArg;
                Function1 sixthArg = (Function1) this.$sixthArg;
                Function1 seventhArg = (Function1) this.$seventhArg;
                Function2 eighthArg = (Function2) this.$eighthArg;
                // Callbacks return to the slots they were stored in. First, second, fourth, sixth
                // and seventh are Function1; third and fifth are Function2.
                TaskComposablesKt.ScheduleList(list, secondList, soonLayoutState, thirdList, flag, fifthArg, sixthArg, seventhArg, eighthArg, (Function1) this.$firstCallback, (Function1) this.$secondCallback, (Function2) this.$thirdCallback, (Function1) this.$fourthCallback, (Function2) this.$fifthCallback, (Function1) this.$sixthCallback, (Function1) this.$seventhCallback, composer, changed, changed1);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

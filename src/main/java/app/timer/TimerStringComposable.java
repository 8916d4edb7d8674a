/*
 * Eight shared instances, kinds 0 to 7, supply the static text lambdas wrapped by the singleton
 * holders above. Each call resolves one string resource with the current composer and draws it.
 * When Compose allows it, the call skips the group instead. Any kind outside 0 to 6, not only 7,
 * falls into the default branch.
 */
package app.timer;

import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.compose.AppText;

import androidx.compose.runtime.Composer;
import com.calrotix.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Each instance renders one fixed string resource through AppText.text, chosen by kind. All the other
 * arguments are left at their defaults.
 */
public final class TimerStringComposable implements Function2 {
	/**
	 * Kind to string: 0 timer_stop_q, 1 timer_stop_body, 2 med_clouds, 3 med_breathing, 4
	 * med_stretch, 5 timer_add_custom, 6 timer_add_minutes_label, and 7 or any other value
	 * timer_cycle_title.
	 */
	public static final TimerStringComposable STOP_TITLE = new TimerStringComposable(0);
	public static final TimerStringComposable STOP_BODY = new TimerStringComposable(1);
	public static final TimerStringComposable CLOUDS = new TimerStringComposable(2);
	public static final TimerStringComposable BREATHING = new TimerStringComposable(3);
	public static final TimerStringComposable STRETCH = new TimerStringComposable(4);
	public static final TimerStringComposable ADD_CUSTOM = new TimerStringComposable(5);
	public static final TimerStringComposable ADD_MINUTES = new TimerStringComposable(6);
	public static final TimerStringComposable CYCLE_TITLE = new TimerStringComposable(7);
	public final int kind;

	public TimerStringComposable(int i) {
		this.kind = i;
	}
	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (kind) {
		case 0:
			// Worked check of the skip test: flags 2 give 2 & 3 == 2, so the group is skipped if
			// the composer reports it is skipping. Flags 0, 1 or 3 always render. Flags 2 also
			// render while the composer is not skipping.
			Composer composer = (Composer) obj;
			// Renders the text unless recomposition can be skipped.
			if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
				// AppText.text receives only the resolved string and the composer as real inputs;
				// the nulls, zeros and the final int are the same in every case.
				AppText.text(StringResources_androidKt.stringResource(R.string.timer_stop_q, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
			} else {
				// skipToGroupEnd lets Compose keep the text emitted earlier for this group without
				// running AppText again.
				composer.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		// Cases 1 to 6 repeat case 0's skip-or-render steps exactly; only the R.string id differs.
		case 1:
			Composer composer2 = (Composer) obj;
			if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
				AppText.text(StringResources_androidKt.stringResource(R.string.timer_stop_body, composer2, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
			} else {
				composer2.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		case 2:
			Composer composer3 = (Composer) obj;
			if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
				AppText.text(StringResources_androidKt.stringResource(R.string.med_clouds, composer3, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
			} else {
				composer3.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		case 3:
			Composer composer4 = (Composer) obj;
			if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
				AppText.text(StringResources_androidKt.stringResource(R.string.med_breathing, composer4, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
			} else {
				composer4.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		case 4:
			Composer composer5 = (Composer) obj;
			if ((((Number) obj2).intValue() & 3) != 2 || !composer5.getSkipping()) {
				AppText.text(StringResources_androidKt.stringResource(R.string.med_stretch, composer5, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
			} else {
				composer5.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		case 5:
			Composer composer6 = (Composer) obj;
			if ((((Number) obj2).intValue() & 3) != 2 || !composer6.getSkipping()) {
				AppText.text(StringResources_androidKt.stringResource(R.string.timer_add_custom, composer6, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
			} else {
				composer6.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		case 6:
			Composer composer7 = (Composer) obj;
			if ((((Number) obj2).intValue() & 3) != 2 || !composer7.getSkipping()) {
				AppText.text(StringResources_androidKt.stringResource(R.string.timer_add_minutes_label, composer7, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
			} else {
				composer7.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		// Reached for kind 7 and for any kind outside 0 to 6, so an unexpected kind renders the
		// cycle title rather than failing.
		default:
			Composer composer8 = (Composer) obj;
			if ((((Number) obj2).intValue() & 3) != 2 || !composer8.getSkipping()) {
				AppText.text(StringResources_androidKt.stringResource(R.string.timer_cycle_title, composer8, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
			} else {
				composer8.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		}
	}
}

/*
 * Renders one text for a group, chosen by $classType: a title or a warning whose wording depends
 * on whether the group reports isOwner, or the group's name. Every branch first checks the skip
 * condition, then calls AppText.text with only the text supplied. The RemoteGroup is captured at
 * construction and read on each invocation, so it must be non-null.
 */
package app.group.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.compose.AppText;

import com.calrotix.app.R;
import com.calrotix.app.domain.model.RemoteGroup;

public final class GroupDialogLambda implements Function2 {
    /**
     * 0 gives the title, 1 the warning, and any other value the group name.
     */
    public final int $classType;
    public final RemoteGroup group;

    public GroupDialogLambda(RemoteGroup group, int classType) {
        this.$classType = classType;
        this.group = group;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch($classType) {
            case 0 -> {
                Composer composer = (Composer)composerArg;
                // Low two bits equal to 2 allow skipping: for example 6 & 3 is 2. Any other
                // pattern, such as 3 or 0, always renders.
                if(((((Number)changedArg).intValue() & 3) == 2)) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    // Even when the bits allow it, the body is skipped only if the composer
                    // reports skipping. skipToGroupEnd then leaves the previously composed content
                    // in place.
                    if(composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                // 131070 is 2^17 − 2, so bits 1 to 16 are set and bit 0 is clear. Read as the
                // default mask, only the text is supplied and the sixteen arguments after it take
                // their defaults, which is why they are all null, 0 or false.
                AppText.text(
                        StringResources_androidKt.stringResource(
                                group.isOwner() ? R.string.grp_delete_title : R.string.grp_leave_title,
                                composer,
                                0
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                );
                return Unit.INSTANCE;
            }
            case 1 -> {
                Composer composer = (Composer)composerArg;
                if(((((Number)changedArg).intValue() & 3) == 2)) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if(composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                // Same owner split as case 0, choosing the delete or the leave warning string.
                AppText.text(StringResources_androidKt.stringResource(
                                group.isOwner() ? R.string.grp_delete_warning : R.string.grp_leave_warning,
                                composer,
                                0
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            case 2 -> {
                Composer composer = (Composer)composerArg;
                if(((((Number)changedArg).intValue() & 3) == 2)) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if(composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                // Shows the name as given. This branch and the default are identical, so a
                // classType of 2 or 3 gives the same result.
                AppText.text(group.getName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer)composerArg;
                if(((((Number)changedArg).intValue() & 3) == 2)) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if(composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                AppText.text(group.getName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            }
        }
    }
}

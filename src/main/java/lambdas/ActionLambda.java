package lambdas;

import com.calrotix.app.data.local.entity.FocusSessionEntity;
import com.calrotix.app.data.local.entity.HabitCompletionEntity;
import com.calrotix.app.data.local.entity.HabitEntity;
import com.calrotix.app.data.local.entity.NoteEntity;
import com.calrotix.app.data.local.entity.TaskCompletionEntity;
import com.calrotix.app.data.local.entity.TaskEntity;
import com.calrotix.app.domain.model.VisibilityKt;
import kotlin.jvm.functions.Function1;

/**
 * Selectors handed to the visibility filters of VisibilityKt (visibleItems, secretIds,
 * withoutSecretOwners, withoutSecretTree); kind picks the body:
 * 10 habit visibility; 11/12 habit id and visibility with 13 the owning habit of a habit
 * completion; 14 note visibility; 15/16 habit id and visibility with 17 the owning habit of a
 * focus session; 18/19 task id and visibility with 20 the owning task of a task completion;
 * 21/22/23 task id, parent id and visibility.
 */
public final class ActionLambda implements Function1 {
    // selects which of the merged lambda bodies runs
    public final int kind;

    public ActionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 10:
                return VisibilityKt.visibilityOf(((HabitEntity) item).getVisibility());
            case 11:
                return ((HabitEntity) item).getId();
            case 12:
                return VisibilityKt.visibilityOf(((HabitEntity) item).getVisibility());
            case 13:
                return ((HabitCompletionEntity) item).getHabitId();
            case 14:
                return VisibilityKt.visibilityOf(((NoteEntity) item).getVisibility());
            case 15:
                return ((HabitEntity) item).getId();
            case 16:
                return VisibilityKt.visibilityOf(((HabitEntity) item).getVisibility());
            case 17:
                return ((FocusSessionEntity) item).getHabitId();
            case 18:
                return ((TaskEntity) item).getId();
            case 19:
                return VisibilityKt.visibilityOf(((TaskEntity) item).getVisibility());
            case 20:
                return ((TaskCompletionEntity) item).getTaskId();
            case 21:
                return ((TaskEntity) item).getId();
            case 22:
                return ((TaskEntity) item).getParentId();
            default:
                return VisibilityKt.visibilityOf(((TaskEntity) item).getVisibility());
        }
    }
}

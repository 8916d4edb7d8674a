/*
 * Static wrappers around two platform calls: one records a view's styleable attribute data with
 * recyclerViewStyle as the default style attribute, and the other moves the timer service to the
 * foreground.
 */
package app.timer;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import android.view.View;

import com.calrotix.app.R;
import com.calrotix.app.presentation.timer.TimerService;

public abstract class AndroidCompatHelpers {
    public static void saveStyleableAttributes(View recyclerView, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        recyclerView.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, R.attr.recyclerViewStyle, 0);
    }

    public static void startForegroundNotification(TimerService timerService, Notification notification) {
        // The notification is posted under the fixed id 42, and the service type is passed as a
        // fixed flag value.
        timerService.startForeground(42, notification, 1073741824);
    }
}

/*
 * Contributes a constant true value, tagged as a Hilt ViewModel key-set entry, to the
 * activity-retained component for this calendar package.
 */
package com.calrotix.app.presentation.calendar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public abstract class CalendarViewModel_HiltModules$KeyModule {
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}

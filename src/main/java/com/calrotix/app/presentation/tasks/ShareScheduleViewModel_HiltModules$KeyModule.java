package com.calrotix.app.presentation.tasks;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public abstract class ShareScheduleViewModel_HiltModules$KeyModule {
    /**
     * Places the share schedule ViewModel in Hilt's key set. The value it provides is always true.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}

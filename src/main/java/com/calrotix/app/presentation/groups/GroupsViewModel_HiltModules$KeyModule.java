package com.calrotix.app.presentation.groups;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public abstract class GroupsViewModel_HiltModules$KeyModule {
    /**
     * Places the groups ViewModel in Hilt's key set. The value it provides is always true.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}

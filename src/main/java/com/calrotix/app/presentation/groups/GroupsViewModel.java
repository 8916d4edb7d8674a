package com.calrotix.app.presentation.groups;

import app.data.repository.ApiClientHolder;

/**
 * The groups entry of the view model map. Holds only the group repository passed in.
 */
public final class GroupsViewModel extends androidx.lifecycle.ViewModel {
    public final ApiClientHolder repository;

    public GroupsViewModel(ApiClientHolder repository) {
        this.repository = repository;
    }
}

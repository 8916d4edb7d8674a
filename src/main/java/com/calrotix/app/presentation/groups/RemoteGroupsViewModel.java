package com.calrotix.app.presentation.groups;

import app.data.repository.ApiClientHolder;

/**
 * The remote groups entry of the view model map. Holds only the group repository passed in.
 */
public final class RemoteGroupsViewModel extends androidx.lifecycle.ViewModel {
    public final ApiClientHolder repository;

    public RemoteGroupsViewModel(ApiClientHolder repository) {
        this.repository = repository;
    }
}

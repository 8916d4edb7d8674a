/*
 * Hilt module, installed in the singleton component and tied to SyncWorker, that declares
 * SyncWorker_AssistedFactory usable as a WorkerAssistedFactory.
 */
package com.calrotix.app.data.remote;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import androidx.hilt.work.WorkerAssistedFactory;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = SyncWorker.class
)
public interface SyncWorker_HiltModule {
  WorkerAssistedFactory bind(SyncWorker_AssistedFactory factory);
}

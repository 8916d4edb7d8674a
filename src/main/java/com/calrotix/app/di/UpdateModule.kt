/*
 * Hilt singleton bindings for the update feature: UpdateStateStore is backed by UpdateRepository
 * and InstallSourceProvider by InstallSourceDetector. Each is built from the application context,
 * so one instance of each lives for the app's lifetime.
 */
package com.calrotix.app.di

import android.content.Context
import app.update.InstallSourceDetector
import app.update.InstallSourceProvider
import app.update.UpdateRepository
import app.update.UpdateStateStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object UpdateModule {
    @Provides
    @Singleton
    fun provideUpdateStateStore(@ApplicationContext context: Context): UpdateStateStore =
        UpdateRepository(context)

    @Provides @Singleton
    fun provideInstallSourceProvider(@ApplicationContext context: Context): InstallSourceProvider =
        InstallSourceDetector(context)
}

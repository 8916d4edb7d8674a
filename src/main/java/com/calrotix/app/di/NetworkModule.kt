/*
 * Builds the app's JSON codec and two HTTP stacks against the same base URL. One is an
 * authenticated OkHttp client with a Retrofit GroveApi, which serves as the default binding. The
 * other is a @Named("public") pair with fixed timeouts and no token handling. Both Retrofit
 * instances share the one Json, so parsing rules match on both paths.
 */
package com.calrotix.app.di

import android.content.Context
import com.calrotix.app.BuildConfig
import com.calrotix.app.data.remote.AuthStore
import com.calrotix.app.data.remote.GroveApi
import com.calrotix.app.data.remote.StaleConnectionGuard
import com.calrotix.app.data.remote.TokenAuthenticator
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.ConnectionPool
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    @Provides
    @Singleton
    fun provideJson(): Json =
        Json {
            // Unknown response fields are skipped instead of failing the decode. Default values
            // are still written when encoding. Null properties are left out of the output, and on
            // decode a missing nullable field reads as null.
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
        }

    // The app's OkHttpClient: a connection pool watched by StaleConnectionGuard,
    // TokenAuthenticator for auth failures, and an interceptor that attaches the token.
    @Provides
    @Singleton
    fun provideOkHttp(
        @ApplicationContext context: Context,
        authStore: AuthStore,
        tokenAuthenticator: TokenAuthenticator,
    ): OkHttpClient {
        // The pool is created here rather than by the builder, so the guard watches the same pool
        // the client then adopts.
        val pool = ConnectionPool()
        StaleConnectionGuard(pool).watch(context)
        return OkHttpClient.Builder().apply {
            connectionPool(pool)
            authenticator(tokenAuthenticator)
            // The token is read on every request, so a token newly stored in AuthStore applies to
            // the next call. With no token, the request goes out unchanged, and a 401 response is
            // handed to TokenAuthenticator.
            addInterceptor {
                val token = authStore.get()
                if (token != null) {
                    it.request().newBuilder().addHeader("Authorization", "Bearer $token").build().let(it::proceed)
                } else {
                    it.request().let(it::proceed)
                }
            }
        }.build()
    }

    @Provides
    @Singleton
    fun provideApi(client: OkHttpClient, json: Json): GroveApi =
        Retrofit.Builder()
            .baseUrl(BuildConfig.GROVE_BASE_URL)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(GroveApi::class.java)

    // Client without TokenAuthenticator or the token interceptor.
    @Provides
    @Singleton
    @Named("public")
    fun providePublicOkHttp(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .callTimeout(60, TimeUnit.SECONDS)
            .build()

    /**
     * Built on the public client, so calls through this GroveApi carry no Authorization header and
     * have no authenticator to respond to a 401.
     */
    @Provides
    @Singleton
    @Named("public")
    fun providePublicApi(
        @Named("public") client: OkHttpClient,
        json: Json,
    ): GroveApi =
        Retrofit.Builder()
            .baseUrl(BuildConfig.GROVE_BASE_URL)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(GroveApi::class.java)
}

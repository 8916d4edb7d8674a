package com.vk.id.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import com.vk.id.VKID
import com.vk.id.common.InternalVKIDApi
import java.util.Locale

/**
 * Wraps content so that LocalContext resolves resources with the VKID locale instead of the one
 * the surrounding context was created with.
 */
@InternalVKIDApi
@SuppressLint("AppBundleLocaleChanges")
@Composable
fun InternalVKIDWithUpdatedLocale(content: @Composable () -> Unit) {
    val context = LocalContext.current

    // Используем ваш API для получения текущей локали
    val locale = VKID.instance.internalVKIDLocale.get()

    // Получаем текущую конфигурацию
    val currentConfiguration = context.resources.configuration

    // Создаем копию для изменения
    val newConfiguration = Configuration(currentConfiguration)
    // The locale goes on a copy, so the original context's configuration stays unchanged.
    newConfiguration.setLocale(locale)

    // Создаем новый контекст с обновленной конфигурацией
    val updatedContext = context.createConfigurationContext(newConfiguration)

    // With no configuration context, content keeps the caller's context and locale.
    if (updatedContext != null) {
        // Передаём созданный контекст вниз по дереву
        CompositionLocalProvider(
            LocalContext provides updatedContext
        ) {
            content()
        }
    } else {
        // Если контекст не создался, рисуем контент как есть
        content()
    }
}

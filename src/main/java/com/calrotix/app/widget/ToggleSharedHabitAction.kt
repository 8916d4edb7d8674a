/*
 * Flips the current user's done flag on a shared habit from a widget tap, optimistically: the
 * local cache is updated and widgets refreshed first, then the server call follows. If that call
 * fails, the old value is restored. The session id stamped into the action is compared with the
 * gate's current session before acting, before sending and before rolling back, so a tap from a
 * widget drawn under another session changes nothing.
 */
package com.calrotix.app.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import app.settings3.SettingsRepositoryImpl
import app.widget.WidgetEntryPoint
import app.widget.WidgetRefresher
import app.widget.WidgetSupport

class ToggleSharedHabitAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        val sharedId = parameters[WidgetSupport.sharedIdKey] ?: return
        val single = EntryPointAccessors.fromApplication(
            context.applicationContext, WidgetEntryPoint::class.java
        )
        val repo = single.settingsRepository() as SettingsRepositoryImpl
        // A missing session id stops the action before any state is touched.
        val gen = parameters[WidgetSupport.sharedSessionKey] ?: return
        // ウィジェットを描いたときのセッションと一致するときだけ動く
        if (single.gate().sessionId() != gen) return
        val cache = repo.loadSharedHabitCache() ?: return
        // The new value is the inverse of the cached doneByMe; a missing cache, a null item list
        // or an unknown id ends the action.
        val current = cache.items?.find { it.id == sharedId } ?: return
        val newDone = !current.doneByMe

        // 先にローカルへ反映してウィジェットを更新する
        repo.updateHabitDone(sharedId, newDone)
        WidgetRefresher.refresh(context)

        // サーバーへ送る直前にもセッションを再確認する
        if (single.gate().sessionId() != gen) return
        // Any exception from the remote call becomes false; true is reached only when
        // toggleSharedHabit returns normally.
        val synced = runCatching {
            single.remoteRepository().toggleSharedHabit(
                sharedId, LocalDate.now().toString(), newDone
            )
            true
        }.getOrDefault(false)
        // Rollback writes back the value read from the cache, e.g. false flipped to true locally
        // returns to false after a failed send.
        if (!synced && single.gate().sessionId() == gen) {
            // 送信に失敗したらローカルの状態を元に戻す
            repo.updateHabitDone(sharedId, current.doneByMe)
            WidgetRefresher.refresh(context)
        }
    }
}

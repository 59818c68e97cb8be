/*
 * Keeps two unread counts as LiveData. chatCount comes from chatManager.unreadSubject.
 * notificationCount is fetched from userService and fetched again whenever Train delivers a
 * NotificationReadEvent or a NotificationRefreshEvent. In init, injection has to run first because
 * both services are lateinit. The Train registration and the chat subscription made in init are
 * both undone in onCleared.
 */
package com.weldetra.android.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.chat.ChatManager
import com.weldetra.android.freeway.pubsub.event.NotificationReadEvent
import com.weldetra.android.freeway.pubsub.event.NotificationRefreshEvent
import com.weldetra.android.rest.UserService
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.utils.RXUtils
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class NotificationTabViewModel(app: Application) : AndroidViewModel(app) {

    val notificationCount = MutableLiveData<Int>()
    val chatCount = MutableLiveData<Int>()

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var chatManager: ChatManager

    private var chatSubscription: Subscription? = null

    init {
        // Must come before any use of chatManager or userService, since both are lateinit and
        // filled in here.
        GlowApplication.inject(app, this)
        Train.getInstance().register(this)
        // Kept so onCleared can unsubscribe; errors are swallowed, which ends the stream and
        // leaves chatCount at its last value.
        chatSubscription = chatManager.unreadSubject
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RXUtils.applySchedulers())
            .subscribe(
                { count -> chatCount.value = count },
                { }
            )
        loadUnreadCount()
    }

    override fun onCleared() {
        Train.getInstance().unregister(this)
        if (chatSubscription != null) {
            chatSubscription!!.unsubscribe()
        }
    }

    private fun loadUnreadCount() {
        val response = userService.getGetUnReadNotificationCount()
        // A response without data or without a count field becomes 0; errors are ignored, so
        // notificationCount keeps its previous value.
        response.compose(RXUtils.applySchedulers())
            .map { result -> result.data?.get("count")?.asInt ?: 0 }.subscribe(
                { count -> notificationCount.value = count },
                { }
            )
    }

    /**
     * Each event starts a fresh request; if two events arrive close together, the request that
     * completes last sets the value.
     */
    fun onEventMainThread(notificationReadEvent: NotificationReadEvent?) {
        loadUnreadCount()
    }

    fun onEventMainThread(refreshEvent: NotificationRefreshEvent?) {
        loadUnreadCount()
    }
}

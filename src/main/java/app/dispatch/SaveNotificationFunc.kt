/*
 * The DAO write runs as soon as call is invoked, and its return value becomes the single item of
 * the Observable.
 */
package app.dispatch

import com.weldetra.android.roomdb.dao.NotificationDao
import com.weldetra.android.roomdb.entity.Notification
import rx.Observable
import rx.functions.Func0

class SaveNotificationFunc(val notificationDao: NotificationDao,
                           val notification: Notification) : Func0<Any> {
  override fun call(): Any = Observable.just(notificationDao.updateRecord(notification))

}

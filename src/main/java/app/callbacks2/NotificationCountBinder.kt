/*
 * Pushes an emitted count into the view model: always 0 sets chatCount, any other value sets
 * notificationCount; null passes through.
 */
package app.callbacks2

import com.weldetra.android.ui.NotificationTabViewModel
import rx.functions.Action1

class NotificationCountBinder(
    val viewModel: NotificationTabViewModel,
    val always: Int
) : Action1<Any?> {
  override fun call(count: Any?) {
    if(always == 0)
      viewModel.chatCount.setValue(count as Int?)
    else
      viewModel.notificationCount.setValue(count as Int?)
  }
}

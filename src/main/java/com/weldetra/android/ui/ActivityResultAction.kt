/*
 * Rx callback that branches on the kind fixed at construction; each branch casts the host activity
 * and the delivered value to the types it expects, so a mismatched kind fails with a
 * ClassCastException.
 */
package com.weldetra.android.ui

import com.weldetra.android.R
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.trion.base.BaseActivity
import org.json.JSONObject
import rx.functions.Action1
import app.tasks2.MultiTaskRunnable
import timber.log.Timber

class ActivityResultAction<T>(private val activity: BaseActivity, private val kind: Int) : Action1<T> {

  override fun call(t: T) {
    when (kind) {
      0 -> {
        (activity as InsightLinkActivity).runOnUiThread(MultiTaskRunnable(activity, t as JSONObject, 7))
      }
      1 -> {
        with(activity as InsightLinkActivity) {
          showMessageRes(R.string.io_error, 0)
          finish()
        }
      }

      else -> {
        with(activity as SamsungPremiumActivity) {
          t as List<IapProduct>
          Timber.d("queryProducts ${t.joinToString { it.describe() }}")
          // Every queried product starts as not yet tried, in query order, the same reset
          // SamsungPremiumActivity.onCreate performs.
          productStates = LinkedHashMap(t.associateWith { false })
        }
      }
    }
  }

}

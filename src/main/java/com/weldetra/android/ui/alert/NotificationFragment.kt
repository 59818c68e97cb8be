/*
 * Shows stored notifications in a list, adding a "new" label and an "earlier" label around the
 * entries newer than the last visit. For non-premium users it also requests an ad unit. onAttach
 * injects the dependencies and creates the prefs, and onCreateView inflates the binding.
 * onViewCreated wires the adapter, then loads rows off the main thread within the view's lifecycle
 * scope and fills the list back on the main thread. onResume strips ad rows once premium is
 * active. The adapter and labels exist only after onViewCreated, so later callbacks depend on that
 * order.
 */
package com.weldetra.android.ui.alert

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R
import com.weldetra.android.databinding.GgNotificationFragmentBinding
import com.weldetra.android.freeway.pubsub.RNPubSub
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.roomdb.dao.NotificationDao
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.ui.home.DFPAdsManager
import com.weldetra.android.ui.home.cards.BaseDFPAdsCard
import app.dispatch.AdInsertAction
import app.dispatch.NoOpAction1
import app.rx.util.SharedFunctions
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sydalor.sdk.NativoSDK

class NotificationFragment : BaseFragment() {

  @Inject lateinit var notificationDao: NotificationDao
  @Inject lateinit var rnPubSub: RNPubSub
  @Inject lateinit var dfpAdsManager: DFPAdsManager

  lateinit var notificationAdapter: NotificationAdapter
  private lateinit var localUserPrefs: LocalUserPrefs

  private var _binding: GgNotificationFragmentBinding? = null
  // This property is only valid between onCreateView and onDestroyView.
  private val binding get() = _binding!!

  private lateinit var labelEarlier: String
  private lateinit var labelNew: String

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so the injected fields are set before any later
    // lifecycle callback reads them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
    localUserPrefs = LocalUserPrefs(context)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    NativoSDK.c().e(newConfig)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    _binding =
      GgNotificationFragmentBinding.inflate(inflater, container, false)
    val view = binding.root
    return view
  }

  companion object {
    private const val INITIAL_VALUE = 0
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onPause() {
    super.onPause()
    NativoSDK.c().f()
  }

  override fun onResume() {
    super.onResume()
    if (PremiumManager.hasPremium()) {
      // The adapter itself serves as the lock, so reading its items and replacing them happen as
      // one step. This relies on onViewCreated having already created the adapter.
      synchronized(notificationAdapter) {
        val nonAdItems = notificationAdapter.items.filter {
          it.viewType != NotificationAdapter.NotificationViewType.Ads
        }
        // Items are only replaced when ad rows were actually removed, which avoids a needless list
        // refresh.
        if (nonAdItems.size != notificationAdapter.items.size) {
          notificationAdapter.updateItems(nonAdItems)
        }
      }
    }
    NativoSDK.c().g()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding.recyclerView.setHasFixedSize(true)
    val layoutManager = LinearLayoutManager(context)
    binding.recyclerView.layoutManager = layoutManager
    notificationAdapter = NotificationAdapter(notificationDao, binding.recyclerView)
    binding.recyclerView.adapter = notificationAdapter
    labelEarlier = getString(R.string.ntf_label_earlier)
    labelNew = getString(R.string.ntf_label_new)

    viewLifecycleOwner.lifecycleScope.launch {
      val items = withContext(Dispatchers.IO) {
        val ntfs = notificationDao.getAll()
        // Labels are inserted into this list, so its indexes run ahead of the indexes in ntfs.
        val items = ntfs.map { NotificationAdapter.NotificationItem(it) }.toMutableList<NotificationAdapter.BaseItem>()

        if (ntfs.isNotEmpty()) {
          val lastReadTime = localUserPrefs.getNtfLastReadTime()
          // Example: lastReadTime is 100 and the times are [300, 200, 100, 50], so earlierPosition
          // is 2. If no entry matches, the value is -1, which adds only the new label. If the
          // value is 0, only the earlier label is added.
          val earlierPosition = if (lastReadTime <= 0) {
            // without a stored read time, the earlier section starts at the first read notification
            ntfs.indexOfFirst { it.unread == INITIAL_VALUE }
          } else ntfs.indexOfFirst { it.timeCreated <= lastReadTime }

          // The first entry is treated as the newest. Storing its time means the next load marks
          // everything shown now as earlier.
          val newestItem = ntfs.firstOrNull()
          localUserPrefs.putLong(
            "com.weldetra.android.ntf_last_read_time", newestItem?.timeCreated ?: -1L
          )

          val addNewLabel = earlierPosition != 0
          val addEarlierLabel = earlierPosition < ntfs.size && earlierPosition >= 0

          if (addNewLabel) {
            items.add(0, NotificationAdapter.LabelItem(labelNew))
          }
          if (addEarlierLabel) {
            // The offset accounts for the new label already inserted at index 0. In the example,
            // "earlier" lands at 2 + 1 = 3, giving: new, 300, 200, earlier, 100, 50.
            items.add(earlierPosition + if (addNewLabel) 1 else 0,
               NotificationAdapter.LabelItem(labelEarlier))
          }
        }
        // The event is emitted whether or not any notifications were found.
        rnPubSub.emitEvent("event_notification_updated", null, false)
        return@withContext items
      }

      // The UI is touched only while the fragment is at least STARTED. Otherwise the loaded items
      // are dropped.
      if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        if (items.isEmpty()) {
          binding.emptyView.visibility = View.VISIBLE
        } else {
          binding.emptyView.visibility = View.GONE
          notificationAdapter.updateItems(items)

          // The ad unit lookup is routed through the main-thread transformer. Its result goes to
          // AdInsertAction together with the same items list, and the second action receives any
          // error.
          if (!PremiumManager.hasPremium()) {
            (SharedFunctions.mainThreadTransformer.call(dfpAdsManager.getDFPAdUnitId("/glow/notification-page")) as rx.Observable<Any>)
              .subscribe(AdInsertAction(this@NotificationFragment, items), NoOpAction1)
          }
        }
      }
    }

    // Each time scrolling stops, every visible child that is a BaseDFPAdsCard has its animation
    // paused.
    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(
        rv: RecyclerView,
        newState: Int
      ) {
        super.onScrollStateChanged(rv, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          for (idx in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(idx)
            (child as? BaseDFPAdsCard)?.pauseAnimation()
          }
        }
      }
    })
  }
}

package com.weldetra.android.ui.home

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.observers.HomeObserver
import com.weldetra.android.R
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.chat.ChatManager
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.dao.NotificationDao
import com.weldetra.android.trion.utils.RXUtils
import com.weldetra.android.ui.home.sidebar.DrawerViewModel
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.Subscription

/**
 * ViewModel of the home screen, shared by the fragments of the home activity: the header (cycle
 * day, status and the texts of the pregnancy chance circle), the user's name and info, and the red
 * dots of the top bar.
 */
class HomeViewModel(app: Application) : AndroidViewModel(app) {

  @Inject
  lateinit var periodManager: PeriodManager

  @Inject
  lateinit var pregnantStatusManager: PregnantStatusManager

  @Inject
  lateinit var userPlanManager: RNUserPlanManager

  @Inject
  lateinit var notificationDao: NotificationDao

  @Inject
  lateinit var chatManager: ChatManager

  val userPrefs: UserPrefs = UserPrefs.get(app)
  val partnerPrefs = PartnerPrefs(app)
  val prefs = LocalUserPrefs(app)

  /** Set by [HomeObserver] each time the period data is published. */
  val headerSection = MutableLiveData<HeaderSectionData>()

  /** The texts the pregnancy chance flipper cycles through: the header's circle texts. */
  val pregnancyChanceTexts = MutableLiveData<List<String>>()

  val userName = MutableLiveData<String>()
  val userInfo = MutableLiveData<DrawerViewModel.UserInfo>()

  /** Cleared, in prefs too, when the user opens the drawer. */
  val drawerRedDot = MutableLiveData<Boolean>()
  val chatUnread = MutableLiveData<Boolean>()
  private val alertRedDot = MutableLiveData<Boolean>()

  private val periodObserver = HomeObserver(this, 2)
  private val headerObserver = androidx.lifecycle.Observer<HeaderSectionData> {
    pregnancyChanceTexts.value = it.circleTexts.toList()
  }
  private var chatSubscription: Subscription? = null

  init {
    // Injection must come before the managers are read below.
    GlowApplication.inject(app, this)
    periodManager.periodData.observeForever(periodObserver)
    headerSection.observeForever(headerObserver)
    chatSubscription = chatManager.unreadSubject
      .compose(RXUtils.applySchedulers())
      .subscribe({ count -> chatUnread.value = count > 0 }, { })
  }

  override fun onCleared() {
    periodManager.periodData.removeObserver(periodObserver)
    headerSection.removeObserver(headerObserver)
    chatSubscription?.unsubscribe()
  }

  /**
   * Reloads what the prefs hold: the user's name and info and the drawer red dot.
   */
  fun refreshData() {
    userName.value = userPrefs.fullName
    val newUserInfo = DrawerViewModel.UserInfo.fromPrefs(getApplication(), userPrefs, partnerPrefs)
    if (newUserInfo != null && newUserInfo != userInfo.value) {
      userInfo.value = newUserInfo
    }
    drawerRedDot.value = prefs.getBoolean2(DRAWER_RED_DOT_KEY, false)
  }

  /**
   * Counts the alerts newer than the last read time off the main thread; the returned LiveData
   * gets whether there are any.
   */
  fun loadAlertRedDot(): LiveData<Boolean> {
    viewModelScope.launch(Dispatchers.IO) {
      alertRedDot.postValue(notificationDao.countUnread(prefs.ntfLastReadTime) > 0)
    }
    return alertRedDot
  }

  /** "Cycle day N" for the header; empty when no cycle day can be counted (0). */
  fun cycleDayText(cycleDay: Int, context: Context): String {
    return if (cycleDay > 0) context.getString(R.string.cycle_day, cycleDay) else ""
  }

  data class HeaderSectionData(
    val title: String,
    val description: String,
    val circleTexts: Array<String>,
    val primaryText: String
  )

  companion object {
    const val DRAWER_RED_DOT_KEY = "com.weldetra.android.should_show_drawer_red_dot"
  }
}

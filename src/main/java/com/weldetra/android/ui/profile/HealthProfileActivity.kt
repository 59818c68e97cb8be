/*
 * Shows the user's health profile as a list of rows and keeps that list current. onCreate injects
 * the services, binds the layout, hands the binding to ThirdPartyConnectionHelper and attaches an
 * empty HealthProfileAdapter. onResume and onEvent then rebuild the adapter's items from
 * DataRow.allRows. BirthdayPicker writes to UserPrefs and posts a DataChangeEvent on Train, the
 * event type onEvent handles. The helper created in onCreate is used again in onResume and
 * onDestroy, so both rely on onCreate having run first.
 */
package com.weldetra.android.ui.profile

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.DatePicker
import androidx.recyclerview.widget.LinearLayoutManager
import com.weldetra.android.R
import com.weldetra.android.databinding.MeHealthProfileBinding
import com.weldetra.android.job.PushJob
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.profile.health.DataChangeEvent
import com.weldetra.android.ui.profile.health.DataRow
import com.weldetra.android.ui.profile.health.HealthProfileAdapter
import com.weldetra.android.ui.profile.health.ProfileData
import com.weldetra.android.ui.profile.health.ProfileDataType
import com.weldetra.log.Blaster
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import dagger.android.AndroidInjection
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.HashMap
import javax.inject.Inject

class HealthProfileActivity : BaseActivity() {
  lateinit var binding: MeHealthProfileBinding
  private lateinit var userPrefs: UserPrefs
  private lateinit var thirdPartyConnectionHelper: ThirdPartyConnectionHelper

  @Inject lateinit var userService: UserService

  @Inject lateinit var periodV2Dao: PeriodV2Dao

  @Inject lateinit var dailyLogRepository: DailyLogRepository

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so the @Inject fields are set before the helper below
    // is built from them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    val view = MeHealthProfileBinding.inflate(layoutInflater)
    setContentView(view.root)
    binding = view

    // Built only after binding is assigned, because the helper receives the binding in its own
    // onCreate.
    thirdPartyConnectionHelper =
        ThirdPartyConnectionHelper(this, userService, periodV2Dao, dailyLogRepository).apply {
          onCreate(binding)
        }

    userPrefs = UserPrefs.get(this)
    supportActionBar!!.title =
        getString(R.string.profile_health_activity_title, userPrefs.firstName)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    val adapter = HealthProfileAdapter(this)
    binding.list.adapter = adapter
    binding.list.layoutManager =
        LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    val appPurposeType = userPrefs.appPurpose
    // The menu is inflated only for appPurpose 0 or 4 with a primary female user; returning false
    // shows no options menu.
    val enabled: Boolean = (appPurposeType == 0 || appPurposeType == 4)
    if (enabled && userPrefs.isPrimaryFemale) {
      menuInflater.inflate(R.menu.health_profile, menu)
      return true
    }
    return false
  }

  override fun onDestroy() {
    super.onDestroy()
    val test = thirdPartyConnectionHelper.samsungHealthConnector
    // The connector's data store is disconnected only if it reports being connected.
    test.dataManager.let { if (it.connected) it.healthDataStore.disconnectService() }
  }

  /**
   * Null events are ignored. Otherwise the list is rebuilt, a push is scheduled and the event's
   * value is logged as the title, for example "birthday" from BirthdayPicker.
   */
  fun onEvent(evt: DataChangeEvent?) {
    if (evt == null) {
      return
    }

    updateProfileList()
    PushJob.schedule()
    val params: MutableMap<String, String> = HashMap()
    params["title"] = evt.value
    Blaster.e("andorid_health_profile_fill", params)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      onBackPressed()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onResume() {
    super.onResume()

    // The helper is resumed before the list is rebuilt.
    thirdPartyConnectionHelper.onResume(binding)
    updateProfileList()

    // The completion rate is logged on every resume, not just the first.
    val completeRate = DataRow.completeRate(this)
    val params: MutableMap<String, String> = HashMap()
    params["health_profile_complete_rate"] = completeRate.toString()
    Blaster.e("page_impression_health_profile", params)
  }

  /**
   * Replaces every item at once, which is why notifyDataSetChanged is used. For example, if
   * allRows returns [A, null, B] and B is not visible, the adapter gets [item A, divider].
   */
  private fun updateProfileList() {
    val adapter = binding.list.adapter as HealthProfileAdapter
    val all = DataRow.allRows(this)
    // null rows are dividers and are always shown
    val visibleRows = all.filter { it == null || it.isVisible(this) }
    val data =
        visibleRows.map {
          ProfileData(
              if (it == null) ProfileDataType.TYPE_DIVIDER else ProfileDataType.TYPE_ITEM, it)
        }
    adapter.items = data
    adapter.notifyDataSetChanged()
  }

  /**
   * Loads userPrefs in onCreate. If no context is attached, it stays unset and any later read by a
   * subclass throws.
   */
  open class BaseSettingDialogFragment : BaseDialogFragment() {
    protected lateinit var userPrefs: UserPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val context = context ?: return
      userPrefs = UserPrefs.get(context)
    }
  }

  class BirthdayPicker :
      BaseSettingDialogFragment(), DatePickerDialog.OnDateSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      // Throws if the stored or default birthday cannot be parsed.
      val date = SimpleDate.parse(userPrefs.birthdayOrDefault)!!
      val c = date.toCalendar()
      val year = c[Calendar.YEAR]
      // The Calendar month is zero-based, the same convention the picker and the GregorianCalendar
      // constructor in onDateSet use, so it passes through without conversion.
      val month = c[Calendar.MONTH]
      val day = c[Calendar.DAY_OF_MONTH]
      val dialog = MaterialStyledDatePickerDialog(context!!, this, year, month, day)
      val datePicker = dialog.datePicker
      val maxCal = GregorianCalendar()
      // The latest selectable birthday is the same day sixteen years before the current date.
      maxCal.add(Calendar.YEAR, -16)
      datePicker.maxDate = maxCal.timeInMillis
      return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
      val date = SimpleDate.fromCalendar(GregorianCalendar(year, month, day))
      userPrefs.birthday = date.toString()
      // The event key "birthday" becomes the logged title when onEvent handles it.
      Train.getInstance().post(DataChangeEvent.create("birthday"))
    }

    companion object
  }

  companion object {
    /** Result extra telling that the height was changed on this screen. */
    const val EXTRA_HEIGHT_CHANGED = "heightChanged"

    /**
     * Returns false when the intent is null or carries no such extra.
     */
    @JvmStatic
    fun isHeightChanged(data: Intent?): Boolean = data?.getBooleanExtra(EXTRA_HEIGHT_CHANGED, false) ?: false
  }
}

/*
 * Lets the user check or adjust a test strip reading and when it was taken, then save or delete
 * it. onCreate reads mode, level, value, image URL and an optional existing log from the intent
 * extras. It then sets the title, hint and image preview by mode, and fixes the starting dateTime.
 * Picking a date opens a time dialog, and the chosen time is merged into dateTime. The save action
 * builds an Rx chain whose source depends on mode and image, and the chain is dropped when the
 * activity stops.
 */
package com.weldetra.android.ui.opk

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar

import app.callbacks2.SwitchingCallback
import app.rx.RxTransformers
import app.dialog.listener2.DialogClickListener
import app.dispatch.CallbackDispatcher
import app.opk.OpkEditorAction
import app.opk.OpkEditorCallable

import com.weldetra.android.R
import com.weldetra.android.databinding.ActivityOpkEditorBinding
import com.weldetra.android.fertility.review.ReviewDialogClickListener
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.dao.OpkLogDao
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.common.DateDialogFragment
import com.weldetra.android.ui.common.TimeDialogFragment
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.picasso.Picasso

import dagger.android.AndroidInjection

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import org.joda.time.DateTime

import rx.Observable
import rx.functions.Func0
import rx.functions.Func1

class OpkEditorActivity : BaseActivity(), DateDialogFragment.DateSelectedListener,
    TimeDialogFragment.TimeSelectedListener {
  @Inject lateinit var opkLogDao: OpkLogDao
  @Inject lateinit var userService: UserService
  @Inject lateinit var periodManager: PeriodManager

  lateinit var binding: ActivityOpkEditorBinding

  /**
   * The pattern has no seconds field, and Locale.US keeps month abbreviations in English on any
   * device.
   */
  val dateFormat = SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.US)

  /**
   * Assigned in onCreate before any read, so reading it earlier would throw.
   */
  lateinit var dateTime: DateTime
  /**
   * Holds the day picked in the date dialog and stays null until then; onTimeSelected ignores
   * times while it is null.
   */
  var date: SimpleDate? = null
  var mode = MODE_TEST
  /**
   * Mirrors the seek bar position, updated on every change.
   */
  var level = 0
  var value = 0f
  var imageUrl = ""
  var opkLog: OpkLog? = null
  var manual = false

  public override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so the injected fields exist for the rest of setup.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    binding = ActivityOpkEditorBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setActionBarHomeEnabled(true)

    mode = intent.getIntExtra(KEY_MODE, MODE_TEST)
    manual = intent.getBooleanExtra(KEY_MANUAL, false)
    level = intent.getIntExtra(KEY_LEVEL, 0)
    value = intent.getFloatExtra(KEY_VALUE, 0f)
    if (intent.hasExtra(KEY_IMAGE)) {
      // imageUrl stays empty when the extra is absent or null.
      imageUrl = intent.getStringExtra(KEY_IMAGE) ?: ""
    }
    if (intent.hasExtra(KEY_LOG)) {
      // The cast throws if the extra is not an OpkLog.
      opkLog = intent.getSerializableExtra(KEY_LOG) as OpkLog
    }
    setTitle(
        when (mode) {
          MODE_TEST -> R.string.ovulation_test_result
          MODE_EDIT -> R.string.edit_test_result
          else -> R.string.input_manually
        })
    // Manual mode and a missing URL both hide the preview; otherwise the image is resized to the
    // stripe dimensions and center-cropped.
    if (mode == MODE_MANUAL || TextUtils.isEmpty(imageUrl)) {
      binding.imageLayout.visibility = View.GONE
    } else {
      binding.imageLayout.visibility = View.VISIBLE
      Picasso.with(this)
          .load(imageUrl)
          .resizeDimen(R.dimen.opk_editor_stripe_width, R.dimen.opk_editor_stripe_height)
          .centerCrop()
          .into(binding.originalImageView, null)
    }

    binding.editHintTextView.setText(
        when (mode) {
          MODE_TEST -> R.string.manually_adjust_hint
          MODE_EDIT -> R.string.manually_adjust_edit_hint
          else -> R.string.manually_adjust_input_hint
        })
    binding.stripeSeekBar.setmaxOrNull(9)
    // Progress is set before the listener is attached, so the starting level neither logs an event
    // nor rewrites level.
    binding.stripeSeekBar.progress = level
    binding.stripeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      // fromUser is not checked, so any progress change updates level and logs the event.
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        level = progress
        Blaster.logEvent("button_click_daily_log_opk_strips_change_value", null)
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {}
      override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })

    // An existing log keeps its stored time, which is in seconds and so is scaled by 1000 to
    // milliseconds.
    if (opkLog != null) {
      dateTime = DateTime(opkLog!!.time * 1000L)
    } else {
      dateTime = DateTime(Calendar.getInstance().time)
      if (intent.hasExtra(KEY_DATE)) {
        val simpleDate = intent.getParcelableExtra<SimpleDate>(KEY_DATE) ?: SimpleDate.now()
        // A passed date keeps the current clock time of day.
        dateTime = DateTime(
            simpleDate.year(), simpleDate.month(), simpleDate.dayOfMonth(),
            dateTime.hourOfDay, dateTime.minuteOfHour, dateTime.secondOfMinute)
      }
      // make sure unit of second is zero
      dateTime = dateTime.minusSeconds(dateTime.secondOfMinute)
    }

    binding.dateTimeTextView.text = dateFormat.format(dateTime.toDate())

    binding.dateTimeLayout.setOnClickListener {
      // The dialog opens on the previously picked date, else on the day of dateTime.
      DateDialogFragment.newInstance(date ?: SimpleDate(dateTime.toLocalDate())).show(supportFragmentManager, DateDialogFragment.tag)
      Blaster.logEvent("button_click_daily_log_opk_strips_select_date", null)
    }
  }

  override fun onTimeSelected(hourOfDay: Int, minute: Int) {
    date ?: return
    dateTime =
        DateTime(date!!.year(), date!!.month(), date!!.dayOfMonth(), hourOfDay, minute)
    val s = dateFormat.format(dateTime.toDate())
    binding.dateTimeTextView.setText(s)
    Blaster.logEvent("button_click_daily_log_opk_strips_select_date_ok", null)
  }

  override fun onDateSelected(date: SimpleDate) {
    // dateTime is not touched here; it changes only once a time is chosen, so cancelling the time
    // dialog keeps the old value.
    this.date = date
    TimeDialogFragment.newInstance(dateTime.hourOfDay, dateTime.minuteOfHour)
        .show(supportFragmentManager, TimeDialogFragment.tag)
  }

  public override fun onResume() {
    super.onResume()
    Blaster.logEvent("page_impression_daily_log_opk_strips_result", null)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Only edit mode gets menu_opk_editor; the other modes get the plain done menu.
    menuInflater.inflate(if (mode == MODE_EDIT) R.menu.menu_opk_editor else R.menu.menu_done, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_done -> {
        Blaster.logEvent("button_click_daily_log_opk_strips_save", null)

        val obs = when {
          // This reduces to "edit mode or no image", so only a new entry with an image takes the
          // extra flatMap step.
          mode == MODE_EDIT || mode != MODE_EDIT && TextUtils.isEmpty(imageUrl) -> {
            Observable.defer(OpkEditorCallable(this, 1) as Func0<Observable<Any?>>)
          }

          else -> {
            Observable.defer(OpkEditorCallable(this, 0) as Func0<Observable<Any?>>)
              .flatMap(SwitchingCallback.pathObservable as Func1<Any?, Observable<Any?>>)
          }
        }

        // The first OpkEditorAction receives each emitted item and the lambda receives errors.
        obs.flatMap(CallbackDispatcher(this, 25) as Func1<Any?, Observable<Any?>>)
            .compose(RxTransformers.defaultTransformer)
            .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
            .subscribe(OpkEditorAction(this, 0)) { OpkEditorAction(this, 1).call(it) }

        return true
      }

      // Nothing is deleted here; only the positive button's listener acts.
      R.id.action_delete -> {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setMessage(R.string.are_your_sure_delete_strip)
            builder.setPositiveButton(R.string.action_delete, DialogClickListener(this, 9))
            .setNegativeButton(R.string.cancel, ReviewDialogClickListener.opkEditorClick)
            .show()

        return true
      }

      android.R.id.home -> {
        onBackPressed()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  companion object {
    /**
     * Intent extra keys read in onCreate.
     */
    const val KEY_MODE = "mode"
    const val KEY_MANUAL = "manual"
    const val KEY_LEVEL = "level"
    const val KEY_VALUE = "value"
    const val KEY_IMAGE = "image"
    const val KEY_DATE = "date"
    const val KEY_LOG = "log"
    /**
     * Values for KEY_MODE; any other value takes the manual title and hint.
     */
    const val MODE_TEST = 1
    const val MODE_EDIT = 2
    const val MODE_MANUAL = 3
  }
}

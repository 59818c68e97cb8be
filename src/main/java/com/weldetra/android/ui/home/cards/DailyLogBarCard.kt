/*
 * Home feed card that shows a horizontal list of log shortcuts, ending with a "log more" tile, and
 * optionally led by a premium or lucky-spin tile. setData resets both tile flags and the layout
 * manager, then refreshItems builds a new adapter from LogPrefs suggestions. While the card is
 * attached it is registered on the Train bus, so each LogCustomizedEvent rebuilds the list. The
 * adapter reads the two flags live for its count, view types and position offset, so they must be
 * set before a refresh. The companion's startLogInput opens the input dialog or activity for a
 * chosen log type.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.databinding.CardDailyLogBarBinding
import com.weldetra.android.databinding.ItemDailyLogBarBinding
import com.weldetra.android.databinding.ItemDailyLogBarFixedBinding
import com.weldetra.android.event.LogCustomizedEvent
import com.weldetra.android.meditation.MTPackageListActivity
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.LogPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment
import com.weldetra.android.ui.dailylog.SleepInput
import com.weldetra.android.ui.dailylog.TemperatureInput
import com.weldetra.android.ui.dailylog.WeightInput
import com.weldetra.android.ui.dailylog.emotion.EmotionActivity
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.SymptomActivity
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.medication.MedicationNonFtActivity
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils

class DailyLogBarCard(context: Context, attrs: AttributeSet?) : BaseHomeFeedCard(context, attrs) {

  internal val localUserPrefs3: LocalUserPrefs = LocalUserPrefs(context.applicationContext)
  private val userPrefs: UserPrefs = UserPrefs.getInstance(context.applicationContext)

  /**
   * Inflated without attaching to this card and added in init, so the binding root is the card's
   * only direct child.
   */
  internal val binding = CardDailyLogBarBinding.inflate(LayoutInflater.from(context), this, false)

  init {
    addView(binding.root)
    setBackgroundColor(Color.parseColor("#f9fafa"))
    elevation = 0f
  }

  /**
   * Ripple radius for the lucky-spin tile: 25dp converted to pixels by DisplayUtils.dpToPx.
   */
  private val radius: Float = DisplayUtils.dpToPx(context, 25f).toFloat()

  /**
   * The adapter reads this flag and luckySpinShown on every call, not as a snapshot. When both are
   * true, the lucky-spin tile takes position 0.
   */
  var premiumShown = false
  internal var luckySpinShown = false

  companion object {
    /**
     * The when branches are tried in order, so any log with an inputViewClass goes to
     * DailyLogDialogFragment, even BBT or WEIGHT. fromShortcut is forwarded only in that branch.
     * Other branches pass true and, where a source is taken, the SHORTCUT source.
     */
    fun startLogInput(
        activity: BaseActivity,
        log: LogConstants.Log,
        dailyLog: DailyLog,
        fromShortcut: Boolean,
    ) {
      val source = LogConstants.Source.SHORTCUT

      val localUserPrefs = LocalUserPrefs(activity)
      val userPrefs = UserPrefs.getInstance(activity)
      val forDate = dailyLog.date

      when {
        log.inputViewClass != null -> {
          DailyLogDialogFragment.newInstance2(
              activity.supportFragmentManager,
              log.logType,
              forDate,
              dailyLog,
              fromShortcut
          )
        }
        log == LogConstants.Log.BBT -> {
          val fragment = TemperatureInput.TemperatureDialogFragment().apply {
            arguments = TemperatureInput.TemperatureDialogFragment.buildArguments(
                dailyLog.temperature,
                forDate,
                true,
                "recap page"

            )
          }
          fragment.show(activity.supportFragmentManager, "TemperatureDialogFragment")
        }

        log == LogConstants.Log.WEIGHT -> {
          WeightInput.WeightDialogFragment.newInstance(
              dailyLog.weight,
              forDate,
              true,
              "recap page"
          ).show(activity.supportFragmentManager, "WeightDialogFragment")
        }

        log == LogConstants.Log.SLEEP -> {
          SleepInput.SleepDialogFragment.newInstance(
              dailyLog.sleep,
              forDate,
              true,
              "recap page"
          ).show(activity.supportFragmentManager, "SleepDialogFragment")
        }
        log == LogConstants.Log.MOOD -> {
          val intent = EmotionActivity.newIntent(
              activity,
              EmotionTracker(dailyLog.emotionalSymptom),
              forDate,
              true,
              source,
              "recap page"
          )
          // 811 is the request code, so the result comes back to the activity's onActivityResult.
          // MEDICATION and MEDITATION both use 812.
          activity.startActivityForResult(intent, 811)
        }
        log == LogConstants.Log.SYMPTOM -> {
          activity.startActivityForResult(
              SymptomActivity.createIntent(
                  activity,
                  SymptomTracker(dailyLog.physicalSymptom),
                  forDate,
                  true,
                  source,
                  "recap page"
              ), 810
          )
        }
        log == LogConstants.Log.MEDICATION -> {
          val i = MedicationNonFtActivity.newIntent(activity, forDate, source, "recap page")
          activity.startActivityForResult(i, 812)
        }
        log == LogConstants.Log.MEDITATION -> {
          // The key is written only while shouldShowOneTimeRedDot reports it, so later taps skip
          // the write.
          if (localUserPrefs.shouldShowOneTimeRedDot("red_dot_meditation_short_cut")) {
            localUserPrefs.addOneTimeRedDotKey("red_dot_meditation_short_cut")
          }
          val intent = MTPackageListActivity.newIntent(activity, "meditation log")
          activity.startActivityForResult(intent, 812)
        }
        else -> {
          // Notes and any other log type open no input here.
        }
      }
    }
  }

  /**
   * Number handed to LogPrefs.create when the suggestions are built. setData resets it to 2.
   */
  var favoriteCount = 2

  /**
   * Registering on attach and unregistering on detach limits onEvent to the time the card is in a
   * window. It also lets the bus singleton drop its reference to the card.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    Train.getInstance().register(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    Train.getInstance().unregister(this)
  }

  /**
   * Each call makes a new adapter. The list is the suggestions plus one trailing null item, which
   * renders as "log more". For example, 3 suggestions give 4 items, or 5 rows when a leading tile
   * is shown.
   */
  private fun refreshItems() {
    val items = LogPrefs.create(context, favoriteCount).suggestedLogItems.map {
      DailyLogItem(it)
    }.toMutableList()

    items += DailyLogItem(null)

    val adapter = DailyLogBarAdapter(items)

    binding.logList.adapter = adapter
  }

  fun setData(data: DailyLogCard.DailyLogCardData) {
    favoriteCount = 2
    // The card cannot be set up without a current date.
    if (SimpleDate.now() == null) {
      userPrefs.createdDate
      throw NullPointerException()
    }
    // The flags are cleared before refreshItems because the new adapter reads them right away.
    premiumShown = false
    luckySpinShown = false
    binding.logList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    refreshItems()
  }

  /**
   * Rebuilds the list with the current flags and favoriteCount.
   */
  fun onEvent(evt: LogCustomizedEvent) {
    refreshItems()
  }

  /**
   * A null log marks the trailing "log more" entry.
   */
  inner class DailyLogItem(val log: LogConstants.Log?)

  inner class DailyLogBarAdapter(private val items: List<DailyLogItem>) :
      RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
      // Adds one row for the leading tile when either flag is set. With 4 items and premiumShown,
      // the count is 5.
      return items.size + if (luckySpinShown || premiumShown) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
      return when {
        // Only position 0 can be a fixed tile: 2 is lucky spin, 1 is premium, and every other row
        // is 0, a log row.
        position == 0 && luckySpinShown -> 2
        position == 0 && premiumShown -> 1
        else -> 0
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val inflater = LayoutInflater.from(context)
      return when (viewType) {
        2 -> {
          // The lucky-spin and premium tiles share the fixed item layout and differ only in how
          // they bind.
          val binding = ItemDailyLogBarFixedBinding.inflate(inflater, parent)
          LuckySpinViewHolder(binding)
        }

        1 -> {
          val binding = ItemDailyLogBarFixedBinding.inflate(inflater, parent)
          PremiumViewHolder(binding)
        }

        else -> {
          val view = inflater.inflate(R.layout.item_daily_log_bar, parent, false)
          val binding = ItemDailyLogBarBinding.bind(view)
          LogViewHolder(binding)
        }
      }
    }

    override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
      // The cast holds because all three holders from onCreateViewHolder extend
      // BaseDailyLogItemVH.
      val holder = rawHolder as BaseDailyLogItemVH
      when (getItemViewType(position)) {
        0 -> {
          // Skips the leading tile. With premiumShown, position 3 reads items[2], and without a
          // tile it reads items[3].
          val data = if (premiumShown || luckySpinShown) position - 1 else position
          holder.bind(items[data].log)
        }
        2 -> holder.bind(null)
        1 -> holder.bind(null)
      }
    }
  }

  /**
   * Shared bind contract, so onBindViewHolder can call bind without knowing the holder type.
   */
  abstract inner class BaseDailyLogItemVH(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(log: LogConstants.Log?)
  }

  internal inner class PremiumViewHolder(val binding: ItemDailyLogBarFixedBinding) :
      BaseDailyLogItemVH(binding.root) {

    override fun bind(log: LogConstants.Log?) {
      binding.logIcon.setImageResource(R.drawable.icon_premium)
      binding.logNameText.setText(R.string.go_premium)
      binding.root.setOnClickListener { }
    }
  }

  internal inner class LuckySpinViewHolder(val binding: ItemDailyLogBarFixedBinding) :
      BaseDailyLogItemVH(binding.root) {

    override fun bind(log: LogConstants.Log?) {
      binding.logIcon.setImageResource(R.drawable.lucky_spin_btn)
      binding.logNameText.setText(R.string.lucky_spin)
      binding.root.setOnClickListener { }
      binding.logRipple.setRippleColor(ContextCompat.getColor(context, R.color.purple))
      // Applies the radius derived from 25dp to the ripple on this tile.
      binding.logRipple.setRediusminOrNull(radius)
      binding.logRipple.showAnimation = true
      binding.badgeTopText.visibility = GONE
      binding.badgeBottomText.visibility = GONE

    }
  }

  internal inner class LogViewHolder(val binding: ItemDailyLogBarBinding) :
      BaseDailyLogItemVH(binding.root) {

    internal val source: String = "home_menu"

    override fun bind(log: LogConstants.Log?) {
      // Both check views are hidden on every bind, so a recycled holder shows neither.
      binding.checkIcon.visibility = GONE
      binding.checkNumText.visibility = GONE

      if (log == null) {
        binding.root.setOnClickListener { }
        binding.logIcon.setImageResource(R.drawable.ic_daily_log_more_home)
        binding.logNameText.setText(R.string.home_daily_log_card_log_more)
      } else {
        binding.root.setOnClickListener { }

        binding.logIcon.setImageResource(log.iconRes)

        // FLOW uses the spot string instead of its own nameRes.
        if (LogConstants.Log.FLOW == log) {
          binding.logNameText.setText(R.string.daily_log_spot)
        } else {
          binding.logNameText.text = resources.getString(log.nameRes)
        }
      }

    }
  }

}

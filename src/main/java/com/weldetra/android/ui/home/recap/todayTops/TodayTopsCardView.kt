/*
 * Drives a forecast card that shows one predicted item at a time, either in a premium content
 * binding or in a locker binding chosen by isPremium. Construction injects the repository and
 * seeds emotion and symptom trackers from today's daily log. Listeners created in selectItem and
 * the severity dialog change those trackers. saveEmotionalSymptoms and savePhysicalSymptoms then
 * stage values in logValues and start SaveTask, which merges them into today's log in the
 * background and afterwards flags a period refresh and schedules a push job. Nested dialog
 * fragments show a severity picker, a short confirmation text and a web page.
 */
package com.weldetra.android.ui.home.recap.todayTops

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.home.click.AnimationStarter
import app.home.click.CardPagerClickListener
import app.home.click.ExplanationOrTipClickListener
import app.home.click.SymptomAnswerClickListener
import com.weldetra.android.R
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.databinding.CardTodayItemBinding
import com.weldetra.android.databinding.CardTodayItemLockerBinding
import com.weldetra.android.databinding.ForecastTodayTopsCardBinding
import com.weldetra.android.job.PushJob
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.sync.Pusher
import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.widget.LevelSelectorView
import com.weldetra.log.Blaster
import javax.inject.Inject

class TodayTopsCardView(val context: Context, val binding: ForecastTodayTopsCardBinding) {

  @Inject
  lateinit var dailyLogRepository: DailyLogRepository
  var items: List<TodayTopsItem> = emptyList()
  /**
   * Column keys staged for SaveTask; this class never clears it, so each save merges every key
   * staged so far.
   */
  val logValues: MutableMap<String, Any> = hashMapOf()
  var selectedIndex = 0
  var isPremium: Boolean = false

  val bitmapCache: InBitmapCache

  /**
   * Shared by every control that is locked for non-premium users; the 0 argument is passed as
   * given.
   */
  val clickListener = CardPagerClickListener(this, 0)
  var emotionTracker: EmotionTracker
  var symptomTracker: SymptomTracker

  /**
   * SymptomSeverityCloseListener looks levels up here with !!, so every level it can receive must
   * be a key; it filters out NONE before the lookup.
   */
  val levelIntensities = mapOf(
    LevelSelectorView.Level.NONE to Intensity.NONE,
    LevelSelectorView.Level.LOW to Intensity.MILD,
    LevelSelectorView.Level.MID to Intensity.MODERATE,
    LevelSelectorView.Level.HIGH to Intensity.SEVERE)

  init {
    val sizeInDp = 120
    val sizeInPixels = PixelUtils.dpToPx(sizeInDp, context.resources).toInt()
    bitmapCache = InBitmapCache(sizeInPixels)
    // Must run before dailyLogRepository is read below, because reading a lateinit property that
    // was never set throws UninitializedPropertyAccessException.
    GlowApplication.inject(context, this)

    val forecastDate = SimpleDate.now()
    // Both trackers start from the bits stored in today's log and then hold the in-memory state
    // that later saves write back.
    val dailyLog = dailyLogRepository.getOrCreateLog(forecastDate)
    emotionTracker = EmotionTracker(dailyLog.emotionalSymptom)
    symptomTracker = SymptomTracker(dailyLog.physicalSymptom)
  }

  /**
   * Recomputed on each access from the current container, so it follows isPremium; any other
   * binding type throws.
   */
  val headerLayout: LinearLayout
    get() {
      val headerBinding = getContentContainer()
      return when (headerBinding) {
        is CardTodayItemBinding -> headerBinding.headerLayout
        is CardTodayItemLockerBinding -> headerBinding.headerLayout
        else -> throw IllegalStateException("Unsupported header binding")
      }
    }

  /**
   * Renders item index into the active container; an empty list or an out-of-range index leaves
   * the card unchanged, e.g. with 3 items index 3 is ignored.
   */
  fun selectItem(index: Int) {
    if (items.isEmpty()) {
      return
    }

    if (index < 0 || index >= items.size) {
      return
    }

    selectedIndex = index
    val count = headerLayout.childCount
    // Walks every header child, not just the item count; only the child at selectedIndex gets the
    // ring drawable and all others lose their background.
    for (i in 0..count - 1) {
      headerLayout.getChildAt(i).background = if (i == selectedIndex) ContextCompat.getDrawable(context, R.drawable.gradient_circle_border) else null
    }

    val item = items[index]

    // A fresh holder is built on each call, looking the views up again in whichever container
    // isPremium selects now.
    val todayTopsViewHolder = TodayTopsViewHolder(getContentContainer().root)

    val likelihoodText = context.getString(R.string._likelihood, item.label)
    val likelihoodSpannableText = SpannableString(likelihoodText)
    // The span starts at 0 and stops one character short, e.g. label "80%" bolds only "80", so it
    // matches the label only if the formatted string begins with it.
    likelihoodSpannableText.setSpan(StyleSpan(Typeface.BOLD), 0, item.label.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    todayTopsViewHolder.likelihoodText.text = likelihoodSpannableText

    // Non-premium users get eight spaces in place of the name, so the sentence keeps its shape
    // while the name stays hidden.
    val rawText = context.getString(R.string.log_ratio_in_buddy, item.detail, if (isPremium) item.name else "        ")
    val spannableCrowdLoggedText = SpannableString(rawText)
    var loggedTextColor = ContextCompat.getColor(context, R.color.selected_dot)
    // Colour covers the whole detail, while bold and the 20dp size (true means dip units) stop one
    // character short, e.g. detail "45%" gets the colour on "45%" but bold and size only on "45".
    spannableCrowdLoggedText.setSpan(ForegroundColorSpan(loggedTextColor), 0, item.detail.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableCrowdLoggedText.setSpan(StyleSpan(Typeface.BOLD), 0, item.detail.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableCrowdLoggedText.setSpan(AbsoluteSizeSpan(20, true), 0, item.detail.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (isPremium) {
      // Bolds the first place the name occurs in the formatted text.
      spannableCrowdLoggedText.setSpan(StyleSpan(Typeface.BOLD), rawText.indexOf(item.name), rawText.indexOf(item.name) + item.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    todayTopsViewHolder.crowdLoggedText.text = spannableCrowdLoggedText

    todayTopsViewHolder.crowdView.setRatio(item.ratio)

    val symptomName = todayTopsViewHolder.symptomName
    symptomName?.text = item.name

    val symptomPicContainerBackground = todayTopsViewHolder.symptomPicContainer?.background
    // Stops the animation left by a previous selection before its background is dropped.
    if (symptomPicContainerBackground != null && symptomPicContainerBackground is AnimationDrawable) {
      symptomPicContainerBackground.stop()
      todayTopsViewHolder.symptomPicContainer?.background = null
    }
    // Loops the icon frames at 400 ms each, e.g. 3 frame ids give a 1.2 s cycle; frames come from
    // the shared bitmapCache.
    val animationDrawable = AnimationDrawable().apply {
      isOneShot = false
      item.icon.forEach { frameId ->
        addFrame(bitmapCache.getDrawable(frameId, context.resources), 400)
      }
    }
    todayTopsViewHolder.symptomPicContainer?.background = animationDrawable
    // Starting is posted, so it runs on a later pass of the view's UI thread after the background
    // has been set.
    todayTopsViewHolder.symptomPicContainer?.post(AnimationStarter(animationDrawable, 0))

    // for explain and more
    todayTopsViewHolder.explanationMore.alpha = 1.0f
    todayTopsViewHolder.explanationMoreBtn.alpha = 1.0f
    // The explanation link passes 0 and the tips link passes 1 to the same listener type.
    todayTopsViewHolder.explanationMore.setOnClickListener(ExplanationOrTipClickListener(item, this, 0))

    todayTopsViewHolder.tipsMore.alpha = 1.0f
    todayTopsViewHolder.tipsMoreBtn.alpha = 1.0f
    todayTopsViewHolder.tipsMore.setOnClickListener(ExplanationOrTipClickListener(item, this, 1))

    // Ids of 1000 and above are emotions (toEmotion subtracts 1000), lower ids are physical
    // symptoms; the prompt is needed when the tracker does not list the item yet.
    val needLogSymptom = if (item.itemId >= 1000) {
      !emotionTracker.getSelectedEmotions().contains(toEmotion(item.itemId))
    } else {
      !symptomTracker.getSymptoms().contains(toSymptom(item.itemId))
    }
    if (needLogSymptom) {
      todayTopsViewHolder.loggedView?.visibility = View.GONE
      todayTopsViewHolder.logConfirmView.visibility = View.VISIBLE

      val yesBtn = todayTopsViewHolder.logConfirmView.findViewById<View>(R.id.yesBtn)
      val noBtn = todayTopsViewHolder.logConfirmView.findViewById<View>(R.id.noBtn)

      yesBtn.alpha = 1.0f
      noBtn.alpha = 1.0f
      // Yes passes 0 and No passes 1 to the answer listener, together with this holder so it can
      // update the same views.
      yesBtn.setOnClickListener(SymptomAnswerClickListener(item, this, todayTopsViewHolder, 0))
      noBtn.setOnClickListener(SymptomAnswerClickListener(item, this, todayTopsViewHolder, 1))

    } else {
      // Already answered: an intensity of NO shows the generic forecast text, any other intensity
      // shows the logged tip with the name.
      if (item.itemId >= 1000) {
        updateLoggedText(todayTopsViewHolder, emotionTracker.getIntensity(toEmotion(item.itemId)) != Intensity.NO, item.name)
      } else {
        updateLoggedText(todayTopsViewHolder, symptomTracker.getIntensity(toSymptom(item.itemId)) != Intensity.NO, item.name)
      }
    }

    // Runs after the branches above and overrides them: locked users always see the dimmed yes/no
    // prompt, and every action routes to clickListener.
    if (!isPremium) {
      todayTopsViewHolder.lockSymptomPic?.setOnClickListener(clickListener)
      todayTopsViewHolder.lockSymptomPic?.findViewById<TextView>(R.id.goPremiumBtn)?.let { goPremiumBtn ->
        goPremiumBtn.setOnClickListener(clickListener)
        goPremiumBtn.text = PremiumManager.getPremiumButtonText(goPremiumBtn.context)
      }

      for (view in arrayOf(todayTopsViewHolder.explanationMore, todayTopsViewHolder.explanationMoreBtn, todayTopsViewHolder.tipsMore, todayTopsViewHolder.tipsMoreBtn)) {
        view.alpha = 0.4f
        view.setOnClickListener(clickListener)
      }

      todayTopsViewHolder.loggedView?.visibility = View.GONE
      todayTopsViewHolder.logConfirmView.visibility = View.VISIBLE

      val yesBtn = todayTopsViewHolder.logConfirmView.findViewById<View>(R.id.yesBtn)
      yesBtn.setOnClickListener(clickListener)
      yesBtn.alpha = 0.4f
      val noBtn = todayTopsViewHolder.logConfirmView.findViewById<View>(R.id.noBtn)
      noBtn.setOnClickListener(clickListener)
      noBtn.alpha = 0.4f

      todayTopsViewHolder.logConfirmView.setOnClickListener(clickListener)
    }

    // Logs an impression with the item name on every selection, premium or not.
    Blaster.b("page_impression_home_prediction_symptom_metadata", "symptom", item.name)
  }

  /**
   * Picks the content binding for premium users and the locker binding for everyone else, based on
   * isPremium at call time.
   */
  fun getContentContainer(): ViewBinding {
    return when {
      isPremium -> binding.contentView
      else -> binding.lockerView
    }
  }

  /**
   * Swaps the yes/no prompt for the result line; loggedView is nullable, so the text is set only
   * where the layout has that view.
   */
  fun updateLoggedText(todayTopsViewHolder: TodayTopsViewHolder, logged: Boolean, name: String) {
    todayTopsViewHolder.logConfirmView.visibility = View.GONE
    todayTopsViewHolder.loggedView?.visibility = View.VISIBLE
    todayTopsViewHolder.loggedView?.text = when {
      logged -> context.getString(R.string.logged_tip, name)
      else -> context.getString(R.string.our_forecast_will_get_smarter)
    }
  }

  /**
   * Does nothing unless the tracker reports it is dirty; moods is staged as 2 when any emotion is
   * active, otherwise as 1.
   */
  fun saveEmotionalSymptoms() {
    if (emotionTracker.isDirty()) {
      logValues["emotional_symptom"] = emotionTracker.bits
      if (emotionTracker.computeActiveCount() > 0){
        logValues["moods"] = 2
      }else{
        logValues["moods"] = 1
      }

      // For updating emotional symptom bit state
      emotionTracker.originalBits = emotionTracker.bits
      val saveTask = SaveTask()
      // AsyncTask.execute uses the serial executor, so tasks from repeated saves run one after
      // another.
      saveTask.execute()
    }
  }

  /**
   * Same pattern for physical symptoms: nothing happens without changes, and physical_discomfort
   * is 2 when any symptom counts, otherwise 1.
   */
  fun savePhysicalSymptoms() {
    if (symptomTracker.hasChanges()) {
      logValues["physical_symptom"] = symptomTracker.packed
      if (symptomTracker.computeCount() > 0){
        logValues["physical_discomfort"] = 2
      }else{
        logValues["physical_discomfort"] = 1
      }

      // For updating physical symptom bit state
      symptomTracker.snapshot = symptomTracker.packed
      val saveTask = SaveTask()
      saveTask.execute()
    }
  }

  /**
   * itemId follows the 1000 offset rule for emotions; icon holds the animation frame ids; label
   * and detail are the texts whose spans selectItem sizes by length.
   */
  class TodayTopsItem(
    val itemId: Int,
    val name: String,
    val icon: IntArray,
    val label: String,
    val ratio: Int,
    val detail: String)

  /**
   * The nullable fields are always read with ?., and the others are used directly, in both the
   * premium and the locker layout.
   */
  class TodayTopsViewHolder(view: View) {
    val symptomName: TextView? = view.findViewById(R.id.symptomName)
    val symptomPicContainer: View? = view.findViewById(R.id.symptomPicContainer)
    val lockSymptomPic: View? = view.findViewById(R.id.lockSymptomPic)
    val likelihoodText: TextView = view.findViewById(R.id.symptomLikelihood)
    val crowdView: CrowdView = view.findViewById(R.id.crowdView)
    val crowdLoggedText: TextView = view.findViewById(R.id.crowdLoggedText)
    val explanationMore: View = view.findViewById(R.id.explanationMore)
    val explanationMoreBtn: View = view.findViewById(R.id.explanationMoreBtn)
    val tipsMore: View = view.findViewById(R.id.tipsMore)
    val tipsMoreBtn: View = view.findViewById(R.id.tipsMoreBtn)
    val logConfirmView: View = view.findViewById(R.id.logConfirmView)
    val loggedView: TextView? = view.findViewById(R.id.loggedView)
  }

  /**
   * Inner, so it reads the card's trackers, logValues and context; the lint suppression covers the
   * reference to the card that the task keeps while it runs.
   */
  @SuppressLint("StaticFieldLeak")
  inner class SaveTask : AsyncTask<Void, Void, SimpleDate>() {
    lateinit var creatingDailyLog: DailyLog

    /**
     * Runs off the main thread and loads today's log again, so it writes to the date current at
     * save time, not the one loaded in init.
     */
    override fun doInBackground(vararg params: Void): SimpleDate {
      creatingDailyLog = dailyLogRepository.getOrCreateLog(SimpleDate.now())
      // Both symptom keys are refreshed from the trackers whichever save started the task, so each
      // save writes both.
      logValues["emotional_symptom"] = emotionTracker.bits
      logValues["physical_symptom"] = symptomTracker.packed
      creatingDailyLog.merge(logValues)
      val pusher = Pusher(context)
      // Records the keys being written together with today's date string before the log is saved.
      pusher.storeModifiedData(logValues.keys, SimpleDate.now().toString())
      dailyLogRepository.saveDailyLog(creatingDailyLog)
      return creatingDailyLog.date
    }

    /**
     * Runs on the main thread once the save has finished.
     */
    override fun onPostExecute(date: SimpleDate) {
      super.onPostExecute(date)
      PeriodManager.setRefreshNeeded(true)
      PushJob.schedule()
    }
  }

  /**
   * The level starts as NONE and follows the selector; onDestroy reports whatever level is current
   * to closeListener, so closing without a choice reports NONE, which the severity listener
   * ignores.
   */
  class CheckDialogFragment : BaseDialogFragment() {
    var level: LevelSelectorView.Level = LevelSelectorView.Level.NONE
    lateinit var titleText: TextView
    lateinit var bodyText: TextView
    lateinit var unlogIcon: View
    lateinit var logIcon: View
    var closeListener: TodayTopsCardView.CheckDialogFragment.OnCloseListener? = null
    var symptomName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      val view = inflater.inflate(R.layout.layout_dialog_ask_to_log, container)
      val name = view.findViewById<TextView>(R.id.symptomName)
      name.text = symptomName

      unlogIcon = view.findViewById(R.id.icUnlog)
      logIcon = view.findViewById(R.id.icLog)
      titleText = view.findViewById(R.id.checkLogTitle)
      bodyText = view.findViewById(R.id.checkLogText)

      val intensity = view.findViewById<LevelSelectorView>(R.id.intensity)
      intensity.setState(level)
      intensity.setOnLevelChangedListener {
        level = it
      }

      return view
    }

    override fun onDestroy() {
      super.onDestroy()
      closeListener?.onClose(level)
    }

    override fun onResume() {
      super.onResume()
      // Logs a severity dialog impression on every resume, using the name that was set before the
      // dialog was shown.
      Blaster.b("page_impression_home_prediction_feel_symptom_yes_severity", "symptom", symptomName)
    }

    companion object {
      const val DEFAULT_LEVEL = 0
    }

    interface OnCloseListener {
      fun onClose(level: LevelSelectorView.Level)
    }
  }

  /**
   * Shows the text stored by newInstance in the fragment arguments; with no argument the text is
   * empty.
   */
  class CheckedDialogFragment : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      val view = inflater.inflate(R.layout.layout_dialog_checked, container)
      val checkText = view.findViewById<TextView>(R.id.checkText)
      val content = arguments?.getString(KEY_CONTENT) ?: ""
      checkText.text = content
      return view
    }

    companion object {
      private val KEY_CONTENT = "key.content"

      fun newInstance(content: String): CheckedDialogFragment {
        val dialog = CheckedDialogFragment()
        val args = Bundle()
        args.putString(KEY_CONTENT, content)
        dialog.arguments = args
        return dialog
      }
    }
  }

  fun toEmotion(itemId: Int): Emotion {
    // Undoes the 1000 offset, e.g. 1005 becomes Emotion.fromValue(5).
    return Emotion.fromValue(itemId - 1000)
  }

  fun toSymptom(id: Int): Symptom {
    // Ids below 1000 pass through unchanged.
    return Symptom.fromValue(id)
  }

  /**
   * Loads the URL stored by newInstance in the fragment arguments; with no argument an empty URL
   * is loaded.
   */
  class WebViewDialogFragment : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      val view = inflater.inflate(R.layout.layout_dialog_with_webview, container)
      val webView = view.findViewById<WebView>(R.id.webView)
      webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
      val url = arguments?.getString(KEY_URL) ?: ""
      webView.loadUrl(url)
      return view
    }

    override fun onResume() {
      super.onResume()
      // The tag must be a non-null String for the cast; "explanation" and "tips" log their own
      // impressions, and any other tag logs nothing.
      when (tag as String) {
        "explanation" -> Blaster.e("page_impression_home_prediction_scientific_explanation", null)
        "tips" -> Blaster.e("page_impression_home_prediction_health_tips", null)
      }
    }

    companion object {
      private val KEY_URL = "key.url"

      fun newInstance(url: String): WebViewDialogFragment {
        val dialog = WebViewDialogFragment()
        val args = Bundle()
        args.putString(KEY_URL, url)
        dialog.arguments = args
        return dialog
      }

    }
  }


}

/*
 * Shows a list of insights read from InsightDao through a loader, with one InsightCard and a date
 * line per row, and keeps likes and server refreshes in step. onCreate injects dependencies, binds
 * views and starts InsightsLoader. onLoadFinished passes the rows to displayInsights, which fills
 * InsightAdapter and schedules UpdateInsightsJob for their types. A like event is sent to
 * UserService and then written to InsightDao. A server refresh event sets refreshRequested and
 * restarts the loader, so the reload schedules no further update job. The premium prompt follows
 * RNUserPlanManager's premium status.
 */
package com.weldetra.android.ui.gg

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import androidx.loader.app.LoaderManager
import androidx.loader.content.AsyncTaskLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.weldetra.android.R
import com.weldetra.android.event.InsightUpvoteEvent
import com.weldetra.android.event.ServerInsightRefreshEvent
import com.weldetra.android.freeway.premium.Constants
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.job.UpdateInsightsJob
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.dao.InsightDao
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.swerve.Swerve
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.cards.InsightCard
import com.weldetra.android.ui.widget.ImageGetter
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import rx.schedulers.Schedulers

class InsightHistoryActivity : BaseActivity(),
  LoaderManager.LoaderCallbacks<List<Insight>> {

  /**
   * Set only by the ServerInsightRefreshEvent handler; once true, displayInsights stops scheduling
   * UpdateInsightsJob, and nothing in this class sets it back to false.
   */
  @JvmField
  val refreshRequested = AtomicBoolean(false)

  /**
   * Filled by the generated ViewInjector during ButterKnife.inject in onCreate, so it is null
   * before that call.
   */
  @JvmField
  var listView: RecyclerView? = null
  @JvmField
  var emptyView: View? = null
  @JvmField
  var premiumPromptButton: View? = null

  @Inject
  lateinit var userService: UserService
  @Inject
  lateinit var userPlanManager: RNUserPlanManager
  @Inject
  lateinit var insightDao: InsightDao

  override fun onCreate(savedInstanceState: Bundle?) {
    // Dependencies are injected before super.onCreate, the order dagger.android expects for
    // activities, so the @Inject fields are set before anything below uses them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    val actionBar: ActionBar = supportActionBar!!
    actionBar.setDisplayHomeAsUpEnabled(true)
    actionBar.setDisplayShowHomeEnabled(false)
    actionBar.setTitle(R.string.insight_history_activity_title)
    // The layout must be inflated before ButterKnife.inject, which looks the bound views up in it;
    // the !! uses of listView and premiumPromptButton below depend on both steps.
    setContentView(R.layout.gg_insights)
    ButterKnife.inject(this)
    ImageGetter(this)
    // Reuses an existing loader with LOADER_ID if one is alive, so its cached rows are delivered
    // again instead of being reloaded.
    supportLoaderManager.initLoader(LOADER_ID, null, this)

    premiumPromptButton!!.setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        NativeNavigatorUtil.openPremium(this@InsightHistoryActivity,
            Constants.FeatureTag.ARTICLES.value, "genius insights")
        Blaster.logEvent("button_click_genius_insight_promote_premium", null)
      }
    })
    listView!!.layoutManager = LinearLayoutManager(this)
    // A null status is ignored; subscribers get the prompt hidden and others see it, and observing
    // with this ties updates to the activity lifecycle.
    userPlanManager.premiumStatus.observe(this, Observer { isSubscriber ->
      if (isSubscriber != null) {
        premiumPromptButton!!.visibility = if (isSubscriber) View.GONE else View.VISIBLE
      }
    })

  }

  override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<List<Insight>> {
    return InsightsLoader(this, insightDao)
  }

  /**
   * Sends the like to the server on the io scheduler and, only if that call succeeds, writes type,
   * likeCount and liked (as 1 or 0) to the local row. Errors are dropped, and the subscription
   * ends when the activity reaches STOP.
   */
  fun onEvent(event: InsightUpvoteEvent) {
    val insight = event.insight ?: return
    userService.likeInsight(insight.getRequestObject())
    .subscribeOn(Schedulers.io())
    .observeOn(Schedulers.io())
    .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
    .subscribe({ insightDao.update(insight.type, insight.likeCount, if (insight.liked) 1L else 0L) }, { })
  }

  override fun onLoadFinished(loader: Loader<List<Insight>>, insights: List<Insight>?) {
    displayInsights(insights)
  }

  override fun onLoaderReset(loader: Loader<List<Insight>>) {
    listView!!.adapter = null
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    Blaster.logEvent("page_impression_home_analysis_recent_insights", null)
    Swerve.getInstance().onPageResumed()
  }

  /**
   * Null or empty input only shows the empty view. Otherwise the adapter is replaced and, unless a
   * server refresh was requested, UpdateInsightsJob is scheduled with each insight's type in list
   * order; for example, types 12 and 40 give schedule(12, 40).
   */
  fun displayInsights(insights: List<Insight>?) {
    if (insights == null || insights.size <= 0) {
      emptyView!!.visibility = View.VISIBLE
    } else {
      emptyView!!.visibility = View.GONE
      listView!!.adapter = InsightAdapter(insights, this@InsightHistoryActivity)

      if (refreshRequested.get()) return

      val ts = LongArray(insights.size)
      for (i in ts.indices) {
        ts[i] = insights[i].type
      }
      UpdateInsightsJob.schedule(*ts)
    }
  }

  /**
   * The flag is set before the restart so that the reload's displayInsights call schedules no
   * update job; restartLoader discards the old loader and its cached rows.
   */
  fun onEvent(event: ServerInsightRefreshEvent) {
    refreshRequested.set(true)
    supportLoaderManager.restartLoader(LOADER_ID, null, this)
  }

  /**
   * Loads every insight from InsightDao off the main thread and keeps the last delivered list, so
   * onStartLoading can hand it back at once.
   */
  class InsightsLoader(context: Context,
                       @JvmField val insightDao: InsightDao)
    : AsyncTaskLoader<List<Insight>>(context) {
    // We hold a reference to the Loader's data here.
    @JvmField
    var cachedInsights: List<Insight>? = null

    override fun loadInBackground(): List<Insight> {
      return insightDao.loadAll()
    }

    override fun deliverResult(insights: List<Insight>?) {
      cachedInsights = insights

      super.deliverResult(insights)
    }

    /**
     * Delivers any cached list first, then forces a fresh load when nothing is cached or the
     * loader was told its content changed.
     */
    override fun onStartLoading() {
      if (cachedInsights != null) {
        deliverResult(cachedInsights)
      }

      if (takeContentChanged() || cachedInsights == null) {
        forceLoad()
      }
    }

    override fun onStopLoading() {
      // Attempt to cancel the current load task if possible.
      cancelLoad()
    }

    /**
     * Cancels any running load and drops the cache, so the next start queries InsightDao again.
     */
    override fun onReset() {
      super.onReset()

      onStopLoading()

      // Release the cached insights.
      if (cachedInsights != null) {
        cachedInsights = null
      }
    }
  }

  inner class InsightAdapter(@JvmField val insights: List<Insight>, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
      return insights.size
    }

    /**
     * Rebinds only when the holder's previous insight differs (by !=) from the one at this
     * position, so binding the same object again leaves the date text and card untouched. Without
     * a date, the creation time is formatted; otherwise the stored date is parsed and formatted
     * with or without the year.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
      var insight: Insight? = null
      if (i in 0..insights.size) {
        insight = insights[i]
      }
      if (insight == null) {
        throw NullPointerException()
      }

      var insightViewHolder = viewHolder as InsightViewHolder

      val isInsightChanged = insightViewHolder.insight != insight
      insightViewHolder.insight = insight

      if (isInsightChanged) {
        if (TextUtils.isEmpty(insight.date)) {
          insightViewHolder.dataDetected!!.text = TimeUtil.formatTime(insight.getTimeCreatedMS())
        } else {
          val date = SimpleDate.parse(insight.date!!)

          // The year comes from SimpleDate.year on both sides; the year is omitted only when it
          // matches.
          if (date!!.year() != insightViewHolder.todayDayOfYear) {
            insightViewHolder.dataDetected!!.text = date.format("EEEE, MMM d, yyyy")
          } else {
            insightViewHolder.dataDetected!!.text = date.format("EEEE, MMM d")
          }
        }

        insightViewHolder.insightCard!!.setData(insight)
      }
    }

    /**
     * Every row uses the same insight_item layout, so the view type argument is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
      val view = inflater.inflate(R.layout.insight_item, parent, false)
      return InsightViewHolder(view)
    }

    /**
     * Ids are the adapter positions themselves.
     */
    override fun getItemId(position: Int): Long {
      return position.toLong()
    }
  }

  inner class InsightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    var insightCard: InsightCard? = null
    @JvmField
    var dataDetected: TextView? = null

    @JvmField
    var insight: Insight? = null

    /**
     * The year of today's date, read once when the holder is created and compared with each bound
     * insight's year.
     */
    @JvmField
    val todayDayOfYear: Int

    init {
      ButterKnife.inject(this, itemView)
      todayDayOfYear = SimpleDate.today().year()
    }
  }

  companion object {
    private val LOADER_ID = 1000
  }
}

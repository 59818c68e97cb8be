/*
 * Lets the user drag daily log entries between three sections (favorite, others and hidden) and
 * saves the result to log preferences. onCreate reads the intent extras and attaches an
 * ItemTouchHelper that does not start drags on long press. It also builds a LogAdapter each time
 * the period data emits. The adapter keeps one flat list in which a label row opens each section,
 * so a log's section is decided only by which labels it sits between. An order string captured
 * when the adapter is built is compared with the current order, both on back and on save, to tell
 * whether anything changed.
 */
package com.weldetra.android.ui.dailylog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.Callback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import butterknife.ButterKnife
import butterknife.InjectView
import butterknife.OnClick
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants.Log
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.LogPrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.base.Preconditions
import dagger.android.AndroidInjection
import java.util.Collections
import javax.inject.Inject

class CustomizeLogActivity : BaseActivity() {

  /**
   * Null until periodData first emits. Back treats null as nothing unsaved, and save skips writing
   * but still finishes.
   */
  var logAdapter: LogAdapter? = null
  /**
   * Assigned before the observer that creates the adapter is registered, so no row can be bound
   * before the helper exists.
   */
  lateinit var itemTouchHelper: ItemTouchHelper

  @InjectView(R.id.recyclerView)
  lateinit var recyclerView: RecyclerView

  @InjectView(R.id.tips)
  lateinit var tips: TextView

  /**
   * Result of the latest canDropOver check. onSelectedChanged reads it when the drag is released
   * to decide whether to show a refusal message.
   */
  var canDrop = true
  /**
   * True when the dragged row sits at or above the others label, i.e. it came from favorites. This
   * picks the minimum rather than the maximum refusal message.
   */
  var dragBeforeOthers = true

  var selectedDate: SimpleDate? = null
  /**
   * Chooses the flow or the spotting name and icon for the Log.FLOW row.
   */
  var isInPeriod: Boolean = false

  @JvmField
  @Inject
  var logPrefs: LogPrefs? = null

  @JvmField
  @Inject
  var periodManager: PeriodManager? = null

  /**
   * Rows are laid out as: favorite label, favoriteLogs, others label, otherLogs, locked label,
   * lockedLogs. For example, 2, 3 and 1 logs give 9 rows, with the labels at positions 0, 3 and 7.
   */
  inner class LogAdapter(
    favoriteLogs: List<Log>,
    otherLogs: List<Log>,
    lockedLogs: List<Log>,
    layoutHelper: PeriodManager.PeriodRelatedData?
  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = arrayListOf<LogData>()
    /**
     * Snapshot of the starting order in serializeOrder form. It is compared with the live order to
     * detect unsaved changes.
     */
    var originalOrder: String

    init {
      items.add(LogData(this@CustomizeLogActivity, SECTION_FAVORITE))
      for (log in favoriteLogs) {
        items.add(LogData(log))
      }
      items.add(LogData(this@CustomizeLogActivity, SECTION_OTHERS))
      for (log in otherLogs) {
        items.add(LogData(log))
      }
      items.add(LogData(this@CustomizeLogActivity, SECTION_LOCKED))
      for (log in lockedLogs) {
        items.add(LogData(log))
      }
      originalOrder = serializeOrder(items)
    }

    /**
     * Returns a copy of the rows strictly between the fromSection label and the toSection label;
     * -1 as toSection means up to the end. With labels at 0, 3 and 7 in 9 rows, (OTHERS, LOCKED)
     * gives rows 4 to 6 and (LOCKED, -1) gives row 8. It needs the from label to come before the
     * to label. Because the result is a copy, later moves don't change it.
     */
    fun getSectionItems(fromSection: Int, toSection: Int): List<LogData> {
      var fromIndex = 0
      var toIndex = 0
      for (i in items.indices) {
        val item = items[i]
        if (item.type == LogData.TYPE_LABEL && item.section == fromSection) {
          fromIndex = i
        } else if (item.type == LogData.TYPE_LABEL && item.section == toSection) {
          toIndex = i
        }
      }
      if (toSection == -1) {
        toIndex = items.size
      }
      return ArrayList(items.subList(fromIndex + 1, toIndex))
    }

    /**
     * Position of the others label, or 0 if none is found. canDropOver uses it to tell which side
     * of the favorites boundary a row is on.
     */
    fun getOthersIndex(): Int {
      var index = 0
      for (i in items.indices) {
        val item = items[i]
        if (item.type == LogData.TYPE_LABEL && item.section == SECTION_OTHERS) {
          index = i
          break
        }
      }
      return index
    }

    /**
     * Joins each log row's key, or a label row's text, each followed by a comma. Because the
     * labels are included, moving a row across a section boundary changes the string even when the
     * relative order of the logs stays the same.
     */
    fun serializeOrder(items: List<LogData>?): String {
      if (items == null) {
        return ""
      }
      val stringBuilder = StringBuilder()
      for (item in items) {
        if (item.log != null) {
          stringBuilder.append(item.log?.key()).append(",")
        } else if (item.getDisplayName() != null) {
          stringBuilder.append(item.getDisplayName()).append(",")
        }
      }
      return stringBuilder.toString()
    }

    /**
     * The row's own kind maps directly to the adapter view type, since both constant pairs use 1
     * for labels and 2 for content.
     */
    override fun getItemViewType(position: Int): Int {
      if (items[position].type == LogData.TYPE_LABEL) {
        return TYPE_LABEL
      } else if (items[position].type == LogData.TYPE_CONTENT) {
        return TYPE_CONTENT
      }
      return super.getItemViewType(position)
    }

    /**
     * Content rows take their text and icon from the Log, except FLOW, whose text and icon depend
     * on isInPeriod. Label rows show the sub-label only for favorites, and show an empty-state
     * message when the others or the hidden section has no rows.
     */
    override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int
    ) {
      if (holder is LogViewHolder) {
        val logViewHolder = holder
        logViewHolder.nameView.setText(
          if (Log.FLOW == items[position].log) {
            if (isInPeriod) {
              R.string.daily_log_flow
            } else {
              R.string.daily_log_spot
            }
          } else {
            items[position].log!!.nameRes
          }
        )
        logViewHolder.iconView.setImageResource(
          if (Log.FLOW == items[position].log) {
            if (isInPeriod) {
              R.drawable.ic_daily_log_flow
            } else {
              R.drawable.ic_daily_log_spotting
            }
          } else {
            items[position].log!!.iconRes()
          }
        )
      } else if (holder is LogLabelViewHolder) {
        val displayName = items[position].getDisplayName()
        val item = items[position]

        holder.labelView.text = displayName
        holder.subLabelView.visibility =
          if (item.section == SECTION_FAVORITE) View.VISIBLE else View.GONE
        if (item.section == SECTION_OTHERS) {
          // Section sizes are recomputed on every bind, which is why onMove rebinds all three
          // labels after each move.
          if (getSectionItems(SECTION_OTHERS, SECTION_LOCKED).isEmpty()) {
            holder.emptyView.visibility = View.VISIBLE
            holder.emptyView.setText(R.string.activity_customize_log_others_empty)
          } else {
            holder.emptyView.visibility = View.GONE
          }
        } else if (item.section == SECTION_LOCKED) {
          if (getSectionItems(SECTION_LOCKED, -1).isEmpty()) {
            holder.emptyView.visibility = View.VISIBLE
            holder.emptyView.setText(R.string.activity_customize_log_hidden_empty)
          } else {
            holder.emptyView.visibility = View.GONE
          }
        } else {
          holder.emptyView.visibility = View.GONE
        }
      }
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      i: Int
    ): RecyclerView.ViewHolder {
      // Any view type other than TYPE_LABEL gets a content row.
      if (i == TYPE_LABEL) {
        val view =
          LayoutInflater.from(parent.context)
            .inflate(R.layout.customize_log_title_item, parent, false)
        return LogLabelViewHolder(view)
      }
      val view =
        LayoutInflater.from(parent.context).inflate(R.layout.customize_log_item, parent, false)
      return LogViewHolder(view)
    }

    override fun getItemCount(): Int {
      return items.size
    }
  }

  /**
   * Pojo of Log item
   */
  class LogData {

    /**
     * Set only by the content constructor; label rows keep it null.
     */
    var log: Log? = null
    var type = TYPE_CONTENT
    /**
     * Only label rows set this. Content rows keep 0, and their section is known only from their
     * position.
     */
    var section = 0
    var label: String? = null

    constructor(log: Log) {
      this.log = log
      this.type = TYPE_CONTENT
    }

    /**
     * Content rows return their log key and label rows their label text; any other row returns
     * null, and serializeOrder then skips it.
     */
    fun getDisplayName(): String? {
      return if (log != null) {
        log!!.key()
      } else if (this.type == TYPE_LABEL) {
        label
      } else {
        null
      }
    }

    /**
     * A section value outside the three known ones leaves label null.
     */
    constructor(activity: CustomizeLogActivity, section: Int) {
      this.type = TYPE_LABEL
      this.section = section
      when (section) {
        SECTION_FAVORITE -> label =
          activity.getString(R.string.activity_customize_log_label_favorite)
        SECTION_OTHERS -> label =
          activity.getString(R.string.activity_customize_log_label_other)
        SECTION_LOCKED -> label =
          activity.getString(R.string.activity_customize_log_label_hidden)
      }
    }

    companion object {
      const val TYPE_CONTENT = 2
      const val TYPE_LABEL = 1
    }
  }

  inner class LogViewHolder(itemView: View) : ViewHolder(itemView) {

    val nameView: TextView = itemView.findViewById(R.id.nameTextView)
    val iconView: ImageView = itemView.findViewById(R.id.imageView)
    val dragButton: View = itemView.findViewById(R.id.drag_button)
    /** The screen that holds this row; its touch helper starts the row's drag. */
    val activity: CustomizeLogActivity get() = this@CustomizeLogActivity

    init {
      // The drag button's touch listener receives this holder, so it can act on this particular
      // row.
      dragButton.setOnTouchListener(LogHolderDragListener(this))
    }
  }

  class LogLabelViewHolder(itemView: View) : ViewHolder(itemView) {

    val labelView: TextView = itemView.findViewById(R.id.labelTextView)
    val subLabelView: TextView = itemView.findViewById(R.id.subLabelTextView)
    val emptyView: TextView = itemView.findViewById(R.id.emptyTextView)
  }

  /** Back handling of the superclass, past the unsaved-order dialog. */
  fun superOnBackPressed() = super.onBackPressed()

  /**
   * With no adapter yet, there is nothing to lose and back proceeds. Discard goes straight to the
   * superclass, so the dialog doesn't come back. Save goes through save(), which itself finishes
   * the activity.
   */
  override fun onBackPressed() {
    val hasSaved = logAdapter?.let {
      it.originalOrder == it.serializeOrder(it.items)
    } ?: true

    if (hasSaved) {
      super.onBackPressed()
    } else { // show dialog to remind user to save the order
      MaterialAlertDialogBuilder(this)
        .setMessage(R.string.activity_customize_log_confirm_save_dialog_msg)
        .setNegativeButton(
          R.string.activity_customize_log_confirm_save_dialog_discard
        ) { _, _ -> super.onBackPressed() }
        .setPositiveButton(
          R.string.activity_customize_log_confirm_save_dialog_save
        ) { _, _ -> save() }
        .setCancelable(true)
        .show()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs first, so logPrefs and periodManager are set before anything below reads
    // them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_customize_log)
    // Binds the @InjectView fields. It must follow setContentView so that the views exist.
    ButterKnife.inject(this)

    // get current log date
    var reverseLayout = false
    // Missing boolean extras fall back to false.
    if (intent != null) {
      selectedDate = intent.getParcelableExtra(EXTRA_IN_SELECTED_DATE)
      isInPeriod = intent.getBooleanExtra(EXTRA_IS_IN_PERIOD, false)
      reverseLayout = intent.getBooleanExtra(EXTRA_REVERSE_LAYOUT, false)
    }

    supportActionBar?.setTitle(R.string.activity_customize_log)
    // Assumes the theme provides an action bar. The close icon acts as home/up, which
    // onOptionsItemSelected routes to onBackPressed.
    val ab = supportActionBar!!
    ab.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
    ab.setDisplayHomeAsUpEnabled(true)
    ab.setDisplayShowHomeEnabled(false)

    val layoutManager = LinearLayoutManager(this)
    // When reverse layout is requested, the list is anchored to the bottom.
    layoutManager.stackFromEnd = reverseLayout
    recyclerView.layoutManager = layoutManager
    recyclerView.setHasFixedSize(false)
    itemTouchHelper = ItemTouchHelper(object : Callback() {

      // A long press does not start a drag, so drags must be started explicitly through
      // itemTouchHelper.
      override fun isLongPressDragEnabled(): Boolean = false

      override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
      ): Int {
        // A flag of 0 means label rows can't be picked up. Content rows may move only up or down,
        // and can't be swiped.
        val position = viewHolder.adapterPosition
        return if (logAdapter!!.items[position].type == LogData.TYPE_LABEL) {
          // labels can't be dragged
          makeFlag(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.ACTION_STATE_IDLE)
        } else {
          makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        }
      }

      override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
      ): Boolean {
        val items = logAdapter!!.items
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // The dragged item is removed and reinserted at the target, shifting the items in between,
        // which matches notifyItemMoved even when the target is more than one position away.
        items.add(toPosition, items.removeAt(fromPosition))
        logAdapter!!.notifyItemMoved(fromPosition, toPosition)
        // After a move the labels are found again and rebound, so their empty-state text matches
        // the new section sizes. For example, dragging the only others row below the hidden label
        // makes the others label show its empty message.
        var favoriteIndex = -1
        var hiddenIndex = -1
        var othersIndex = -1
        for (i in logAdapter!!.items.indices) {
          val item = logAdapter!!.items[i]
          if (item.type == LogData.TYPE_LABEL && item.section == SECTION_FAVORITE) {
            favoriteIndex = i
          } else if ((item.type == LogData.TYPE_LABEL && item.section == SECTION_OTHERS)) {
            othersIndex = i
          } else if ((item.type == LogData.TYPE_LABEL && item.section == SECTION_LOCKED)) {
            hiddenIndex = i
          }
        }
        logAdapter!!.notifyItemChanged(favoriteIndex)
        logAdapter!!.notifyItemChanged(othersIndex)
        logAdapter!!.notifyItemChanged(hiddenIndex)
        return true
      }

      override fun canDropOver(
        recyclerView: RecyclerView,
        current: ViewHolder,
        target: ViewHolder
      ): Boolean {
        val currentPosition = current.adapterPosition
        val targetPosition = target.adapterPosition
        // Holds the rows of the favorite section.
        val othersSection = logAdapter!!.getSectionItems(SECTION_FAVORITE, SECTION_OTHERS)

        // nothing may be dropped above the first label, and the favorite section
        // may not lose items once it holds two or fewer
        canDrop = targetPosition != 0 &&
          (othersSection.size > 2 || currentPosition > logAdapter!!.getOthersIndex() ||
            targetPosition < logAdapter!!.getOthersIndex())

        // A position equal to the others index can only be the label, so any content row counted
        // here is a favorite.
        dragBeforeOthers = currentPosition <= logAdapter!!.getOthersIndex()
        return canDrop
      }

      override fun onSelectedChanged(
        viewHolder: ViewHolder?,
        actionState: Int
      ) {
        super.onSelectedChanged(viewHolder, actionState)
        // selected none
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
          if (!canDrop) {
            showMessageRes(
              if (dragBeforeOthers) {
                R.string.activity_customize_log_forbid_drag_min
              } else {
                R.string.activity_customize_log_forbid_drag_max
              },
              Toast.LENGTH_LONG
            )
          }
        }
      }

      override fun onSwiped(
        viewHolder: ViewHolder,
        i: Int
      ) {
      }

      override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
      ) {
        super.onChildDraw(
          c,
          recyclerView,
          viewHolder,
          dX,
          dY,
          actionState,
          isCurrentlyActive
        )

        // Dims the row only while it is being dragged and sets full opacity otherwise, so a
        // recycled row view never keeps the dimmed alpha.
        if (isCurrentlyActive) {
          //If the dragged view is currently active
          if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // dim drag view
            viewHolder.itemView.apply { alpha = 0.5f }
          }
        } else {
          viewHolder.itemView.apply { alpha = 1.0f }
        }
      }
    })
    itemTouchHelper.attachToRecyclerView(recyclerView)

    // put the drag icon into the tip text in place of its placeholder
    val sourceText = getString(R.string.activity_customize_log_drag_tips)
    val iconPlaceholderText = getString(R.string.activity_customize_log_drag_tips_icon_placeholder)
    // The tip string must contain the placeholder text, otherwise checkArgument throws
    // IllegalArgumentException and onCreate fails.
    val i = sourceText.indexOf(iconPlaceholderText)
    Preconditions.checkArgument(i >= 0)

    val spannableString = SpannableString(sourceText)
    val drawable = resources.getDrawable(R.drawable.ic_reorder_black_24dp)
    val dragIconSize = DisplayUtils.dpToPx(this, 18f /* dip */)
    // ImageSpan draws the drawable within its bounds, so the size must be set here. The image then
    // covers exactly the placeholder's characters.
    drawable.setBounds(0, 0, dragIconSize, dragIconSize)
    spannableString.setSpan(
      ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
      i,
      i + iconPlaceholderText.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    tips.text = spannableString

    // Each emission builds a fresh adapter from the stored lists, which resets both the rows and
    // the order snapshot to the saved order.
    periodManager!!.periodData.observe(this) { layoutHelper ->
      val adapter = LogAdapter(
        logPrefs!!.suggestedLogItems,
        logPrefs!!.visibleLogItems,
        logPrefs!!.hiddenLogItems,
        layoutHelper
      )
      logAdapter = adapter
      recyclerView.adapter = adapter
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Routing through onBackPressed gives the close icon the same unsaved-changes check as the
      // back button.
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onResume() {
    super.onResume()
    Blaster.logEventParams("page_impression_log_page_daily_log_customize", null)
  }

  /**
   * Writes the three sections only when the order differs from the snapshot. Whether or not
   * anything changed, or an adapter exists, it then flags the home log order for update, returns
   * RESULT_OK and finishes.
   */
  @OnClick(R.id.saveButton)
  fun save() {
    logPrefs?.let { logPrefs ->
      logAdapter?.let { adapter ->
        val currentOrder = adapter.serializeOrder(adapter.items)
        if (adapter.originalOrder != currentOrder) {
          Blaster.logEventParams("button_click_log_page_daily_log_customize_done", null)
          // Each section is stored as its logs in on-screen order. Labels are never included,
          // because getSectionItems returns only the rows between labels.
          logPrefs.putString(
            "favorite_log_items",
            Log.toPrefString(toLogs(adapter.getSectionItems(SECTION_FAVORITE, SECTION_OTHERS)))
          )
          logPrefs.putString(
            "not_favorite_log_items",
            Log.toPrefString(toLogs(adapter.getSectionItems(SECTION_OTHERS, SECTION_LOCKED)))
          )
          logPrefs.putString(
            "hidden_log_items",
            Log.toPrefString(toLogs(adapter.getSectionItems(SECTION_LOCKED, -1)))
          )

          showMessageRes(R.string.activity_customize_log_save, Toast.LENGTH_SHORT)
        }
      }
    }

    val localPrefs = LocalUserPrefs(this)
    localPrefs.putBoolean("com.weldetra.android.home_log_order_need_update", true)
    setResult(Activity.RESULT_OK)
    finish()
  }

  /**
   * A label row would add null here, but every caller passes only section content.
   */
  fun toLogs(items: List<LogData>): List<Log?> {
    val logs: MutableList<Log?> = ArrayList()
    for (item in items) {
      logs.add(item.log)
    }
    return logs
  }

  companion object {

    private const val EXTRA_IN_SELECTED_DATE = "selectedDate"
    private const val EXTRA_REVERSE_LAYOUT = "stackFromEnd"
    private const val EXTRA_IS_IN_PERIOD = "isInPeriod"
    const val SECTION_FAVORITE = 1
    private const val SECTION_OTHERS = 2
    private const val SECTION_LOCKED = 3
    private const val TYPE_LABEL = 1
    private const val TYPE_CONTENT = 2

    @JvmStatic
    fun invokeSuperOnBackPressed(activity: CustomizeLogActivity) = activity.superOnBackPressed()

    /**
     * The extra keys used here are the same ones onCreate reads back, so the date, period flag and
     * reverse-layout choice arrive unchanged.
     */
    @JvmStatic
    fun createIntent(
      context: Context,
      currentDate: SimpleDate?,
      isInPeriod: Boolean,
      reverseLayout: Boolean
    ): Intent {
      val intent = Intent(context, CustomizeLogActivity::class.java)
      intent.putExtra(EXTRA_IN_SELECTED_DATE, currentDate)
      intent.putExtra(EXTRA_IS_IN_PERIOD, isInPeriod)
      intent.putExtra(EXTRA_REVERSE_LAYOUT, reverseLayout)
      return intent
    }
  }
}

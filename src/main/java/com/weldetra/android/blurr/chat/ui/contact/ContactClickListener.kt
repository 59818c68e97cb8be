/*
 * One click handler shared by several lists and selectors. The constructor fixes a target object,
 * an item position and a dataType code; onClick casts target to the type that code implies and
 * forwards position to it. The dataType values are the companion constants, and any other value
 * falls to the topic-checkbox branch. A target of the wrong type for its code throws
 * ClassCastException only when clicked.
 */
package com.weldetra.android.blurr.chat.ui.contact

import android.view.View
import android.widget.CheckBox
import com.weldetra.android.blurr.chat.ui.conversation.BlurrUiConversationItem
import com.weldetra.android.blurr.chat.ui.gating.InitChatActivity
import com.weldetra.android.prime.R
import com.weldetra.android.ui.gf.IntroductionFragment
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView
import com.weldetra.android.ui.widget.ChildrenToggle
import com.weldetra.android.ui.widget.LevelSelectorView
import com.weldetra.android.ui.widget.SingleChildrenSelector
import com.weldetra.android.ui.widget.SingleItemSelector
import com.weldetra.android.video.ChooseTopicActivity

class ContactClickListener(
  val target: Any,
  val position: Int,
  /**
   * @see .ON_CONTACT_SELECTED
   *
   * @see .ON_ACCOUNT_CHANGED
   *
   * @see .ON_TODAY_TOP_SELECTED
   *
   * @see .ON_CHILDREN_SELECTED
   *
   * @see .ON_LEVEL_SELECTED
   *
   * @see .ON_CHILD_SELECTED
   *
   * @see .ON_TOPIC_SELECTED
   */
  val dataType: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (dataType) {
      ON_CONTACT_SELECTED -> {
        val contactAdapter = target as ContactAdapter
        var listener: ContactAdapter.ContactActionListener? = contactAdapter.listener
        // The item cast is nullable, so a null item only skips the launch; the listener cast below
        // still runs first and needs a ContactActivityListener.
        val item = contactAdapter.items[position] as BlurrUiConversationItem?
        val (activity) = listener as ContactActivityListener
        val participant = item?.participant
        if (participant != null) {
          InitChatActivity.launch(activity, participant, 10)
        }
      }

      ON_ACCOUNT_CHANGED -> {
        val introductionFragment = target as IntroductionFragment
        introductionFragment.viewPager.currentItem = position
      }

      ON_TODAY_TOP_SELECTED -> {
        val topsCardView = target as TodayTopsCardView
        topsCardView.selectItem(position)
      }

      ON_CHILDREN_SELECTED -> {
        val childrenToggle = target as ChildrenToggle
        childrenToggle.select(position)
        // select always runs; the listener is told of the change, always with true, only when one
        // is registered.
        if (childrenToggle.listener != null) {
          childrenToggle.listener!!.onValueChanged(true)
        }
      }

      ON_LEVEL_SELECTED -> {
        val levelSelectorView = target as LevelSelectorView
        LevelSelectorView.handleClick(levelSelectorView, position)
      }

      ON_CHILD_SELECTED -> {
        val childSelector = target as SingleChildrenSelector?
        childSelector!!.textChildIndex = position
        // A tap on the already selected index passes -1, so a second tap clears the selection.
        // With selectedIndex 2, position 2 gives -1 and position 3 gives 3. textChildIndex is set
        // to position in both cases.
        childSelector.setSelectedIndex(
          if (position == childSelector.selectedIndex) -1 else position,
          true
        )
      }

      ON_TOPIC_SELECTED -> {
        val singleSelector = target as SingleItemSelector?
        singleSelector!!.currentIndex = position
        // Same toggle rule as ON_CHILD_SELECTED: with selectedIndex 4, a tap at 4 clears to -1,
        // while currentIndex becomes 4 regardless.
        singleSelector.setSelection(
          if (position == singleSelector.selectedIndex) -1 else position,
          true
        )
      }

      else -> {
        val topicAdapter = target as ChooseTopicActivity.TopicAdapter

        // The row's checkbox state picks the action. An unchecked box becomes checked only if
        // onChecked accepts the item. A checked box is always unchecked after onUnchecked, with no
        // veto.
        if (!v.findViewById<CheckBox>(R.id.checkBox)!!.isChecked) {
          val item = topicAdapter.dataList[position]
          if (topicAdapter.onChecked(item)) {
            v.findViewById<CheckBox>(R.id.checkBox)!!.isChecked = true
          }
        } else {
          val item = topicAdapter.dataList[position]
          topicAdapter.onUnchecked(item)
          v.findViewById<CheckBox>(R.id.checkBox)!!.isChecked = false
        }
      }
    }
  }

  companion object {
    /**
     * Codes matched in onClick; since 6 has its own branch, only values outside 0 through 6 reach
     * the else branch.
     */
    internal const val ON_CONTACT_SELECTED = 0
    internal const val ON_ACCOUNT_CHANGED = 1
    internal const val ON_TODAY_TOP_SELECTED = 2
    internal const val ON_CHILDREN_SELECTED = 3
    internal const val ON_LEVEL_SELECTED = 4
    internal const val ON_CHILD_SELECTED = 5
    internal const val ON_TOPIC_SELECTED = 6
  }
}

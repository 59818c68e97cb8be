/*
 * Handles a click on several list and sheet items, dispatching on an integer type and a position,
 * and casting owner and payload to the objects each branch needs. One branch sends an add-contact
 * request and puts the conversation item back into ContactActivity's adapter. Another starts a
 * chosen share target and closes the sheet, and a third logs and opens a video contest screen with
 * a shared-element transition. Any other type posts a menu event for a video on the Train bus. The
 * second constructor fixes the type to the add-contact case, while the general one takes the type
 * as given.
 */
package app.listener

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import app.lifecycle.LifecycleTransformer
import com.facebook.drawee.view.SimpleDraweeView
import com.weldetra.android.blurr.chat.ui.contact.ContactActivity
import com.weldetra.android.blurr.chat.ui.conversation.BlurrUiConversationItem
import com.weldetra.android.prime.R
import com.weldetra.android.prime.community.rest.JsonResponse
import com.weldetra.android.prime.databinding.DailyMotionVideoItemBinding
import com.weldetra.android.prime.ui.widget.TopicShareSheet
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.video.VideoContestView
import com.weldetra.android.video.dailymotion.DailyMotionVideo
import com.weldetra.android.video.events.DailyMotionVideoListActionEvent
import com.weldetra.android.video.events.VideoListActionType
import com.weldetra.android.video.videolist.VideoListActivity2
import com.weldetra.log.Blaster
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class ActionClickListener : View.OnClickListener {
  @JvmField val type: Int
  @JvmField val owner: Any
  @JvmField val payload: Any
  /**
   * position is an insert index for type 0, an index into the owner's list for types 1 and 2, and
   * is forwarded in the menu event otherwise.
   */
  @JvmField val position: Int

  constructor(owner: Any, position: Int, payload: Any, type: Int) {
    this.type = type
    this.owner = owner
    this.position = position
    this.payload = payload
  }

  constructor(activity: ContactActivity, item: BlurrUiConversationItem, position: Int) {
    this.type = TYPE_ADD_CONTACT
    this.owner = activity
    this.payload = item
    this.position = position
  }

  override fun onClick(v: View?) {
    when (type) {
      TYPE_ADD_CONTACT -> {
        val activity = owner as ContactActivity
        val item = payload as BlurrUiConversationItem
        val participant = item.participant
        // The request runs on IO and delivers on the main thread, wrapped by LifecycleTransformer
        // with STOP and 5. ContactResponseAction with 2 handles the response and with 3 the error.
        val observable: Observable<JsonResponse> = activity.chatService.addContact(participant.glowId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        (LifecycleTransformer(activity, ActivityLifeCycleEvent.STOP, 5).call(observable) as Observable<*>)
            .subscribe(ContactResponseAction(activity, 2), ContactResponseAction(activity, 3) as Action1<Throwable>)
        // Put the item back at its old position, or at the end when that position is out of range
        val adapter = activity.adapter
        if (position >= 0 && position < adapter.items.size) {
          // With 4 items, position 2 inserts before the current third item. Position 4 equals the
          // size and takes the append branch, which lands at the same index.
          adapter.items.add(position, item)
          adapter.notifyItemInserted(position)
        } else {
          adapter.items.add(item)
          // After appending, the new item sits at size - 1, for example index 5 once the list has
          // grown to 6.
          adapter.notifyItemInserted(adapter.items.size - 1)
        }
      }
      TYPE_SHARE_APP -> {
        val adapter = owner as TopicShareSheet.AppAdapter
        val shareSheet = payload as TopicShareSheet
        // position must be a valid index into the share adapter's items; the target is started
        // from the adapter's context before the sheet is closed.
        adapter.context.startActivity(adapter.items[position].intent)
        shareSheet.dismissAllowingStateLoss()
      }
      TYPE_CONTEST -> {
        val adapter = owner as VideoContestView.ContestAdapter
        val holder = payload as VideoContestView.ContestAdapter.ViewHolder
        // dataList[position] throws if position is out of range, before anything is logged.
        val contest = adapter.dataList[position]
        val data = hashMapOf<String, Any?>("from_page" to "home")
        data.put("tag_source", contest.tag)
        data.put("display_play", contest.viewsDisplay)
        data.put("play_amount", contest.views)
        data.put("display_joined", contest.topicsCountDisplay)
        data.put("joined_amount", contest.joined)
        Blaster.logEvent("button_click_ugc_video_flow_open", data)

        //update viewed contests local cache
        adapter.prefs.appendValue("viewedVideoContests", contest.tag)

        // The adapter's context must be an Activity, both for the cast and for the scene
        // transition.
        val activity = adapter.context as Activity
        val bgImage = holder.itemLayout.findViewById(R.id.bgImage) as SimpleDraweeView
        // The whole list is copied into an ArrayList for the intent extra, next to the chosen
        // contest.
        val list = ArrayList(adapter.dataList)
        val intent = Intent(activity, VideoListActivity2::class.java)
        intent.putExtra("CONTEST_LIST", list)
        intent.putExtra("CONTEST", contest)
        intent.putExtra("FROM", "home")
        // bgImage is shared with the new screen under the transition name "videoHero".
        activity.startActivity(intent,
            ActivityOptions.makeSceneTransitionAnimation(activity, bgImage, "videoHero").toBundle())
        // The item is marked viewed only after the launch call, matching the tag appended to the
        // viewed contests cache.
        adapter.markViewed(holder.itemLayout)
      }
      else -> {
        val video = owner as DailyMotionVideo
        val binding = payload as DailyMotionVideoItemBinding
        // The more button is sent along so receivers of the menu event can anchor to it.
        Train.getInstance().post(DailyMotionVideoListActionEvent(video, position, VideoListActionType.MENU,
            binding.buttonMore))
      }
    }
  }

  companion object {
    /**
     * These constants are private, so callers of the general constructor pass the raw numbers 0 to
     * 2 themselves.
     */
    private val TYPE_ADD_CONTACT = 0
    private val TYPE_SHARE_APP = 1
    private val TYPE_CONTEST = 2
  }
}

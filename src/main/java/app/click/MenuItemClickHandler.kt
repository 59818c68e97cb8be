/*
 * Handles popup menu picks for three kinds of list item, selected by menuType, with owner, target
 * and payload cast to match. Type 0 serves an ad's menu, either hiding the ad or opening an about
 * page, and then dismisses the popup. Type 1 serves a video list item and offers a report dialog.
 * Any other type serves a video topic, adding edit and delete alongside report. Ad hide, ad about,
 * report and edit picks are logged, and every path returns true so the click counts as handled.
 */
package app.click

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.PopupMenu
import com.facebook.react.bridge.Arguments
import com.weldetra.android.ads.DFPAdsViewImpl
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.freeway.util.RnMapUtil
import com.weldetra.android.fertility.review.ReviewDialogClickListener
import com.weldetra.android.prime.R
import com.weldetra.android.video.dailymotion.DailyMotionListFragment
import com.weldetra.android.video.dailymotion.DailyMotionVideo
import com.weldetra.android.video.events.DailyMotionVideoListActionEvent
import com.weldetra.android.video.events.VideoListActionEvent
import com.weldetra.android.video.rest.VideoTopic
import com.weldetra.android.video.videolist.VideoListFragment
import com.weldetra.log.Blaster
import app.callbacks2.DialogChoiceHandler
import app.video.listeners.ReportReasonListener
import com.weldetra.android.ads.R as AdsR

/**
 * All three constructor values are untyped and reinterpreted per menuType, so a mismatch throws
 * ClassCastException only when a menu item is clicked.
 */
class MenuItemClickHandler(
    val owner: Any,
    val target: Any,
    val payload: Any,
    val menuType: Int
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (menuType) {
            0 -> {
                val placementId = owner as String
                val adsView = target as DFPAdsViewImpl
                // The popup is kept so this branch can close it after any item, including ids not
                // listed below.
                val popu = payload as PopupMenu
                when (item.itemId) {
                    AdsR.id.hide -> {
                        Blaster.logWithParam(
                            "button_click_external_ads_menu_hide",
                            "placement_id",
                            placementId
                        )
                        // The event is logged with the placement id before the view hides that
                        // placement.
                        adsView.hideAd(placementId)
                    }
                    AdsR.id.glow_ad -> {
                        Blaster.logWithParam(
                            "button_click_external_ads_menu_about",
                            "placement_id",
                            placementId
                        )
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("https://vendor.example/about_ads")
                        }

                        // If getActivity returns null, no activity is started, but the popup is
                        // still dismissed below.
                        adsView.getActivity()?.startActivity(intent)
                    }
                }

                popu.dismiss()
                return true
            }
            1 -> {
                val owner = owner as DailyMotionListFragment
                val video = target as DailyMotionVideo
                val event = payload as DailyMotionVideoListActionEvent
                when (item.itemId) {
                    R.id.hide -> {
                        // hiding needs no action here
                    }
                    R.id.report -> {
                        val positionRe = event.position
                        // The six reasons appear as a single-choice list with the first one
                        // preselected; the listener receives the same array, the event position
                        // and code 0, whereas the topic branch passes 1.
                        val reasonEn = arrayOf("Wrong group", "Rude", "Obscene", "Spam", "Solicitation", "Safety Concern")
                        AlertDialog.Builder(owner.getContext()).setSingleChoiceItems(reasonEn, 0, ReportReasonListener(owner, positionRe, video, reasonEn, 0)).show()
                        Blaster.logWithParams("button_click_ugc_video_more_button", "topic_id", video.topicId
                            .toString(), "type", "report")
                    }
                }

                // Unlike the ad branch, this branch does not dismiss the popup.
                return true
            }
            else -> {
                val topic =
                    target as VideoTopic
                val fragment =
                    owner as VideoListFragment
                val event = payload as VideoListActionEvent
                when (item.itemId) {
                    R.id.hide -> {
                        // hiding needs no action here
                    }
                    R.id.report -> {
                        // This is the same report dialog as the video branch, except that the
                        // listener receives the fragment, the topic and code 1.
                        val positionRe = event.position
                        val reasonEn = arrayOf("Wrong group", "Rude", "Obscene", "Spam", "Solicitation", "Safety Concern")
                        AlertDialog.Builder(fragment.context).setSingleChoiceItems(reasonEn, 0, ReportReasonListener(fragment, positionRe, topic, reasonEn, 1)).show()
                        Blaster.logWithParams("button_click_ugc_video_more_button", "topic_id", topic.id
                            .toString(), "type", "report")
                    }
                    R.id.edit -> {
                        val data = Arguments.createMap().apply {
                            // The topic is converted to a map under the key topic and handed to
                            // the topic creation screen, along with an empty second map.
                            putMap("topic", RnMapUtil.toWritableMap(topic))
                        }
                        RNShellActivity.start(fragment.context, "/community/topic/create",
                            data, Arguments.createMap())
                        // The edited topic's id is recorded on the fragment after the screen is
                        // launched.
                        fragment.pendingVideoId = topic.id
                        Blaster.logWithParams("button_click_ugc_video_more_button", "topic_id", topic.id
                            .toString(), "type", "edit")
                    }
                    R.id.delete -> {
                        // Deletion takes the topic and position from the event rather than from
                        // the menu's target topic, and it runs through DialogChoiceHandler only
                        // once Ok is pressed; Cancel uses a shared dismiss listener.
                        val deleteTopic = event.videoTopic
                        val positionDe = event.position
                        AlertDialog.Builder(fragment.context)
                            .setMessage(R.string.video_delete_confirm)
                            .setNegativeButton("Cancel", ReviewDialogClickListener.videoListDismissClick)
                            .setPositiveButton("Ok", DialogChoiceHandler(fragment, positionDe, deleteTopic)).show()
                    }
                }
                return true
            }

        }
    }

}

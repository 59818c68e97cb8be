/*
 * Handles a choice made in a report-reason dialog for one of two video lists, picked by kind: 0
 * means the DailyMotion list and any other kind means the video list fragment. Each path dismisses
 * the dialog and removes the reported item from the adapter at once. It then sends the report with
 * the chosen reason, reportReasons[which], and subscribes handlers from VideoResponseHandler to
 * the response.
 */
package app.video.listeners

import android.content.DialogInterface

import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.video.dailymotion.DailyMotionListFragment
import com.weldetra.android.video.dailymotion.DailyMotionVideo
import com.weldetra.android.video.rest.VideoTopic
import com.weldetra.android.video.videolist.VideoListFragment
import com.google.gson.JsonObject

import app.rx.callbacks.VideoResponseHandler

import app.chart.compose.ComposeLayoutHelper

import rx.Observable
import rx.functions.Action1

class ReportReasonListener(
    val context: BaseFragment,
    val position: Int,
    val video: Any,
    val reportReasons: Array<String>,
    val kind: Int
) : DialogInterface.OnClickListener {
    companion object {
        fun reportDailyMotionListVideo(fragment: DailyMotionListFragment,
                                       di: DialogInterface, position: Int, video: DailyMotionVideo,
                                       reportReasons: Array<String>, which: Int): Unit {
            di.dismiss()

            fragment.adapter.run {
                // An out-of-range position only skips the removal. return@run leaves just this
                // block, so the report below is still sent.
                if (position < 0 || position >= itemCount) {
                    return@run
                }
                items.removeAt(position)
                notifyItemRemoved(position)
            }

            val observable: Observable<JsonDataResponse<JsonObject>> =
                    fragment.viewModel.videoApi.report(video.topicId, reportReasons.get(which))
            (ComposeLayoutHelper.applyRxFunc(observable, observable) as Observable<JsonDataResponse<JsonObject>>)
                    .subscribe(VideoResponseHandler.videoResponseNoop, VideoResponseHandler.videoErrorLogger as Action1<Throwable>)
        }

        fun reportVideoForUser(context: VideoListFragment,
                               di: DialogInterface,
                               video: VideoTopic,
                               reportReasons: Array<String>, which: Int,
                               position: Int) {
            di.dismiss()
            context.let {
                // Drops every id equal to the reported video's id from the fragment's list.
                it.videoIds = it.videoIds.filter({ id -> id != video.id })
                it.adapter.run {
                    topics.removeAt(position)
                    notifyItemRemoved(position)
                    // The adapter's loadedItemCount goes up by one for each removed topic.
                    loadedItemCount++
                }

                val observable: Observable<JsonDataResponse<JsonObject>> =
                        it.videoApi.report(video.id, reportReasons.get(which))
                (ComposeLayoutHelper.applyRxFunc(observable, observable) as Observable<JsonDataResponse<JsonObject>>)
                        .subscribe(VideoResponseHandler.videoFragmentPayloadHandler,
                                VideoResponseHandler.videoFragmentFailureTracer as Action1<Throwable>)
            }
        }
    }

    /**
     * which is the index of the tapped reason. context and video are cast to the types the kind
     * expects, so a mismatched pair throws ClassCastException.
     */
    override fun onClick(di: DialogInterface, which: Int) {
        when (kind) {
            0 -> reportDailyMotionListVideo(context as DailyMotionListFragment, di, position,
                    video as DailyMotionVideo, reportReasons, which)

            else -> reportVideoForUser(context as VideoListFragment, di,
                    video as VideoTopic, reportReasons, which, position)
        }
    }
}

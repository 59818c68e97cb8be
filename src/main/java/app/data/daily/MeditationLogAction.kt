/*
 * Marks "meditation" as modified data for today's date through Pusher, schedules PushJob to run at
 * once and posts a MeditationLogChangedEvent on the Train instance. The data is marked before the
 * job is scheduled, so the job can find it when it runs.
 */
package app.data.daily

import android.content.Context
import com.weldetra.android.event.MeditationLogChangedEvent
import com.weldetra.android.job.PushJob
import com.weldetra.android.sync.Pusher
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import rx.functions.Action1

class MeditationLogAction(val context: Context) : Action1<Unit> {

    override fun call(v: Unit) {
        Pusher.saveModifiedData(
            context, listOf("meditation"),
            SimpleDate.now().toString()
        )
        PushJob.scheduleNow()
        Train.getInstance().post(MeditationLogChangedEvent())
    }
}

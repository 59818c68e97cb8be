/*
 * Builds the observable for one step of the OPK editor's work, chosen by the branch. It either
 * uploads the image at imageUrl, emits imageUrl directly without uploading, or rebuilds the
 * current log, calls delete() on it, inserts it through opkLogDao and emits an empty string.
 */
package app.opk

import com.weldetra.android.prime.mime.TypedImage
import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.ui.opk.OpkEditorActivity
import com.squareup.picasso.Picasso
import rx.functions.Func0
import rx.internal.util.ScalarSynchronousObservable

/** Observable factory picked by [branch]: 0 uploads the image, 1 emits its url, others mark the log deleted. */
class OpkEditorCallable(private val owner: OpkEditorActivity, private val branch: Int) : Func0<Any> {

    override fun call() = when (branch) {
        0 -> {
            owner.run {
                userService.uploadImage(TypedImage(Picasso.with(this), imageUrl))
            }
        }
        1 -> {
            owner.run {
                ScalarSynchronousObservable.create(imageUrl)
            }
        }
        else -> {
            owner.run {
                // The time field is in whole seconds, because integer division by 1000 truncates
                // (90,500 ms becomes 90). With no current opkLog, the uuid falls back to a blank
                // string.
                val log = OpkLog.create(
                        opkLog?.uuid ?: "",
                        level,
                        value,
                        dateTime.toDate().time / 1000,
                        imageUrl,
                        TimeUtil.currentTimeSeconds(),
                        manual
                )
                // delete() runs before insert, so the inserted row carries whatever state delete()
                // set.
                log.delete()
                opkLogDao.insert(log)
                ScalarSynchronousObservable.create("")
            }
        }
    }
}

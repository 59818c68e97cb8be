package app.data.daily

import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.trion.data.SimpleDate
import rx.functions.Func0
import rx.internal.util.ScalarSynchronousObservable

class DailyLogDeleteCall(
    val dailyLogRepository: DailyLogRepository,
    val dateInt : Long
) : Func0<Any> {

    override fun call(): Any {
        val date = SimpleDate.now()
        val userId = dailyLogRepository.userId
        // Uses today's date, not dateInt, as the row key; dateInt is added to the day's meditation,
        // truncated to Int.
        dailyLogRepository.dailyLogDao.addMeditation(userId, date, dateInt.toInt())
        // The cache entry for the same date and user is dropped so the next read sees the updated
        // row.
        dailyLogRepository.dailyLogCache.remove(
            DailyLogRepository.DailyLogCacheKey(
                date,
                userId
            )
        )
        // Returned as an observable of Unit so callers can chain on the completed write.
        return ScalarSynchronousObservable.create(Unit)
    }
}

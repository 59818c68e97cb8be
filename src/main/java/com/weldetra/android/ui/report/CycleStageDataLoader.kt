/*
 * Builds the cycle stage report's JSON from period data on a background coroutine and returns it
 * through a LiveData that holds null until the build finishes. The JSON holds the profile of
 * whichever person is active, primary user or partner, with their premium status, plus a sample
 * flag. For a real report it also holds up to six recent cycles and the daily logs covering them.
 * While building, it also posts the newest chosen cycle to the view model's latestCycle.
 */
package com.weldetra.android.ui.report

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.weldetra.android.data.JSPeriodCycle
import com.weldetra.android.model.PeriodManager.PeriodRelatedData
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.data.SimpleDate
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CycleStageDataLoader(

  val viewModel: CycleStageReportViewModel,
  val date: SimpleDate?,
  val isSample: Boolean
) : Function<PeriodRelatedData, LiveData<JsonObject?>> {

  /**
   * Returns a fresh LiveData on each call, so each period data update gets its own result; it
   * holds null until the coroutine posts the finished object once.
   */
  override fun apply(data: PeriodRelatedData): LiveData<JsonObject?> {
    val liveData = MutableLiveData<JsonObject?>(null)
    viewModel.viewModelScope.launch(Dispatchers.Default) {
      val dataJson = JsonObject()

      val photo: String
      val fullName: String?
      val age: Int
      if (viewModel.userPrefs.isPrimary) {
        photo = viewModel.userPrefs.profileImageUrl ?: ""
        fullName = viewModel.userPrefs.fullName
        // Age is whole years from the parsed birthday to today, or 0 when the birthday does not
        // parse.
        age = SimpleDate.parse(viewModel.userPrefs.birthday)?.let { SimpleDate.now().yearsSince(it) } ?: 0
      } else {
        photo = viewModel.partnerPrefs.profileImageUrl ?: ""
        fullName = viewModel.partnerPrefs.fullName
        age = SimpleDate.parse(viewModel.partnerPrefs.birthday)?.let { SimpleDate.now().yearsSince(it) } ?: 0
      }

      val userJson = JsonObject().apply {
        addProperty("avatar_url", photo)
        addProperty("full_name", fullName)
        addProperty("age", age)
        PremiumManager.apply {
          addProperty("is_premium", hasPremium())
          addProperty("discount", getPremiumDiscount(viewModel.app).toInt())
        }
      }
      dataJson.add("user", userJson)

      dataJson.addProperty("is_sample", isSample)

      // A sample report never reads cycles or logs and always sends both arrays empty.
      if (isSample) {
        dataJson.add("cycles", viewModel.gson.toJsonTree(emptyList<JSPeriodCycle>()))
        dataJson.add("logs", viewModel.gson.toJsonTree(emptyList<DailyLog>()))
      } else {

        // Only cycles whose period start is a logged period date qualify, and with a date given,
        // also none starting after it; of eight qualifying cycles, takeLast keeps the newest six.
        val cycles = if (date == null) {
          data.predictedCycles.filter {
            data.isLoggedPeriodDate(it.getPB()) == true
          }.takeLast(6)
        } else {
          data.predictedCycles.filter {
            val thisPb = it.getPB()
            data.isLoggedPeriodDate(thisPb) == true && !thisPb.isAfter(date)
          }.takeLast(6)
        }

        // postValue is needed because this runs on Dispatchers.Default, not the main thread.
        viewModel.latestCycle.postValue(cycles.lastOrNull())

        // When no cycle qualifies, no logs are loaded and both arrays are sent empty.
        val logs = if (cycles.isEmpty()) emptyList<DailyLog>() else {
          val start = cycles.first().getPB()
          // The range ends on the last cycle's final day, for example start Mar 1 with cl 28 gives
          // Mar 28.
          val end = cycles.last().getPB().plusDays(cycles.last().cl - 1)
          viewModel.dailyLogRepository.getLogsInRangeForActiveUser(start, end)
        }

        val cyclesJson = viewModel.gson.toJsonTree(cycles)
        cyclesJson.asJsonArray.forEachIndexed { i, it ->
          val json = it.asJsonObject
          // Index i matches cycles[i] because the array was serialized from that same list in
          // order.
          json.addProperty("pl", cycles[i].getPL() + 1)
        }
        dataJson.add("cycles", cyclesJson)

        val logsJson = viewModel.gson.toJsonTree(logs)
        logsJson.asJsonArray.forEachIndexed { i, it ->
          val json = it.asJsonObject
          // Each log's date is overwritten with its toString form.
          json.addProperty("date", logs[i].date.toString())
        }
        dataJson.add("logs", logsJson)
      }

      liveData.postValue(dataJson)
    }

    return liveData
  }
}

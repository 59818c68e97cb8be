package app.samsung.sync

import com.weldetra.android.ui.profile.samsung.BaseSData
import com.weldetra.android.ui.profile.samsung.SProfile

/**
 * The app's own cycle profile as Samsung Health stores it: a glow-prefixed uuid holding the last
 * start date, so it reads back as written by this app.
 */
fun SProfile.Companion.createLocalProfile(lastStartDate: String, periodLength: Int,
                                          cycleLength: Int, updateTime: Long): SProfile =
    SProfile("${BaseSData.GLOW_PREFIX}$lastStartDate", lastStartDate, periodLength, cycleLength,
        updateTime)

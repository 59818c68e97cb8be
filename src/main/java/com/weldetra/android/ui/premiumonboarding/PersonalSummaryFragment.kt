/*
 * Subscribes to two deferred loads and fades in four summary sections one after another.
 * onViewCreated routes both loads through SharedFunctions.booleanDataMapperAlt into
 * PersonalSummaryUpdateAction, starts the fade sequence, and posts
 * PremiumOnboardingSwitchTask.summaryTask for 5000 ms later. countNonZeroNibbles is a standalone
 * helper that touches no fragment state.
 */
package com.weldetra.android.ui.premiumonboarding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldetra.android.R
import com.weldetra.android.databinding.FragmentPersonalSummaryBinding
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.sync.SyncFileManager
import com.weldetra.android.trion.base.BaseFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import rx.Observable
import rx.functions.Func0
import rx.schedulers.Schedulers
import app.rx.util.SharedFunctions
import app.premium.events.PersonalSummaryUpdateAction
import app.premium.events.PremiumOnboardingSwitchTask
import app.bbt.ObservableSupplier
import app.tasks.SwitchCallable
import app.dispatch.CallbackDispatcher

class PersonalSummaryFragment : BaseFragment() {
    @Inject
    lateinit var dailyLogDao: DailyLogDao

    @Inject
    lateinit var periodV2Dao: PeriodV2Dao

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var syncFileManager: SyncFileManager

    var binding: FragmentPersonalSummaryBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the DAO, service and sync fields are set before
        // the view is built.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_personal_summary, container, false)
        val binding = FragmentPersonalSummaryBinding.bind(view)
        this.binding = binding
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val newObservable = Observable.defer(SwitchCallable(this, 12) as Func0<Observable<Any?>>)
        SharedFunctions.booleanDataMapperAlt.call(newObservable).subscribe(PersonalSummaryUpdateAction(this, 0))
        val prefs = UserPrefs.getInstance(context!!)
        SharedFunctions.booleanDataMapperAlt.call(
            Observable.defer(ObservableSupplier(this, prefs, 7) as Func0<Observable<Any?>>).subscribeOn(
                Schedulers.io()).map(CallbackDispatcher(this, 27)))
            .subscribe(PersonalSummaryUpdateAction(this, 1))
        val binding = this.binding!!
        val childAnimations = listOf(ObjectAnimator.ofFloat(binding.cyclesLayout, "alpha", 0.0f, 1.0f), ObjectAnimator.ofFloat(binding.daysLayout,
                "alpha", 0.0f, 1.0f), ObjectAnimator.ofFloat(binding.moodsLayout, "alpha", 0.0f, 1.0f), ObjectAnimator.ofFloat(binding.symptomsLayout,
                "alpha", 0.0f, 1.0f))
        // setDuration on the set applies 800 ms to each child. After the 500 ms delay the four
        // fades run back to back and end at 500 + 4 × 800 = 3700 ms, which is 1300 ms before the
        // task posted below.
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(childAnimations)
        animatorSet.duration = 800
        animatorSet.startDelay = 500
        animatorSet.start()
        view.postDelayed(PremiumOnboardingSwitchTask.summaryTask, 5000)
    }

    // Counts the 4-bit groups of a positive value that are not zero.
    fun countNonZeroNibbles(i: Long): Int {
        var count = 0
        // Zero and negative values skip the loop and return 0.
        if (i > zeroValue) {
            var k = 0
            // k steps 0, 4, …, 60, so all 16 nibbles are masked with 0x0F in turn. For 0x1203 the
            // nibbles are 3, 0, 2, 1 and then zeros, giving a count of 3.
            while (k < 64) {
                if (i shr k and 0x0F > zeroValue) {
                    count++
                }
                k += 4
            }
        }
        return count
    }

    companion object {
        const val zeroValue = 0
    }
}

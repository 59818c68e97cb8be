/*
 * Asks a yes/no question during onboarding and styles the save button once an answer is picked.
 * The view binding lives from onCreateView to onDestroyView, and every binding!! access assumes
 * the view exists. onViewCreated starts a deferred observable and wires the three buttons to one
 * listener type told apart by an index. selectAnswer records the choice and restyles the buttons.
 */
package com.weldetra.android.ui.premiumonboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.databinding.FragmentQuestionBinding
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.sync.Pusher
import com.weldetra.android.trion.base.BaseFragment
import app.premium.events.QuestionClickListener
import app.premium.events.QuestionResultAction
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import rx.Observable
import rxutil.RxUtility
import app.tasks.SwitchCallable

class QuestionFragment : BaseFragment() {
  private var binding: FragmentQuestionBinding? = null
  /**
   * Null until selectAnswer runs, then holds the last answer chosen.
   */
  var yesSelected: Boolean? = null

  @Inject lateinit var periodManager: PeriodManager
  @Inject lateinit var dailyLogRepository: DailyLogRepository
  @Inject lateinit var pusher: Pusher

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so the injected fields are set before any later
    // lifecycle callback uses them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override
  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                   savedInstanceState: Bundle?): View {
    binding = FragmentQuestionBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.questionText.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_and_fade_in))
    // defer means SwitchCallable is called only when subscribe runs below, after the observable
    // passes through the shared transformer.
    val observable = Observable.defer(SwitchCallable(this, 13) as rx.functions.Func0<Observable<Any?>>)
    (RxUtility.transformer.call(observable) as Observable<*>)
        .subscribe(QuestionResultAction(this, 0))
    binding!!.yesBtn.setOnClickListener(QuestionClickListener(this, 0))
    binding!!.noBtn.setOnClickListener(QuestionClickListener(this, 1))
    binding!!.saveBtn.setOnClickListener(QuestionClickListener(this, 2))
  }

  fun selectAnswer(isYesSelected: Boolean) {
    yesSelected = isYesSelected
    val selectedButton = if (isYesSelected) binding!!.yesBtn else binding!!.noBtn
    // The chosen button gets the filled golden background with purple text and the other gets the
    // golden border with gold text, so switching answers swaps both styles.
    selectedButton.setBackgroundResource(R.drawable.bg_rect_corner_golden)
    selectedButton.setTextColor(ContextCompat.getColor(context!!, R.color.premium_purple_mid))
    val unSelectedButton = if (isYesSelected) binding!!.noBtn else binding!!.yesBtn
    unSelectedButton.setBackgroundResource(R.drawable.bg_rect_corner_border_golden)
    unSelectedButton.setTextColor(ContextCompat.getColor(context!!, R.color.premium_gold))

    binding!!.saveBtn.alpha = 1.0f
    binding!!.saveBtn.isClickable = true
  }
}

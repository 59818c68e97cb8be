/*
 * Builds a horizontal row of a weighted title and a status label that starts as inactive. Once
 * attached, it observes the manager's premium LiveData with observeForever and removes that
 * observer on detach. A null value is shown as inactive. In the layout editor, injection and
 * observation are both skipped.
 */
package com.weldetra.android.swerve.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.swerve.R
import com.weldetra.android.trion.di.Injection
import javax.inject.Inject

/**
 * A settings row that shows whether the user's premium plan is active, following the user plan
 * manager's premium status while the view is attached.
 */
class PremiumStatusView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
  @Inject
  lateinit var userPlanManager: RNUserPlanManager

  private val titleView = TextView(context)
  private val statusView = TextView(context)
  private var premiumStatus: LiveData<Boolean>? = null
  private val statusObserver = Observer<Boolean> { isPremium -> showStatus(isPremium ?: false) }

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    titleView.setText(R.string.premium_status_title)
    // A zero width with weight 1 lets the title take whatever width the status label leaves.
    addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    addView(statusView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    showStatus(false)
    if (!isInEditMode) {
      Injection.inject(context, this)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (isInEditMode) {
      return
    }
    val status = userPlanManager.getPremiumStatus()
    premiumStatus = status
    // observeForever ties the observer to no lifecycle, so onDetachedFromWindow must remove it;
    // otherwise the LiveData keeps holding the observer and, through it, this view.
    status.observeForever(statusObserver)
  }

  override fun onDetachedFromWindow() {
    premiumStatus?.removeObserver(statusObserver)
    premiumStatus = null
    super.onDetachedFromWindow()
  }

  private fun showStatus(isPremium: Boolean) {
    statusView.setText(
      if (isPremium) R.string.premium_status_active else R.string.premium_status_inactive
    )
  }
}

/*
 * Shows the IBA settings row. It injects PrivacyManager and builds its view binding by hand. While
 * the view exists, it observes two PrivacyManager LiveData values through IbaSettingObserver. On
 * each resume it asks PrivacyManager to refresh the IBA state with true.
 */
package com.weldetra.android.prime.ui.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import com.weldetra.android.fertility.review.ReviewSwitchChangeListener
import com.weldetra.android.prime.R
import com.weldetra.android.prime.community.di.BuildInfo
import com.weldetra.android.prime.databinding.PrimeIbaSettingsItemBinding
import com.weldetra.android.prime.security.PrivacyManager
import com.weldetra.android.trion.base.BaseFragment
import app.ui.listeners2.IbaSettingObserver
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class IBASettingFragment : BaseFragment() {

  @Inject
  lateinit var privacyManager: PrivacyManager

  var binding: PrimeIbaSettingsItemBinding? = null

  val listener = ReviewSwitchChangeListener(this, 3)

  @Inject
  lateinit var buildInfo: BuildInfo

  override fun onAttach(context: Context) {
    // Injection comes before super.onAttach, so the injected fields are set before any later
    // lifecycle step uses them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    val rootView = inflater.inflate(R.layout.prime_iba_settings_item, container, false)
    // missingId holds the view looked up last, so the exception below names the first absent
    // required view. The switch is checked before the text.
    var missingId = R.id.personalizeSwitch
    val personalizeSwitch = rootView.findViewById<SwitchCompat>(missingId)
    if (personalizeSwitch != null) {
      missingId = R.id.personalizeText
      val personalizeText = rootView.findViewById<TextView>(missingId)
      if (personalizeText != null) {
        // The cast requires the layout root to be a LinearLayoutCompat.
        binding = PrimeIbaSettingsItemBinding(rootView as LinearLayoutCompat, personalizeSwitch,
          personalizeText)
        return rootView
      }
    }
    throw NullPointerException("Missing required view with ID: ".plus(
      rootView.resources.getResourceName(missingId)))
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Cleared so the binding does not outlive the view; the next onCreateView builds a new one.
    binding = null
  }

  override fun onResume() {
    super.onResume()
    privacyManager.refreshIBAEnabled(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tied to viewLifecycleOwner, so both observers stop when the view is destroyed and are added
    // again in the next onViewCreated.
    privacyManager.ibaDisabledLiveData.observe(viewLifecycleOwner, IbaSettingObserver(this, 0))
    privacyManager.googleIbaEnabledLiveData.observe(viewLifecycleOwner, IbaSettingObserver(this, 1))

  }

  companion object {
    const val defaultCode = 0
  }
}

/*
 * Hosts the insight screen. createIntent packs a tab position and a page source into the Intent,
 * and onCreate reads both: the page source goes to the activity-scoped InsightV2ViewModel, and the
 * tab goes to a newly added InsightV2Fragment. Returning from request code 50000 posts a
 * SelectorUpdateEvent on Train and reloads the view model's data. Destruction closes popup_insight
 * under two popup keys.
 */
package com.weldetra.android.ui.insightv2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.weldetra.android.R
import com.weldetra.android.databinding.ActivityInsightBinding
import com.weldetra.android.di.ViewModelFactory
import com.weldetra.android.event.SelectorUpdateEvent
import com.weldetra.android.popup.PopupManager
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.MaterialTransFormActivity
import com.weldetra.android.ui.insightv2.card.BaseCard
import dagger.android.AndroidInjection
import javax.inject.Inject

class InsightV2Activity : MaterialTransFormActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: InsightV2ViewModel
    var pageSource: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code triggers the event and reload; results for other codes are passed
        // to super and nothing more.
        if (requestCode == 50000) {
            Train.getInstance().post(SelectorUpdateEvent())
            viewModel.reloadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before the view model
        // is built below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val binding: ActivityInsightBinding = ActivityInsightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra falls back to an empty string, and that value is copied to the view
        // model too.
        pageSource = intent.getStringExtra(EXTRA_PAGE_SOURCE) ?: ""
        viewModel = ViewModelProvider(this, viewModelFactory).get(InsightV2ViewModel::class.java)
        viewModel.pageSource = pageSource
        viewModel.loadingProgress.value = 1f
        // This is -1 when the extra is absent or createIntent found no tab for the type; it is
        // forwarded under the fragment's own argument key.
        val defaultTab = intent.getIntExtra(EXTRA_DEFAULT_TAB, -1)
        val bundle = Bundle().apply {
            putInt("insight.v2.fragment.default.tab", defaultTab)
        }
        val fragment = InsightV2Fragment().also {
            it.arguments = bundle
        }
        // The fragment is added only on first creation; after recreation the FragmentManager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, fragment)
        }.commit()
    }

    companion object {
        const val EXTRA_DEFAULT_TAB = "insight.v2.default.tab"
        private const val EXTRA_PAGE_SOURCE = "insight.v2.page.source"

        fun createIntent(context: Context, type: BaseCard.CardType?, pageSource: String): Intent =
            Intent(context, InsightV2Activity::class.java).apply {
                // Stores the tab position, not the type; indexOf gives -1 for a null type or one
                // missing from cardTypes.
                putExtra(EXTRA_DEFAULT_TAB, type?.let { InsightV2Fragment.cardTypes.indexOf(it) } ?: -1)
                putExtra(EXTRA_PAGE_SOURCE, pageSource)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        PopupManager.closePopup("home", "popup_insight")
        PopupManager.closePopup("home_popups_during_tutorial", "popup_insight")
    }
}

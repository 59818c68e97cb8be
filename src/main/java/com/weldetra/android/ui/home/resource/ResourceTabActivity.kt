package com.weldetra.android.ui.home.resource

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.view.WindowCompat
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection

class ResourceTabActivity : BaseActivity() {
    private val viewModel: ArticleTabViewModel by viewModels()

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members are set before the base
        // activity uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // One impression event per activity creation, including recreation after a configuration
        // change.
        Blaster.logEvent("page_impression_me_resources", null)
        viewModel.init()

        if (intent != null && intent
                .hasExtra("com.weldetra.android.ui.cycleanalysis.cycleanalysis.pageSource")
        ) {
            intent.getStringExtra("com.weldetra.android.ui.cycleanalysis.cycleanalysis.pageSource")
        }
        // Content draws edge to edge, behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val isPremium = viewModel.userPlan.observeAsState(false)
            // Starts as an empty list until the view model publishes card data.
            val articleCategoryList = viewModel.meditationCardDate.observeAsState(listOf())
            ResourceScreen(
                isPremium = isPremium.value,
                viewModel.getMeditationCardList(),
                articleCategoryList.value
            ) {
                // Back action from the screen closes this activity.
                finish()
            }
        }
    }
}

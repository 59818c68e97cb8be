/*
 * Feeds one observed stream into a home page fragment, with the branch fixed by the kind given at
 * construction: 0 submits paged feed cards to the adapter, 1 passes a non-null top card to the
 * tutorial check, 2 sets user info on the top bar, and any other kind sets the premium flag.
 */
package com.weldetra.android.ui.homeredesign

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.HomeTopCard
import com.weldetra.android.ui.home.sidebar.DrawerViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class HomePageObserver(private val fragment: HomePageFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when(kind) {
            0 -> {
                val pagingData = data as PagingData<BaseHomeFeedCard.CardItem>
                // submitData suspends, so it is launched in the fragment's lifecycle scope.
                fragment.lifecycleScope.launch {
                    fragment.adapter.submitData(pagingData)
                }
            }
            1 -> {
                val card = data as HomeTopCard?
                Timber.d("home top card changed, $card")
                card?.run { fragment.checkTutorial(this) }
            }
            2 -> {
                (data as DrawerViewModel.UserInfo?)?.let {
                    fragment.binding.topBar.setUserInfo(it)
                }
            }
            else -> {
                (data as Boolean?)?.let {
                    fragment.binding.topBar.setIsPremium(it)
                }
            }
        }
    }
}

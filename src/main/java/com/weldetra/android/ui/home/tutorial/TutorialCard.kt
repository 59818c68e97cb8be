/*
 * Shows a step-by-step tutorial card on the home feed, one item at a time. loadTutorials picks the
 * TutorialItem values that are still unread and eligible, and updateCard renders a step and wires
 * its buttons. Each action button records its step as read in readTutorials, persists that set and
 * moves on. The dismiss button marks a whole step-flag group as read and reloads. When nothing is
 * left, the card posts a HomeCardDismissEvent for today on the Train bus, and the view holder
 * starts a fresh load on every bind.
 */
package com.weldetra.android.ui.home.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.common.internal.Preconditions
import com.weldetra.android.R
import com.weldetra.android.event.HomeCardDismissEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.android.ui.home.tutorial.TutorialStore.TutorialItem
import com.weldetra.log.Blaster
import java.util.ArrayList
import java.util.TreeSet

class TutorialCard(context: Context, attrs: AttributeSet?, defStyle: Int) : BaseHomeFeedCard(context, null) {
    var items = ArrayList<TutorialItem>()
    var readTutorials: TreeSet<String> = TreeSet()
    val localUserPrefs: LocalUserPrefs = LocalUserPrefs(context)
    val userPrefs: UserPrefs = UserPrefs(context)

    init {
        LayoutInflater.from(context).inflate(R.layout.home_tutorial_card, this, true)
        layoutParams = buildLayoutParams(context)
        setBackgroundColor(resources.getColor(R.color.white))
        val bannerImage = findViewById<ImageView>(R.id.bannerImage)
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()
        // Banner height follows screen width, e.g. a 1080 px wide screen gives round(245.45) = 245
        // px. Math.round returns a Long here, hence the toInt.
        val minHeight = Math.round(screenWidth / 4.4)
        bannerImage.minimumHeight = minHeight.toInt()
    }

    /**
     * Both the event and its CardType.TUTORIAL item carry today's date.
     */
    fun postDismissEvent() {
        val date = SimpleDate.today()
        Train.getInstance().post(HomeCardDismissEvent(date,
                BaseHomeFeedCard.CardItem.create(CardType.TUTORIAL, date)))
    }

    fun loadTutorials() {
        // A finished tutorial skips all filtering and removes the card straight away.
        if (localUserPrefs.isTutorialFinished()) {
            postDismissEvent()
        } else {
            readTutorials = localUserPrefs.tutorialReadList
            var offeredTutorials = localUserPrefs.tutorialReadList
            val onboardingDate = SimpleDate.parse(localUserPrefs.prefsSupplier.get()
                    .getString("onboarding_time", null))
            // With no stored onboarding time, the user counts as day 0.
            val daysOfUse = if (onboardingDate == null) {
                0
            } else {
                SimpleDate.today().daysSince(onboardingDate)
            }
            // This is true only for appPurpose 2 during the first day after onboarding.
            val pregnant = userPrefs.appPurpose == 2 && daysOfUse < 1
            val newTutorials = ArrayList<TutorialItem>()
            // Items are kept in TutorialItem declaration order and read keys are skipped. stepFlag
            // 0 items need the flag above. stepFlag -1 items need a health tutorial status of 0
            // and a stored time that has already passed. Items with any other stepFlag are never
            // offered.
            for (item in TutorialItem.values()) {
                if (offeredTutorials.contains(item.key)) {
                    continue
                }
                if (item.stepFlag == 0 && pregnant) {
                    newTutorials.add(item)
                } else if (item.stepFlag == -1
                        && localUserPrefs.getHealthTutorialStatus() == 0
                        && System.currentTimeMillis() > localUserPrefs.getHealthTutorialTime()) {
                    newTutorials.add(item)
                }
            }
            items = newTutorials

            // An empty result dismisses the card instead of rendering step 0.
            if (items.size > 0) {
                updateCard(0)
            } else {
                postDismissEvent()
            }
        }
    }

    /**
     * Synchronized on the card instance. A currentStep of -1 means the last step was passed and
     * dismisses the card. Any other index outside 0 until items.size fails checkArgument with an
     * exception.
     */
    @Synchronized fun updateCard(currentStep: Int) {
        if (items.size <= 0 || currentStep == -1) {
            postDismissEvent()
            return
        }
        Preconditions.checkArgument (currentStep >= 0 && currentStep < items.size)
        val item = items[currentStep]

        (findViewById<ImageView>(R.id.bannerImage)).setBackgroundResource(item.imageRes)
        (findViewById<TextView>(R.id.contentText)).setText(item.contentRes)

        // With three items, steps 0 and 1 lead to 1 and 2, and step 2 leads to -1, which ends the
        // tutorial on the next click.
        val nextStep = if (currentStep == items.size - 1) {
            -1
        } else {
            currentStep + 1
        }
        val currentStepName = item.key
        // A label resource of -1 hides the button instead of binding it.
        if (item.secondaryLabelRes != -1) {
            val action0Text = findViewById<TextView>(R.id.action0Text)
            action0Text.setText(item.secondaryLabelRes)
            action0Text.visibility = View.VISIBLE
            action0Text.setOnClickListener(object : NextStepClickListener(nextStep, currentStepName) {
                override fun onActionClicked() {
                    item.onSecondaryClick(localUserPrefs)
                }
            })
        } else {
            findViewById<TextView>(R.id.action0Text).visibility = View.GONE
        }
        if (item.primaryLabelRes != -1) {
            val action1Text = findViewById<TextView>(R.id.action1Text)
            action1Text.setText(item.primaryLabelRes)
            action1Text.visibility = View.VISIBLE
            action1Text.setOnClickListener(object : NextStepClickListener(nextStep, currentStepName) {
                override fun onActionClicked() {
                    item.onPrimaryClick(localUserPrefs)
                }
            })
        } else {
            findViewById<TextView>(R.id.action1Text).visibility = View.GONE
        }
        val dismissFlag = item.stepFlag
        // stepFlag is captured here, so the listener acts on the group of the step that was shown
        // when it was bound.
        findViewById<ImageView>(R.id.dismissButton).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                Blaster.logEvent("button_click_home_tutorial_close", "tutorial_step", currentStepName)
                // Dismissing marks every tutorial with the same step flag as read
                readTutorials.addAll(TutorialItem.values()
                    .filter { it.stepFlag == dismissFlag }.map { it.key })
                localUserPrefs.tutorialReadList = readTutorials
                // Reloading rebuilds items without the newly read group, so the card shows the
                // next remaining item or dismisses itself.
                loadTutorials()
            }
        })
        (findViewById<TextView>(R.id.progressText)).text = resources.getString(R.string.tutorial_progress_text,
                currentStep + 1, items.size)
        Blaster.logEvent("page_impression_home_tutorial", "tutorial_step", currentStepName)
    }

    /**
     * The order is fixed: the step is marked read and persisted, the next step (or the dismiss) is
     * rendered, and only then does the item's own action run.
     */
    abstract inner class NextStepClickListener(val stepIndex: Int, val stepName: String)
            : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            readTutorials.add(stepName)
            localUserPrefs.tutorialReadList = readTutorials
            updateCard(stepIndex)
            onActionClicked()
        }
        abstract fun onActionClicked()

    }

    companion object {
        const val NO_STEP = 0
    }

    class TutorialCardViewHolder(view: View) : BaseHomeFeedCard.BaseHomeFeedViewHolder(view) {

        /**
         * The view passed in must be a TutorialCard, or the cast fails when the holder is created.
         */
        val card: TutorialCard = view as TutorialCard

        /**
         * cardItem is ignored; every bind reloads the tutorials from the preferences.
         */
        override fun bindItem(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
            card.loadTutorials()
        }
    }
}

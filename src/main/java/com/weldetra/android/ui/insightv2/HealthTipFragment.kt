/*
 * Shows a bottom sheet listing insight cards that come from HealthTipViewModel. The ViewModel is
 * scoped to the host activity, so it outlives this sheet. In onViewCreated the adapter and layout
 * manager are built first. Next, a scroll listener adds up the vertical offset to show or hide a
 * back-to-top button, and it also acts on ad cards once scrolling stops. Then a LiveData observer
 * replaces the adapter's items, and only after that is load() called. Dismissing the sheet writes
 * the last-seen time to local prefs and clears the unread count.
 */
package com.weldetra.android.ui.insightv2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldetra.android.R
import com.weldetra.android.auto.pref.BasePrefs
import com.weldetra.android.di.ViewModelFactory
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.ui.home.cards.BaseDFPAdsCard
import com.weldetra.android.ui.home.cards.BaseDFPAdsViewHolder
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.log.Blaster
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.android.support.AndroidSupportInjection

import java.lang.ref.WeakReference

import javax.inject.Inject

import v2.BottomSheetOnShowListener

class HealthTipFragment : BottomSheetDialogFragment() {

    companion object {

        /**
         * The argument keys must match the ones read back in onCreate, and a Bundle keeps the
         * values across fragment recreation.
         */
        fun newInstance(insightId: Int, pageSource: String) : HealthTipFragment {

            val fragment = HealthTipFragment()
            val bundle = Bundle()
            bundle.putString("key.page.source", pageSource)
            bundle.putInt("key.insight.id", insightId)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private var insightId: Int = 0
    private var pageSource: String = ""
    private lateinit var viewModel: HealthTipViewModel
    private lateinit var adapter: InsightCardAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Running sum of every dy passed to onScrolled. It starts at 0 with the list at its top and
     * decides whether the back-to-top button is shown.
     */
    private var totalScrollY = 0

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means viewModelFactory is already set when onViewCreated
        // builds the ViewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Glow_Transparent)
        // Falls back to an empty string when there are no arguments or the key is missing. The
        // value is sent as the page_source parameter in onResume.
        pageSource = arguments?.getString("key.page.source", "") ?: ""
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog =
            BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        dialog.setOnShowListener(BottomSheetOnShowListener)
        return dialog
    }

    override fun onCreateView(h: LayoutInflater, c: ViewGroup?, s: Bundle?): View? {
        return h.inflate(R.layout.fragment_health_tip, c, false)
    }

    override fun onResume() {
        super.onResume()
        Blaster.b("page_impression_health_tip", "page_source", pageSource)
    }

    override fun onViewCreated(v: View, s: Bundle?) {
        super.onViewCreated(v, s)

        // Because the activity's store is used, reopening the sheet in the same activity returns
        // the same instance, and its last cards can reach the observer as soon as it subscribes.
        viewModel = ViewModelProvider(requireActivity().viewModelStore, viewModelFactory)
            .get(HealthTipViewModel::class.java)
        
        v.findViewById<ImageView>(R.id.closeBtn).setOnClickListener { dismiss() }
        // layoutManager is assigned a few lines below; a click can only arrive after the view is
        // shown, and by then it is set.
        v.findViewById<ImageView>(R.id.backToTopButton).setOnClickListener { layoutManager.scrollToPosition(0) }

        // The adapter keeps the RecyclerView only so it can give ad cards a weak reference to it.
        adapter = InsightCardAdapter(requireContext(), v.findViewById(R.id.insightList))
        layoutManager = LinearLayoutManager(requireContext())
        v.findViewById<RecyclerView>(R.id.insightList).layoutManager = layoutManager

        v.findViewById<RecyclerView>(R.id.insightList).adapter = adapter

        v.findViewById<RecyclerView>(R.id.insightList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Once scrolling stops, let every visible ad card refresh itself
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // childCount counts only the child views currently laid out, not all items in
                    // the adapter.
                    val count = layoutManager.childCount
                    if (count > 0) {
                        (0 until count).forEach {
                            val currentView = layoutManager.getChildAt(it)
                            (currentView as? BaseDFPAdsCard)?.pauseAnimation()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The button appears once the total passes 300dp converted to pixels by
                // PixelUtils, and it hides again when scrolling back brings the total under that
                // value.
                totalScrollY += dy
                v.findViewById<ImageView>(R.id.backToTopButton).visibility =
                    if (totalScrollY > PixelUtils.dpToPx(300, resources)) View.VISIBLE else View.GONE


            }
        })

        // The whole list is replaced and redrawn on every emission.
        viewModel.cardsLiveData.observe(viewLifecycleOwner, Observer {

            // The observer swaps in the whole list and refreshes every row, without any diffing.
            adapter.items = it

            adapter.notifyDataSetChanged()
        })

        // load() runs after the observer is registered, so anything it posts reaches the adapter.
        viewModel.load()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // This runs on every dismissal, including the close button. The time is stored in seconds,
        // because millis are divided by 1000.
        val prefs: BasePrefs = LocalUserPrefs(requireContext())
        prefs.putLong("lastSeeInsights",
            System.currentTimeMillis() / 1_000)
        prefs.putInt("health_tips_unread", 0)
    }

    class InsightCardAdapter(
        private val context: Context,
        recyclerView: RecyclerView
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The weak reference stops ad cards that hold it from keeping the list view alive.
         */
        private val recyclerViewRef: WeakReference<RecyclerView> = WeakReference(recyclerView)

        var items = listOf<BaseHomeFeedCard.CardItem>()

        override fun getItemCount() = items.size

        /**
         * The view type is the CardType ordinal, and onCreateViewHolder maps it back through
         * values(), so these two must stay paired.
         */
        override fun getItemViewType(i: Int) = items[i].cardType.ordinal

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            // Every holder must be a BaseHomeFeedViewHolder, otherwise this cast throws.
            val baseHolder = holder as BaseHomeFeedCard.BaseHomeFeedViewHolder
            super.onViewDetachedFromWindow(baseHolder)
            (baseHolder as? BaseDFPAdsViewHolder)?.adsCard?.startAnimation()
        }

        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, p: Int) {

            val holder = vh as BaseHomeFeedCard.BaseHomeFeedViewHolder

            if (holder is BaseDFPAdsViewHolder) {
                // Ad holders receive the list reference and their adapter position before bind
                // runs.
                holder.adsCard.recyclerViewRef = recyclerViewRef
                holder.adsCard.position = p
            }

            holder.bind(items[p], context)
        }

        override fun onCreateViewHolder(p: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val viewType = CardType.values()[i]
            return viewType.createViewHolder(context, p)
        }
    }

    class InsightDateHolder(
        private val dateView: TextView
    ) : BaseHomeFeedCard.BaseHomeFeedViewHolder(dateView) {

        override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
            // Items whose data is not an InsightDateItem are skipped, so a recycled view keeps its
            // previous text.
            val dateItem = (cardItem.data as? InsightDateItem) ?: return
            dateView.text = dateItem.date
            dateView.setTextColor(ContextCompat.getColor(dateView.context, R.color.black))
        }

        data class InsightDateItem(val date: String)

    }

}

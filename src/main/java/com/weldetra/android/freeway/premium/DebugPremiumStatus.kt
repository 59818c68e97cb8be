/*
 * Debug screen that lists the purchases IapAgent reports, newest first, next to the verified and
 * removed token sets kept in PurchasePrefs. onCreate injects dependencies, creates the prefs and
 * the agent, and wires the Refresh and Redeem buttons. It then calls refresh, which fills the
 * RecyclerView with a PurchaseAdapter once results arrive on the main thread. Tapping a row opens
 * showRedeemCodeDialog for that purchase's token, and RedeemResultHandler calls refresh again
 * after a successful redeem.
 */
package com.weldetra.android.freeway.premium

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.premium.prefs.PurchasePrefs
import com.weldetra.android.prime.R
import com.weldetra.android.prime.databinding.PurchaseItemBinding
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import dagger.android.AndroidInjection
import rx.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class DebugPremiumStatus : BaseActivity() {
    @Inject
    lateinit var iapAgentFactory: IapAgent.Factory
    lateinit var iapAgent: IapAgent
    @Inject
    lateinit var iAppInfo: IAppInfo
    /**
     * The prefs created in onCreate. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var purchasePrefs: PurchasePrefs

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the @Inject fields are set before any
        // base-class onCreate code.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_premium_status)
        setSupportActionBar(findViewById(R.id.toolbar))
        setActionBarHomeEnabled(true)
        findViewById<TextView>(R.id.textViewPackageName).text = packageName

        // purchasePrefs and iapAgent must be assigned before the refresh call at the end of
        // onCreate, which reads both.
        purchasePrefs = PurchasePrefs(applicationContext)
        iapAgent = iapAgentFactory.create()
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(this)
        // The Refresh button gets PremiumActionClickListener with 0 and the Redeem button gets it
        // with 1.
        findViewById<Button>(R.id.buttonRefresh).setOnClickListener(
            PremiumActionClickListener(this, 0)
        )
        findViewById<Button>(R.id.buttonRedeem).setOnClickListener(
            PremiumActionClickListener(
                this, 1
            )
        )

        iAppInfo.onNoActivity()

        // The ignore-purchases debug button is always hidden on this screen.
        findViewById<View>(R.id.button_debug_ignore_purchases).visibility = View.GONE

        refresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    fun refresh() {
        // The loading view is hidden again only in the OK branch below or by RedeemResultHandler.
        findViewById<View>(R.id.viewLoading).visibility = View.VISIBLE
        iapAgent.queryPurchases(IapProduct.TYPE_SUBS_AND_INAPP)
                // The agent turns a failing store into an empty list, so the list comes with OK.
                .map { BillingResponseCode.OK to it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (status, result) ->
                        when (status) {
                            BillingResponseCode.OK -> {
                                // Asserts the list is non-null; an empty list still produces an
                                // empty adapter.
                                result!!
                                // Descending purchaseTime puts the newest purchase first.
                                val adapter = PurchaseAdapter(result.sortedByDescending { it.purchaseTime }, purchasePrefs, this)
                                findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
                                findViewById<View>(R.id.viewLoading)
                                        .visibility = View.GONE
                                // Product ids are collapsed into a set, so several purchases of
                                // one product appear once.
                                val verifiedProductSet = result.map { it.productId }.toSet()
                                // The hint prints both PurchasePrefs token sets in their toString
                                // form, followed by the product set.
                                findViewById<TextView>(R.id.verificationHint)!!.text = StringBuilder("Verified (BP): ")
                                    .append(purchasePrefs.verifiedPurchaseTokenSet).append('\n')
                                    .append("Removed (BP): ").append(purchasePrefs.removedPurchaseTokenSet).append('\n')
                                    .append("verifiedProductSet (BP): ").append(verifiedProductSet).toString()
                            }
                            else -> {
                            }
                        }
                    }
                ) { throwable: Throwable? -> showMessage(throwable!!.message, R.id.toolbar) }
    }

    private class PurchaseVH(val binding: PurchaseItemBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * A fixed list is shown; each refresh builds a new adapter instead of updating this one.
     */
    class PurchaseAdapter(
        private val purchases: List<IapPurchase>,
        private val purchasePrefs: PurchasePrefs,
        val context: Context,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The purchase_item root must be a TextView, or this cast throws; the same view is
            // passed as both binding arguments.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.purchase_item, parent, false) as TextView
            return PurchaseVH(PurchaseItemBinding(view, view))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val purchaseVH = holder as PurchaseVH
            val purchase = purchases[position]
            // purchaseTime is in milliseconds and is divided by 1000 for SimpleDate, with
            // truncation, so 5_999 ms becomes 5 s; verified checks the token against the
            // verified_token_set string set.
            purchaseVH.binding.priceText.text = StringBuilder("purchaseTime ")
                    .append(SimpleDate.fromEpochSeconds(purchase.purchaseTime / 1000).formatForUi(context))
                    .append("\ntoken: ").append(purchase.token).append("\nproductId: ").append(purchase.productId)
                    .append("\nverified: ").append(purchasePrefs.containsInStringSet("verified_token_set", purchase.token)).toString()
            purchaseVH.binding.root.setOnClickListener {
                // The cast needs the adapter's context to be a FragmentActivity; refresh passes
                // the activity itself.
                showRedeemCodeDialog(context as FragmentActivity, null, purchase.token)
            }
        }

        override fun getItemCount(): Int {
            return purchases.size
        }
    }
}

package com.example.bluetoothkeyboardandmic.iap

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.example.bluetoothkeyboardandmic.ActivityLifecycleCallbackHandler
import com.example.bluetoothkeyboardandmic.DashboardActivity
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig
import com.example.bluetoothkeyboardandmic.databinding.ActivityIapBinding
import com.example.bluetoothkeyboardandmic.onBoarding.OnboardingActivity
import unnamed.SharedPrefHandler

/**
 * Purchase screen listing the weekly, monthly and yearly plans (BillingAdapter3).
 */
class IAP : PlanScreen(listOf("weekly", "monthly", "yearly")) {
    private lateinit var binding: ActivityIapBinding
    private val plans = ArrayList<ItemData>()
    private lateinit var adapter: BillingAdapter3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Same default row as the adapter.
        selected = MyAppConfig.getInstance()!!.option ?: 1
        // Must exist before setUp, because setUp calls showPrices, which notifies this adapter.
        adapter = BillingAdapter3(this, plans)
        adapter.setOnItemClickListener(object : BillingAdapter3.onItemClickListener {
            override fun onItemClick(position: Int) = select(position)
        })
        binding.rView.layoutManager = LinearLayoutManager(this)
        binding.rView.adapter = adapter
        showFeatures(binding.keyboard, binding.mouse, binding.widgets, binding.ads)
        setUp(binding.btnCancel, binding.continueBtn, binding.ppLink, binding.termLink)
    }

    override fun showPrices() {
        plans.clear()
        // Row i shows productIds[i], so rows follow weekly, monthly, yearly; each price stays
        // empty until Play answers.
        productIds.indices.mapTo(plans) { ItemData(price(it)) }
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Whether the user holds a subscription: set from Play's answer at launch (SplashActivity)
         * or after a purchase here; MyApp skips app-open ads when it is true.
         */
        @JvmField
        var issuccess: Boolean? = false

        /**
         * Static for callers in Java, which cannot use the Kotlin property setter form.
         */
        @JvmStatic
        fun setIssuccess(value: Boolean) {
            issuccess = value
        }
    }
}

/**
 * What the purchase screens share: Google Play Billing for the subscription plans in productIds
 * (row order), the selected row, the privacy and terms links, and leaving the screen. Rows show
 * no price until Play offers the plan; premium is set only from a purchase Play reports.
 */
abstract class PlanScreen(protected val productIds: List<String>) : AppCompatActivity(),
    PurchasesUpdatedListener {
    /**
     * Index into productIds; buy() reads productIds[selected], so it must stay within 0..2.
     */
    protected var selected = 0
    /**
     * Keyed by product id and filled only on the main thread; ids Play does not return stay
     * absent.
     */
    private val details = HashMap<String, ProductDetails>()
    /**
     * The last setup or query answer; its debugMessage is what buy() shows when no plan is
     * available.
     */
    private var billingResult: BillingResult? = null
    private var billingClient: BillingClient? = null

    /**
     * Opened from onboarding: after its last page (onboarding completed) leaving goes on to the
     * dashboard; a detour in the middle of onboarding just returns to it.
     */
    private val fromOnboarding = ActivityLifecycleCallbackHandler.currentActivity is OnboardingActivity

    /** Refreshes the rows from price(). */
    protected abstract fun showPrices()

    /** The plan's recurring price (last phase of its first offer), or empty. */
    protected fun price(position: Int): String =
        details[productIds[position]]?.subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice ?: ""

    /** Kept as the option the adapters start from next time. */
    protected fun select(position: Int) {
        selected = position
        // Persisted so the adapters start from this row the next time a purchase screen opens.
        MyAppConfig.getInstance()!!.setOption(this, position)
    }

    /** Remote-config texts of the premium features (SplashActivity), when there are any. */
    protected fun showFeatures(keyboard: TextView, mouse: TextView, widgets: TextView, ads: TextView) {
        // A blank remote text keeps the text the layout already holds.
        mapOf(
            keyboard to AdConstant.keyboard, mouse to AdConstant.mouse,
            widgets to AdConstant.widgets, ads to AdConstant.ads_Free
        ).forEach { (view, text) -> if (text.isNotBlank()) view.text = text }
    }

    protected fun setUp(close: View, continueBtn: View, ppLink: View, termLink: View) {
        close.setOnClickListener { leave() }
        // Back behaves like the close button, so onboarding also moves on to the dashboard.
        onBackPressedDispatcher.addCallback(this) { leave() }
        ppLink.setOnClickListener { AdConstant.privacy(this) }
        termLink.setOnClickListener { AdConstant.termOfUse(this) }
        continueBtn.setOnClickListener { buy() }
        // Shows the rows at once with empty prices; the query below refills them.
        showPrices()

        // The billing library refuses to build a client without enablePendingPurchases.
        val client = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                billingResult = result
                // Without a connection details stays empty, and buy() reports this result's debug
                // message.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return
                val products = productIds.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                        .setProductType(BillingClient.ProductType.SUBS).build()
                }
                client.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(products).build()
                ) { queryResult, list ->
                    billingResult = queryResult
                    // The product details callback can arrive off the main thread, while details
                    // and the adapter are touched only here.
                    runOnUiThread {
                        list.forEach { details[it.productId] = it }
                        showPrices()
                    }
                }
            }

            // No reconnect is tried; details loaded earlier stay usable for buy().
            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun buy() {
        val plan = details[productIds[selected]]
        // The same first offer whose price price() showed, so the user pays what the row says.
        val offer = plan?.subscriptionOfferDetails?.firstOrNull()
        if (plan == null || offer == null) {
            // Play has not offered this plan: no connection, billing unavailable or unknown id.
            val message = billingResult?.debugMessage?.takeIf { it.isNotBlank() } ?: "Billing unavailable"
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            return
        }
        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(plan).setOfferToken(offer.offerToken).build()
        // The outcome arrives in onPurchasesUpdated, not as this call's result.
        billingClient?.launchBillingFlow(
            this, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
        )
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Pending purchases are left out; a cancel gives null purchases and so an empty list.
        val bought = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (result.responseCode != BillingClient.BillingResponseCode.OK || bought.isEmpty()) return
        // Unacknowledged subscriptions are refunded by Play after three days.
        bought.filter { !it.isAcknowledged }.forEach {
            // The acknowledgement result is not waited for; premium is set below either way.
            billingClient?.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
            ) {}
        }
        SharedPrefHandler.getInstance()?.setPremium(true)
        IAP.setIssuccess(true)
        leave()
    }

    private fun leave() {
        // Opening the dashboard clears the task, so the onboarding screens under this one are gone
        // too.
        if (fromOnboarding && MyAppConfig.getInstance()?.isOnBoardingCompleted() == true) {
            startActivity(
                Intent(this, DashboardActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
        finish()
    }

    override fun onDestroy() {
        // Ends the Play connection with the screen; a pending query callback may still arrive
        // afterwards.
        billingClient?.endConnection()
        super.onDestroy()
    }
}

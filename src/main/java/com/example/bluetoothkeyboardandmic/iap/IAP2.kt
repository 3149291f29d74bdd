/*
 * Inflates the layout, starts the base class's selection at the saved option and routes
 * BillingAdapter4's row clicks to select(). setUp then starts Google Play Billing and calls
 * showPrices once at once and again when Play returns product details, each time rebuilding one
 * ItemData2 per product id so row positions keep matching productIds.
 */
package com.example.bluetoothkeyboardandmic.iap

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig
import com.example.bluetoothkeyboardandmic.databinding.ActivityIap2Binding

/**
 * Purchase screen with the "was" prices of BillingAdapter4, whose rows are monthly, yearly and
 * weekly in that order.
 */
class IAP2 : PlanScreen(listOf("monthly", "yearly", "weekly")) {
    private lateinit var binding: ActivityIap2Binding
    private val plans = ArrayList<ItemData2>()
    private lateinit var adapter: BillingAdapter4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIap2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Same default row as the adapter.
        selected = MyAppConfig.getInstance()!!.option ?: 0
        adapter = BillingAdapter4(this, plans)
        adapter.setOnItemClickListener(object : BillingAdapter4.onItemClickListener {
            override fun onItemClick(position: Int) = select(position)
        })
        binding.rView2.layoutManager = LinearLayoutManager(this)
        binding.rView2.adapter = adapter
        showFeatures(binding.keyboard, binding.mouse, binding.widgets, binding.ads)
        // Must follow the adapter assignment: setUp calls showPrices at once, which reads the
        // lateinit adapter.
        setUp(binding.btnCancel, binding.continueBtn, binding.ppLink, binding.termLink)
    }

    override fun showPrices() {
        plans.clear()
        // One row per product id in productIds order, e.g. index 1 is yearly; a row stays empty
        // until Play returns that plan's details.
        productIds.indices.mapTo(plans) { ItemData2(price(it)) }
        adapter.notifyDataSetChanged()
    }
}

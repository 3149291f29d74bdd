package com.example.bluetoothkeyboardandmic.iap

import android.os.Bundle
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig
import com.example.bluetoothkeyboardandmic.databinding.ActivityIap3Binding

/**
 * Purchase screen showing one plan per page (BillingAdapter1 in a ViewPager2), weekly, monthly
 * and yearly; it opens on the selected plan.
 */
class IAP3 : PlanScreen(listOf("weekly", "monthly", "yearly")) {
    private lateinit var binding: ActivityIap3Binding
    private val plans = ArrayList<ItemData>()
    private lateinit var adapter: BillingAdapter1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIap3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Same default row as the adapter.
        selected = MyAppConfig.getInstance()!!.option ?: 1
        // Must exist before setUp, whose showPrices call fills the pages through it.
        adapter = BillingAdapter1(this, plans)
        adapter.setOnItemClickListener(object : BillingAdapter1.onItemClickListener {
            override fun onItemClick(position: Int) = select(position)
        })
        binding.viewPager.adapter = adapter
        setUp(binding.cancelBtn, binding.continueBtn, binding.ppLink, binding.termLink)
        // After setUp, once the three pages exist; false jumps to the page without scrolling.
        binding.viewPager.setCurrentItem(selected, false)
    }

    override fun showPrices() {
        plans.clear()
        productIds.indices.mapTo(plans) { ItemData(price(it)) }
        adapter.notifyDataSetChanged()
    }
}

package com.example.bluetoothkeyboardandmic.iap

/**
 * One plan row of BillingAdapter1, BillingAdapter2 and BillingAdapter3: the price Google Play
 * formats for the plan, or empty while Play has not offered it.
 */
data class ItemData(val formattedPrice: String)

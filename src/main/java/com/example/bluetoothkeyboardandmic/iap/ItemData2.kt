package com.example.bluetoothkeyboardandmic.iap

/**
 * One plan row of BillingAdapter4, which also parses the number out of formattedPrice for its
 * "was" label; an empty price gets no label.
 */
data class ItemData2(val formattedPrice: String)

/*
 * Shows plan rows with the item's formatted price and a struck-through "was" price derived from
 * it, and keeps one position selected. The starting selection comes from MyAppConfig's option,
 * defaulting to 0 when null. A tap updates it, rebinds every row and then reports the position to
 * the listener. When binding, the price string is reduced to digits and dots and parsed, the "was"
 * text is built for positions 0 to 2, and the selected/unselected branch then sets the final
 * background, text colour and check icon. setOnItemClickListener must be called before holders are
 * created.
 */
package com.example.bluetoothkeyboardandmic.iap

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig

import java.util.ArrayList
import java.util.Currency
import java.util.Locale

class BillingAdapter4(private val context: Context, private val itemList: ArrayList<ItemData2>) :
    RecyclerView.Adapter<BillingAdapter4.HolderView>() {

    lateinit var mListener: onItemClickListener

    fun setOnItemClickListener(listener: onItemClickListener) {
        mListener = listener
    }

    /**
     * Shared between binding and the click handler; unlike the other list, the fallback here is
     * position 0.
     */
    private var selectedPosition: Int = MyAppConfig.getInstance()!!.option ?: 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderView {
        return HolderView(
            LayoutInflater.from(parent.context).inflate(R.layout.iap2_item_list, parent, false),
            mListener
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: HolderView, position: Int) {
        val item = itemList[position]
        holder.actualPrice.text = item.formattedPrice

            val currencyString = item.formattedPrice

        // Keeps only digits and dots, so "$4.99" becomes 4.99 and "1,299.00" becomes 1299.0. A
        // string with no digits leaves an empty or dot-only string that parses to null and takes
        // the else branch.
        val amount = currencyString.replace("[^0-9.]".toRegex(), "").toDoubleOrNull()

        if (amount!=null){
            // The "was" price shown is twice the current amount
            val wasAmount=(amount * 100/50).toInt()
            // Uses the device locale's currency symbol, not the item's. Currency.getInstance
            // throws IllegalArgumentException when the default locale's country is not supported.
            val userCurrency = Currency.getInstance(Locale.getDefault()).symbol

            val userCurrencyPrice = "${userCurrency+amount.toInt()}"
            val spannableString: SpannableString = SpannableString(" ${wasAmount}")
            if (userCurrencyPrice.length <= spannableString.length) {
                spannableString.setSpan(
                    StrikethroughSpan(),
                    0,
                    userCurrencyPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The whole label is struck through, for example position 0 with 4.99 gives "was 9"
            // followed by the month_ string. Position 1 uses year_ and 2 uses week_, and positions
            // above 2 get no "was" text from this bind.
            when (position) {
                0 -> {
                    holder.frameBg.setBackgroundResource(R.drawable.cutome_bg1)
                    val wasPriceText = "was ${wasAmount}" + context.getString(R.string.month_)
                    val spannablePrice = SpannableString(wasPriceText)
                    spannablePrice.setSpan(StrikethroughSpan(), 0, spannablePrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.txt.text = spannablePrice

                }

                1 -> {
                    holder.frameBg.setBackgroundResource(R.drawable.cutome_bg1)
                    val wasPriceText = "was ${wasAmount}" + context.getString(R.string.year_)
                    val spannablePrice = SpannableString(wasPriceText)
                    spannablePrice.setSpan(StrikethroughSpan(), 0, spannablePrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.txt.text = spannablePrice

                }

                2 -> {

                    holder.frameBg.setBackgroundResource(R.drawable.cutome_bg1)
                    val wasPriceText = "was ${wasAmount}" + context.getString(R.string.week_)
                    val spannablePrice = SpannableString(wasPriceText)
                    spannablePrice.setSpan(StrikethroughSpan(), 0, spannablePrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.txt.text = spannablePrice

                }
            }


        }



        else {
            // Handle the case where the price format is unexpected
            println("Invalid price format: $currencyString")
        }
        when {
            // The selected row gets iap2_itm_bg and the select_iap2 icon. At position 1 the
            // background is then replaced by select_bg_iap2.
            position == selectedPosition -> {
                holder.frameBg.setBackgroundResource(R.drawable.iap2_itm_bg)
                holder.actualPrice.setTextColor(context.resources.getColor(R.color.black))
                holder.txt.setTextColor(context.resources.getColor(R.color.black))
                holder.check.setImageResource(R.drawable.select_iap2)


                if (position == 1) {

                    holder.frameBg.setBackgroundResource(R.drawable.select_bg_iap2)
                    holder.actualPrice.setTextColor(context.resources.getColor(R.color.black))
                    holder.txt.setTextColor(context.resources.getColor(R.color.black))
                    holder.check.setImageResource(R.drawable.select_iap2)
                }
            }

            else -> {

                // Both branches set frameBg, so the cutome_bg1 set above never survives a bind.
                // Unselected rows differ from selected ones only in the uncheck2 icon.
                holder.frameBg.setBackgroundResource(R.drawable.iap2_itm_bg)
                holder.actualPrice.setTextColor(context.resources.getColor(R.color.black))
                holder.txt.setTextColor(context.resources.getColor(R.color.black))
                holder.check.setImageResource(R.drawable.uncheck2)

            }
        }
    }


    /**
     * Inner so the click handler can change selectedPosition and call notifyDataSetChanged on this
     * adapter.
     */
    inner class HolderView(itemView: View, listener: onItemClickListener) :
        RecyclerView.ViewHolder(itemView) {
        val actualPrice: TextView = itemView.findViewById(R.id.actualPrice)
        val txt: TextView = itemView.findViewById(R.id.discPrice)
        var check: ImageView = itemView.findViewById(R.id.check)
        var frameBg: FrameLayout = itemView.findViewById(R.id.frameBg)

        init {
            itemView.setOnClickListener {
                // Clicks that arrive while the holder has no adapter position, such as during
                // pending updates, are ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    selectedPosition = position
                    notifyDataSetChanged()
                    listener.onItemClick(position)
                }
            }
        }
    }

    interface onItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Strips everything except digits and dots and treats an unparseable result as 0.0, then
     * subtracts the percentage. For example "$20.00" with 25 gives 20.0 - 5.0 = 15.0. A percentage
     * above 100 yields a negative value.
     */
    fun calculateDiscountedPrice(price: String, discountPercentage: Double): Double {
        // Remove any non-numeric characters from the price string
        val cleanedPrice = price.replace("[^\\d.]".toRegex(), "")
        // Convert the cleaned price string to a double
        val priceValue = cleanedPrice.toDoubleOrNull() ?: 0.0
        // Calculate the discounted price
        return priceValue - ((priceValue * discountPercentage) / 100)
    }


}

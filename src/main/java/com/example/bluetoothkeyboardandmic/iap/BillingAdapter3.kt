/*
 * Shows a list of priced plan rows in a RecyclerView and keeps exactly one position marked as
 * selected. The starting selection is read from MyAppConfig's option, falling back to 1 when that
 * is null, and a tap moves it, rebinds every row and then passes the position to the listener.
 * Binding first labels and colours a row by its position, then lets the selected/unselected branch
 * set the final background, text colour and tick. setOnItemClickListener has to run before the
 * first holder is created, because onCreateViewHolder reads the lateinit listener.
 */
package com.example.bluetoothkeyboardandmic.iap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig

import java.util.ArrayList

class BillingAdapter3(private val context: Context, private val itemList: ArrayList<ItemData>) :
    RecyclerView.Adapter<BillingAdapter3.HolderView>() {

    /**
     * Reading this before setOnItemClickListener assigns it throws
     * UninitializedPropertyAccessException, which would happen on the first onCreateViewHolder.
     */
    lateinit var mListener: onItemClickListener

    fun setOnItemClickListener(listener: onItemClickListener) {
        mListener = listener
    }

    /**
     * Shared by onBindViewHolder and the click handler in HolderView; the !! throws if
     * MyAppConfig.getInstance() returns null.
     */
    private var selectedPosition: Int = MyAppConfig.getInstance()!!.option ?: 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderView {
        return HolderView(
            LayoutInflater.from(parent.context).inflate(R.layout.iap_list_item, parent, false),
            mListener
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: HolderView, position: Int) {
        val item = itemList[position]
        holder.price.text = item.formattedPrice
        holder.check.setImageResource(if (position == selectedPosition) R.drawable.tick1 else R.drawable.tickk2)
        // Labels come from position alone: with three items the rows read weekly, monthly, yearly,
        // and any position of 2 or more also reads yearly.
        when (position) {
            0 -> {
                holder.txt.text = context.getString(R.string.weekly)
                holder.frameBg.setBackgroundResource(R.drawable.item2_bg)
            }

            1 -> {
                holder.txt.text = context.getString(R.string.monthly)
                holder.frameBg.setBackgroundResource(R.drawable.custom_item2_bg)
                holder.txt.setTextColor(ContextCompat.getColor(context, R.color.black))
                holder.price.setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            else -> {
                holder.txt.text = context.getString(R.string.yearly)
                holder.frameBg.setBackgroundResource(R.drawable.item2_bg)

            }

        }
        // Every row starts from its inflated size; only the selected monthly row is enlarged below.
        holder.itemView.layoutParams.height = holder.rowHeight
        (holder.relLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = holder.rowTopMargin
        // Needed because holders are recycled, so one bound earlier at a selected position 1 would
        // otherwise keep its enlarged height and margin.
        holder.relLayout.requestLayout()
        when {
            position == selectedPosition -> {
                holder.frameBg.setBackgroundResource(R.drawable.select2)
                holder.price.setTextColor(context.resources.getColor(R.color.black))
                holder.txt.setTextColor(context.resources.getColor(R.color.black))
                holder.check.setImageResource(R.drawable.tick1)


                // Only the selected row at position 1 swaps select2 for custom_item2_bg and grows
                // to the custom_height dimension with the custom_margin_top top margin. The margin
                // is skipped if relLayout's params are not MarginLayoutParams.
                if (position == 1) {
                    holder.frameBg.setBackgroundResource(R.drawable.custom_item2_bg)
                    holder.price.setTextColor(context.resources.getColor(R.color.black))
                    holder.txt.setTextColor(context.resources.getColor(R.color.black))
                    holder.check.setImageResource(R.drawable.tick1)
                    val layoutParams = holder.itemView.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height =
                        context.resources.getDimensionPixelSize(R.dimen.custom_height)
                    holder.itemView.layoutParams = layoutParams
                    val params = holder.relLayout.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.topMargin =
                        context.resources.getDimensionPixelSize(R.dimen.custom_margin_top)
                    holder.relLayout.layoutParams = params
                    holder.txt.text = context.getString(R.string.monthly)
                }
            }

            else -> {
                // Overwrites whichever background the position branch set, so unselected rows at
                // positions 0 and 2+ look the same apart from their label, all with white text and
                // the tickk2 icon.
                holder.frameBg.setBackgroundResource(R.drawable.item2_bg)
                holder.price.setTextColor(context.resources.getColor(R.color.white))
                holder.txt.setTextColor(context.resources.getColor(R.color.white))
                holder.check.setImageResource(R.drawable.tickk2)
            }
        }

    }

    /**
     * Declared inner so its click handler can write the adapter's selectedPosition and call
     * notifyDataSetChanged.
     */
    inner class HolderView(itemView: View, listener: onItemClickListener) :
        RecyclerView.ViewHolder(itemView) {
        val price: TextView = itemView.findViewById(R.id.txtPrice)
        val txt: TextView = itemView.findViewById(R.id.txt1)
        var check: ImageView = itemView.findViewById(R.id.check)
        var frameBg: FrameLayout = itemView.findViewById(R.id.frameBg)
        var relLayout: RelativeLayout = itemView.findViewById(R.id.relLayout)
        /**
         * Captured once at creation, before any bind changes it, so it is the inflated baseline
         * height restored on every bind. The params exist because the view is inflated against the
         * parent.
         */
        val rowHeight = itemView.layoutParams.height
        /**
         * Falls back to 0 when relLayout's params carry no margins.
         */
        val rowTopMargin = (relLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        init {
            itemView.setOnClickListener {
                // NO_POSITION is returned while the adapter has pending updates, and such a click
                // is ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    selectedPosition = position
                    // Rebinding every row is what redraws the previously selected row as
                    // unselected; the listener is told only after the selection has changed.
                    notifyDataSetChanged()
                    listener.onItemClick(position)
                }
            }
        }
    }

    interface onItemClickListener {
        fun onItemClick(position: Int)
    }


}

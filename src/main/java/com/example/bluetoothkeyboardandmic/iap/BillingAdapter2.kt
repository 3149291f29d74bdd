/*
 * Shows purchase plans from a list of ItemData as selectable rows, labelling position 0 weekly,
 * position 1 monthly and every later position yearly, each with its formattedPrice. The selected
 * index starts from MyAppConfig.instance's option, or 1 when that is null. A tap records the new
 * index, rebinds the whole list and then reports the position to the listener. onBindViewHolder
 * first restores each row's inflated height and top margin, then applies selected or unselected
 * styling, and the selected monthly row is enlarged. setOnItemClickListener must be called before
 * the first holder is created, because onCreateViewHolder reads the lateinit mListener.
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
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig

class BillingAdapter2(
    private val context: Context, private val itemList: ArrayList<ItemData>
) : RecyclerView.Adapter<BillingAdapter2.HolderView>() {

    private var selectedPosition: Int

    init {
        // The !! throws if instance is null; a null option falls back to 1, the monthly row.
        selectedPosition = MyAppConfig.instance!!.option ?: 1
    }

    lateinit var mListener: onItemClickListener
    fun setOnItemClickListener(listener: onItemClickListener) {
        mListener = listener
    }

    /**
     * Each holder keeps the listener it was given here, so replacing mListener later leaves
     * existing holders calling the old one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderView {
        return HolderView(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.iap_item2, parent, false),
           mListener
        )
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: HolderView, position: Int) {
        val item = itemList[position]

        holder.price.text = item.formattedPrice

        // Labels come from the position alone, not from the item: with four items, positions 2 and
        // 3 both read yearly.
        when (position) {
            0 -> {
                holder.txt.text = context.getString(R.string.weekly)
                holder.frameBg.setBackgroundResource(R.drawable.cutome_bg1)
            }

            1 -> {
                holder.txt.text = context.getString(R.string.monthly)
                holder.frameBg.setBackgroundResource(R.drawable.cutome_bg1)
            }

            else -> {
                holder.txt.text = context.getString(R.string.yearly)
                holder.frameBg.setBackgroundResource(R.drawable.cutome_bg1)
            }
        }
        // Every row starts from its inflated size; only the selected monthly row is enlarged below.
        holder.itemView.layoutParams.height = holder.rowHeight
        (holder.relLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = holder.rowTopMargin
        holder.relLayout.requestLayout()
        // For example, with the default selection of 1, the monthly row takes this branch and then
        // the nested one.
        if (position == selectedPosition) {
            holder.frameBg.setBackgroundResource(R.drawable.select2)
            holder.price.setTextColor(context.resources.getColor(R.color.black))
            holder.txt.setTextColor(context.resources.getColor(R.color.black))
            holder.check.setImageResource(R.drawable.tick1)
            // The selected monthly row gets custome_layoutbg instead of select2, full width,
            // custom_height and custom_margin_top. Because holders are recycled, the reset above
            // returns a holder to its inflated size when it is later bound to another row.
            if (position == 1) {
                holder.frameBg.setBackgroundResource(R.drawable.custome_layoutbg)
                holder.price.setTextColor(context.resources.getColor(R.color.black))
                holder.txt.setTextColor(context.resources.getColor(R.color.black))
                holder.check.setImageResource(R.drawable.tick1)

                val layoutParams = holder.itemView.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height =
                    context.resources.getDimensionPixelSize(R.dimen.custom_height)
                holder.itemView.layoutParams = layoutParams

                val marginLayoutParams =
                    holder.relLayout.layoutParams as? ViewGroup.MarginLayoutParams
                marginLayoutParams?.topMargin =
                    context.resources.getDimensionPixelSize(R.dimen.custom_margin_top)
                holder.relLayout.layoutParams = marginLayoutParams

                holder.txt.text = context.getString(R.string.monthly)
            }
        } else {
            // Unselected rows use item2_bg, white text and tickk2.
            holder.frameBg.setBackgroundResource(R.drawable.item2_bg)
            holder.price.setTextColor(context.resources.getColor(R.color.white))
            holder.txt.setTextColor(context.resources.getColor(R.color.white))
            holder.check.setImageResource(R.drawable.tickk2)
        }
    }

    inner class HolderView(itemView: View, listener: onItemClickListener) :
        RecyclerView.ViewHolder(itemView) {
        val price: TextView = itemView.findViewById(R.id.txtPrice)
        val txt: TextView = itemView.findViewById(R.id.txt1)
        var check: ImageView = itemView.findViewById(R.id.check)
        var frameBg: FrameLayout = itemView.findViewById(R.id.frameBg)
        var relLayout: RelativeLayout = itemView.findViewById(R.id.relLayout)
        /**
         * Both baselines are read from the freshly inflated view before any bind enlarges it. The
         * margin falls back to 0 when relLayout's params are not MarginLayoutParams.
         */
        val rowHeight = itemView.layoutParams.height
        val rowTopMargin = (relLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0


        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while an update is pending or the row is being
                // removed, and such taps are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    selectedPosition = position
                    // A full rebind is needed so that the previously selected row loses its
                    // highlight. The listener is called only after the new selection is stored.
                    notifyDataSetChanged()
                    listener.onItemClick(position)
                }
            }
        }
    }

    /**
     * Receives the tapped position as an index into itemList.
     */
    interface onItemClickListener {
        fun onItemClick(position: Int)
    }
}

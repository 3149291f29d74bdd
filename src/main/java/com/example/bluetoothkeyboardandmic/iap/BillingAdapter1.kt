/*
 * Shows purchase plans as a RecyclerView list, one row per ItemData, with its formatted price, a
 * plan label and a background chosen by row position, and a check image marking the selected row.
 * The selected row starts from MyAppConfig's option, or 1 when that is null. A row click stores
 * the new position, rebinds every row so only one shows the selected mark, and then passes the
 * position to the listener. setOnItemClickListener must run before the first row is created,
 * because onCreateViewHolder reads the lateinit listener.
 */
package com.example.bluetoothkeyboardandmic.iap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig

class BillingAdapter1(var context: Context, private val itemList: ArrayList<ItemData>) :
    RecyclerView.Adapter<BillingAdapter1.HolderView>() {
    lateinit var mListener: onItemClickListener
    private var selectedPosition = MyAppConfig.instance!!.option ?: 1 // Default: Monthly

    interface onItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: onItemClickListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderView {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.iap_item3, parent, false)
        // Each holder keeps the listener it was built with, so a listener set later only reaches
        // holders created after that.
        return HolderView(itemView, mListener)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: HolderView, position: Int) {
        val data = itemList[position]
        holder.price.text = data.formattedPrice
        holder.check.setImageResource(if (position == selectedPosition) R.drawable.tick1 else R.drawable.tickk2)

        // Plan label and background by position: weekly, monthly, then yearly
        when (position) {
            0 -> {
                holder.txt.text = context.getString(R.string.weekly)
                holder.frameBg.setBackgroundResource(R.drawable.basic_item_bg)
            }

            1 -> {
                holder.txt.text = context.getString(R.string.monthly)
                holder.frameBg.setBackgroundResource(R.drawable.monthly_bg)
            }

            else -> {
                holder.txt.text = context.getString(R.string.yearly)
                holder.frameBg.setBackgroundResource(R.drawable.yearly_bg)
            }
        }
        // This sets the final check image, and only the row equal to selectedPosition gets the
        // selected drawable.
        if (position == selectedPosition) {
            holder.check.setImageResource(R.drawable.tick_nnew)
        } else {
            holder.check.setImageResource(R.drawable.tickk2)
        }
    }

    inner class HolderView(itemView: View, listener: onItemClickListener) :
        RecyclerView.ViewHolder(itemView) {
        val price = itemView.findViewById<TextView>(R.id.txtPrice)
        val txt = itemView.findViewById<TextView>(R.id.txt1)
        var check: ImageView = itemView.findViewById(R.id.check)
        var frameBg: FrameLayout = itemView.findViewById(R.id.frameBg)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Update selection state
                    selectedPosition = position
                    // Rebinding every row clears the mark on the previously selected row, whose
                    // position is not stored anywhere.
                    notifyDataSetChanged() // Refresh UI
                    // Notify listener
                    listener.onItemClick(position)
                }
            }
        }
    }

}

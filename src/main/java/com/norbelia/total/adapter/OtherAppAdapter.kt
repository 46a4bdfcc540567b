/*
 * RecyclerView adapter for a list of ListOhterApp, whose view type is each item's type. Type 2
 * inflates the head layout, and any other type the app row layout. A click passes the row's
 * current position to the develop or the normal listener, chosen by item type. App rows show the
 * name, an open or download label, and the installed app's icon.
 */
package com.norbelia.total.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.bean.ListOhterApp
import com.norbelia.total.utils.MarketUtils

/**
 * The other-apps list: type 2 is the "customized development" head row, type 1 an app row with
 * its icon, name and installed state.
 */
class OtherAppAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onClick(pos: Int)
    }

    private var data: List<ListOhterApp> = emptyList()
    private var normalListener: OnItemClickListener? = null
    private var developListener: OnItemClickListener? = null

    fun setData(list: List<ListOhterApp>) {
        data = list
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(normal: OnItemClickListener, develop: OnItemClickListener) {
        normalListener = normal
        developListener = develop
    }

    override fun getItemViewType(position: Int) = data[position].type

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 2) R.layout.item_other_app_head else R.layout.item_other_app
        // The ViewHolder holds no view references, so each bind looks its views up with
        // findViewById.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val view = holder.itemView
        view.setOnClickListener {
            // The position is read at click time, so it follows moves; during removal it can be
            // RecyclerView.NO_POSITION (-1).
            val pos = holder.adapterPosition
            if (item.type == 2) developListener?.onClick(pos) else normalListener?.onClick(pos)
        }
        // An item with null data gets only its click listener.
        val app = item.data ?: return
        val context = view.context
        // Checked on each bind. Installed shows other_app_open and the app's own icon; otherwise
        // other_app_download and ic_launcher.
        val installed = MarketUtils.INSTANCE.isApplicationAvilible(context, app.package_name)
        view.findViewById<TextView>(R.id.tv_other_app_name).text = app.name
        view.findViewById<TextView>(R.id.tv_other_app_state)
            .setText(if (installed) R.string.other_app_open else R.string.other_app_download)
        val icon = view.findViewById<ImageView>(R.id.iv_other_app_icon)
        if (installed) {
            icon.setImageDrawable(context.packageManager.getApplicationIcon(app.package_name))
        } else {
            icon.setImageResource(R.mipmap.ic_launcher)
        }
    }
}

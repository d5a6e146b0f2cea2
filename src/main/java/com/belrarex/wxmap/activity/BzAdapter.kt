/*
 * Shows MapVrListBean items in a RecyclerView. onCreateViewHolder gives every view type the same
 * item_vr_map_layout row, and onBindViewHolder fills that row's image and name.
 */
package com.belrarex.wxmap.activity

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.belrarex.wxmap.R
import com.belrarex.wxmap.bean.MapVrListBean

class BzAdapter : BaseQuickAdapter<MapVrListBean, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: MapVrListBean?
    ) {
        // A null item is skipped, so the row keeps whatever its recycled views last showed.
        item?.let {
            val ivBg = holder.getView<RoundedImageView>(R.id.ivBg)
            val tvName = holder.getView<TextView>(R.id.tvName)
            // The context is the adapter's own property. DiskCacheStrategy.ALL keeps both the
            // fetched image and its resized form on disk, so rows that scroll back in do not
            // download vr_url again.
            Glide.with(context)
                .load(item.vr_url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivBg)

            tvName.text = item.name
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_vr_map_layout, parent)
    }
}

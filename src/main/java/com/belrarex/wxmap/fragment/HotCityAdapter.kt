/*
 * Shows each CityChildBean as a city label from item_history_hot_city_layout and gives the checked
 * city its own background. onCreateViewHolder builds the row view and onBindViewHolder fills it
 * in. Selection lives only in each item's checked flag, so the list must be rebound before a
 * change shows.
 */
package com.belrarex.wxmap.fragment

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.belrarex.wxmap.R
import com.belrarex.wxmap.bean.CityChildBean

internal class HotCityAdapter : BaseQuickAdapter<CityChildBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CityChildBean?) {
        if (null != item) {
            val tvCity: TextView = holder.getView(R.id.tvCity)
            tvCity.text = item.nameCn
            // Both branches set a background, so a recycled row never keeps the selected look.
            if (item.checked) {
                tvCity.setBackgroundResource(R.drawable.shape_hot_city_item_sel_bg)
            } else {
                tvCity.setBackgroundResource(R.drawable.shape_hot_city_item_bg)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_history_hot_city_layout, parent)
    }
}

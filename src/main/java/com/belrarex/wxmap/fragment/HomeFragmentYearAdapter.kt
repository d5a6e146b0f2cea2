/*
 * Shows one year label per history item, using item_history_year_layout rows, and gives the
 * checked item a rounded background. A null item leaves its row as it was.
 */
package com.belrarex.wxmap.fragment

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.belrarex.wxmap.R
import com.belrarex.wxmap.bean.CityHistoryBean

internal class HomeFragmentYearAdapter:
    BaseQuickAdapter<CityHistoryBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CityHistoryBean?) {

        if (item != null) {
            val tvYear = holder.getView<TextView>(R.id.tvYear)
            tvYear.text = item.year
            if (item.checked){
                tvYear.setBackgroundResource(R.drawable.shape_2979ff_r20_bg)
            }else{
                // Recycled rows can still carry the highlight of an earlier checked item, so an
                // unchecked row clears it with resource 0.
                tvYear.setBackgroundResource(0)
            }
        }
    }


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {

        return QuickViewHolder(R.layout.item_history_year_layout, parent)

    }
}

/*
 * For a non-null history list, shows the first entry on the map, which is skipped when the list is
 * empty, and submits the whole list to the year history adapter.
 */
package com.belrarex.wxmap.fragment

import com.belrarex.wxmap.bean.CityHistoryBean

// 监听对应城市历史数据变化，显示第一条并提交列表
internal class ObserveCityHistory(private val fragment: HomeFragment) : (ArrayList<CityHistoryBean>?) -> Unit {
    override fun invoke(histories: ArrayList<CityHistoryBean>?) {
        histories?.let { list ->
            list.firstOrNull()?.let { fragment.showCityHistoryMap(it) }
            fragment.yearHistoryAdapter.submitList(list)
        }
    }

}

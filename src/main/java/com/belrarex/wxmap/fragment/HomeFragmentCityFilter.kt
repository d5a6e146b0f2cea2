/*
 * Goes through a list of city groups and picks out provinces and child cities whose Chinese name
 * contains one of the fragment's hot city names. It renames each match to that hot name and
 * appends it to the fragment's city child list. It then passes the list to the adapter and asks
 * the view model for the city at the current location. A null list changes nothing, and the
 * adapter is not updated.
 */
package com.belrarex.wxmap.fragment

import android.text.TextUtils
import com.belrarex.wxmap.bean.CityBean
import com.belrarex.wxmap.bean.CityChildBean
import com.belrarex.wxmap.bean.CityListBean

internal class HomeFragmentCityFilter(private val fragment: HomeFragment) : (ArrayList<CityListBean>?) -> Unit {

    override fun invoke(cityLists: ArrayList<CityListBean>?) {
        applyCityFilter(cityLists)
    }

    private fun applyCityFilter(cityLists: ArrayList<CityListBean>?) {
        if (cityLists != null) {
            for (cityListBean in cityLists) {
                if (cityListBean != null) {
                    if (cityListBean.province != null && cityListBean.province!!.size > 0) {
                        for (item in cityListBean.province!!) {
                            // A match rewrites the name, so later hot names are tested against the
                            // shorter name. For example, "AB city" matching "AB" becomes "AB" and
                            // can then match only names contained in "AB".
                            for (hotName in fragment.hotCityNames) {
                                if (!(TextUtils.isEmpty(item.nameCn)) && item.nameCn!!.contains(hotName)) {
                                    item.nameCn = hotName
                                    // A province match is added as a new CityChildBean with the
                                    // flag set to false, while a child match further down is added
                                    // as the same object.
                                    val hotCity =
                                        CityChildBean(item.center, item.code, item.nameCn, item.pinyin, false)
                                    fragment.cityChildren.add(hotCity)
                                }
                            }
                            if(item.children != null && item.children!!.size > 0){
                                for(child in item.children!!){
                                    for (hotName in fragment.hotCityNames) {
                                        // Child names must be non-null here, or the non-null
                                        // assertion throws.
                                        if (child.nameCn!!.contains(hotName)) {
                                            child.nameCn = hotName
                                            fragment.cityChildren.add(child)
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

            // The list is not cleared before this, so each call appends to the entries already
            // there.
            fragment.cityChildAdapter.submitList(fragment.cityChildren)
            fragment.viewModel.queryCityByLocation(fragment.currentLocation)
        }
    }
}

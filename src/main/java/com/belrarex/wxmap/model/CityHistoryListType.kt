/*
 * TypeToken capturing ArrayList<CityHistoryBean>, which CityHistoryHandler uses to parse a city's
 * history array.
 */
package com.belrarex.wxmap.model

import com.google.gson.reflect.TypeToken
import com.belrarex.wxmap.bean.CityHistoryBean
import java.util.ArrayList

class CityHistoryListType : TypeToken<ArrayList<CityHistoryBean>>()

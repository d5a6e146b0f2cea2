/*
 * Gson TypeToken subclass that keeps the generic ArrayList<BaiduResultCenterBean> type for
 * deserializing.
 */
package com.belrarex.wxmap.model

import com.google.gson.reflect.TypeToken
import com.belrarex.wxmap.bean.BaiduResultCenterBean
import java.util.ArrayList

class BaiduZuobiaoListType : TypeToken<ArrayList<BaiduResultCenterBean>>()

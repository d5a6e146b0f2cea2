/*
 * Captures ArrayList<String> so GetWeatherHandler can have Gson read one hour's URL list.
 */
package com.belrarex.wxmap.model

import com.google.gson.reflect.TypeToken

class WeatherUrlListTypeToken : TypeToken<java.util.ArrayList<String>>()

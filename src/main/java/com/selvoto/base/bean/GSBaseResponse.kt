/*
 * Extends BaseModel with a nullable payload read from the "data" key.
 */
package com.selvoto.base.bean

import com.google.gson.annotations.SerializedName

class GSBaseResponse<T> : BaseModel() {
    @SerializedName("data")
    var data: T? = null
}

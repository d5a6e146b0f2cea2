/*
 * Groups the alipay_conf and wxpay_conf lists of PayConfigBean entries in one value.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

data class PayConf(
        val alipay_conf: ArrayList<PayConfigBean>,
        val wxpay_conf: ArrayList<PayConfigBean>
)

/*
 * Holds the same two lists as PayConf, without data-class equals or copy.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

class PayData (
        val alipay_conf: ArrayList<PayConfigBean>,
        val wxpay_conf: ArrayList<PayConfigBean>
)

package com.belrarex.wxmap.bean

import java.util.ArrayList

/**
 * v1/Credit/getConfig: the credit packs on sale, paid through v1/Wxpay/createCreditOrder. Each
 * pack is a PayConfigBean: num credits for money yuan, ordered by code.
 */
data class CreditConfig(
    val wxpay_conf: ArrayList<PayConfigBean>
)

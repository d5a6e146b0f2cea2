package com.belrarex.wxmap.event

/** Payment results sent over the event bus under "event_wx_pay". */
sealed class PayEvent {
    /** WeChat reported the payment done (ERR_OK); the order is still checked with the server. */
    class WxPaySucess(val code: Int) : PayEvent()
}

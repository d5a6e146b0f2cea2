package com.belrarex.wxmap.bean

/**
 * Supplies a fixed list of MemberInfo entries, each pairing a nickname with a message saying that
 * user became a lifetime member just now or some seconds or a minute ago.
 */
object MemberDataSource {
    /**
     * Takes no input and reads no clock, so the relative times in the messages are literals and
     * never change between calls.
     */
    fun getMemberList(): List<MemberInfo> {
        // A new list is built on every call, so a caller that casts and edits its copy never
        // affects what later calls return.
        return mutableListOf(
            MemberInfo("海阔天空", "刚刚成为了终身会员"),
            MemberInfo("林下清风", "10秒前成为了终身会员"),
            MemberInfo("晴空", "20秒前成为了终身会员"),
            MemberInfo("冷艳孤星", "30秒前成为了终身会员"),
            MemberInfo("有你的每一天", "1分钟前成为了终身会员"),
            MemberInfo("风清扬", "刚刚成为了终身会员"),
            MemberInfo("王小明", "刚刚成为了终身会员"),
            MemberInfo("清风晚来", "刚刚成为了终身会员"),
            MemberInfo("不一样的我", "刚刚成为了终身会员"),
            MemberInfo("天选之人", "刚刚成为了终身会员"),
            MemberInfo("白花儿", "10秒前成为了终身会员"),
            MemberInfo("嘟嘟", "20秒前成为了终身会员"),
            MemberInfo("日日小确幸", "30秒前成为了终身会员"),
            MemberInfo("铃铛小太妹", "1分钟前成为了终身会员"),
            MemberInfo("前世那段", "刚刚成为了终身会员"),
            MemberInfo("一二三四", "刚刚成为了终身会员"),
            MemberInfo("东海骄子", "刚刚成为了终身会员"),
            MemberInfo("萌萌羽", "刚刚成为了终身会员"),
            MemberInfo("永远的神", "30秒前成为了终身会员"),
            MemberInfo("亲爱的", "45秒前成为了终身会员"),
            MemberInfo("叶凡凡", "刚刚成为了终身会员")
        )
    }
}

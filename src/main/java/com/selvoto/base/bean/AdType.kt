/*
 * Both constructor values are private, so callers reach them only through reportKey() and
 * description(); name and ordinal come from the enum itself.
 */
package com.selvoto.base.bean

/** The kinds of ad the library shows, with the key its reports use and a description. */
enum class AdType(private val reportKey: String, private val desc: String) {
    SPLASH("splash", "开屏广告"),
    INTERSTITIAL("interstitial", "插屏广告"),
    REWARD("reward", "激励广告"),
    FEED("feed", "信息流广告"),
    BANNER("banner", "Banner广告");

    /** The report key. */
    fun reportKey(): String = reportKey

    /** The description. */
    fun description(): String = desc
}

package com.selvoto.base.util

import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import java.util.Collections

/**
 * MMKV 缓存封装
 *
 */
abstract class MkHelper {
    companion object{
        const val userTokenKey = "APP_USER_TOKEN" //用户token
        const val signKey =  "APP_SIGN_KEY" //签名key
        const val androidIdKey =  "ANDROID_ID" //androidId
        const val oaidKey =  "OAID" //oaid
        const val isGuiyinKey = "IS_GUIYIN"
        const val isAdOpenKey = "IS_AD_OPEN" //是否开启广告

        const val userDataKey = "USER_DATA" //用户数据
    }

    /**
     * 获取 MMKV 实例
     */
    abstract fun getStorage(): MMKV

    /** The helper itself, as callers reach it through `instance`. */
    val instance: MkHelper get() = this

    fun decodeBool(key: String): Boolean = decodeBool2(key)
    fun getBoolean(key: String): Boolean = decodeBool2(key)
    fun getString(key: String): String = decodeString2(key)



    /**
     * 存储基本类型、字节数组或 Parcelable 数据，其他类型忽略
     * @param key 键
     * @param value 值
     */
    fun encodeValue(key: String, value: Any?) {
        // Only these types are stored. Anything else, such as a Set<String>, and null are ignored,
        // so the earlier value under the key stays.
        when (value) {
            is String -> getStorage().encode(key, value)
            is Float -> getStorage().encode(key, value)
            is Boolean -> getStorage().encode(key, value)
            is Int -> getStorage().encode(key, value)
            is Long -> getStorage().encode(key, value)
            is Double -> getStorage().encode(key, value)
            is ByteArray -> getStorage().encode(key, value)
            is Parcelable -> getStorage().encode(key, value)

        }
    }

    /**
     * 存储 String 集合数据
     * @param key 键
     * @param value 值
     */
    fun encodeStringSet(key: String, value: Set<String>?) {
        // A null set leaves any stored value unchanged.
        value?.let {
            getStorage().encode(key, value)
        }
    }

    /**
     * 存储 Parcelable 类型数据
     * @param key 键
     * @param value 值
     */
    fun <T : Parcelable> encodeParcelable(key: String, value: T?) {
        value?.let {
            getStorage().encode(key, value)
        }
    }

    /**
     * 获取 String 类型数据
     * @param key 键
     * @return 存储的字符串
     */
    fun decodeString2(key: String): String {
        // Never returns null, because a missing key reads as "".
        return getStorage().decodeString(key, "") ?: ""
    }
    fun decodeDouble2(key: String): Double {
        return getStorage().decodeDouble(key, 0.0)
    }
    fun decodeFloat2(key: String): Float {
        return getStorage().decodeFloat(key, 0.0f)
    }
    fun decodeLong2(key: String): Long {
        return getStorage().decodeLong(key, 0)
    }
    fun decodeBool2(key: String,defaultValue: Boolean  = false): Boolean {
        return getStorage().decodeBool(key,defaultValue)
    }
    fun decodeInt2(key: String,defaultValue: Int = 0): Int {
        return getStorage().decodeInt(key,defaultValue)
    }
    fun decodeBytes2(key: String): ByteArray? {
        return getStorage().decodeBytes(key)
    }
    fun decodeStringSet2(key: String): Set<String>? {
        // A missing key gives an empty set rather than null.
        return getStorage().decodeStringSet(key, Collections.emptySet())
    }
    fun <T : Parcelable> decodeParcelable2(key: String, tClass: Class<T>): T? {
        return getStorage().decodeParcelable(key,tClass)
    }
    /**
     * 删除指定键的数据
     * @param key 键
     */
    fun removeKey(key: String) {
        getStorage().removeValueForKey(key)
    }

    /**
     * 清空所有数据
     */
    fun clearAll2() {
        getStorage().clearAll()
    }


    // 共用的 Gson 实例，首次访问时创建
    val gson: Gson by lazy { Gson() }

    /**
     * 存储对象（JavaBean），自动序列化为 JSON 字符串存储，为 null 时删除该键
     * @param key 键
     * @param bean 要存储的对象
     */
    fun <T> encodeBean(key: String, bean: T?) {
        // A null bean deletes the key, so decodeObject then returns null rather than a stale
        // object.
        if (bean == null) {
            removeKey(key)
            return
        }
        encodeValue(key, gson.toJson(bean))
    }

    /**
     * 获取对象（JavaBean），从 JSON 字符串反序列化为对象
     * @param key 键
     * @return 反序列化后的对象，若无数据返回 null
     */
    fun <T> decodeObject(key: String, clazz: Class<T>): T? {
        val jsonString = decodeString2(key)
        // A missing key and a stored empty string both read as "", and both give null here.
        return if (jsonString.isEmpty()) {
            null
        } else {
            // Gson loses generic arguments when given a Class, so List<User> comes back holding
            // Gson's own map objects. Use decodeObjectByType for those. Malformed JSON makes Gson
            // throw.
            gson.fromJson(jsonString, clazz)
        }
    }
    
    /**
     * 获取对象（JavaBean），支持泛型类型（如 List<T>、Map<String, T> 等）
     * @param key 键
     * @param type 类型的 Type，如 Type type = new TypeToken<List<User>>(){}.getType()
     * @return 反序列化后的对象，若无数据返回 null
     */
    fun <T> decodeObjectByType(key: String, type: Type): T? {
        val jsonString = decodeString2(key)
        return if (jsonString.isEmpty()) {
            null
        } else {
            // Nothing checks that type matches T. A mismatch only surfaces as a ClassCastException
            // where the result is used.
            gson.fromJson(jsonString, type)
        }
    }
}

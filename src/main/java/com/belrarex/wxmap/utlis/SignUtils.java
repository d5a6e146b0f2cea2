/*
 * Builds request signatures: map entries are sorted by key, entries with null or whitespace-only
 * values are dropped, and the rest are joined as key=value with "&", then MD5-hashed to uppercase
 * hex. The three builders differ in map type, in whether values pass through JSON.toJSON, and in
 * whether a stored sign key is appended when a user token is stored. signObject and signs just
 * forward to two of them. isBlank decides which entries are dropped, and md5Hex does the hashing
 * for all of them.
 */
package com.belrarex.wxmap.utlis;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.gcwl.common.utlis.MkHelper;
import com.gcwl.common.utlis.UserMKHelper;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtils {
    /**
     * True for null, for empty, or for characters that Character.isWhitespace all accept, e.g. "
     * \t"; such entries are left out of the signature.
     */
    public static boolean isBlank(final CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hashes the string's bytes in the given charset and returns 32 lowercase hex digits; any
     * exception, such as an unknown charset name, yields an empty string instead.
     */
    public static String md5Hex(String origin, String charsetname) {
        String resultString = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(origin.getBytes(charsetname));
            StringBuffer buffer = new StringBuffer();
            for (byte b : bytes) {
                // Setting bit 8 forces three hex digits, so the substring keeps two with a leading
                // zero: byte 0x0a gives 0x10a, then "10a", then "0a".
                buffer.append(Integer.toHexString(b & 0xff | 0x100).substring(1, 3));
            }
            resultString = buffer.toString();
        } catch (Exception e) {
        }
        return resultString;
    }

    /**
     * 自动加密
     */
    public static String signMapUpper(Map<String, Object> signMap) {
        // A null or empty map returns an empty string, not the hash of an empty string.
        if (signMap == null || signMap.isEmpty()) return "";
        List<String> keyList = new ArrayList(signMap.keySet());
        // Sorting makes the result independent of map iteration order; String order is
        // case-sensitive, so "B" sorts before "a".
        Collections.sort(keyList);
        StringBuffer signStr = new StringBuffer();
        for (int i = 0; i < keyList.size(); i++) {
            // Example: {b=2, a=1, c=" "} joins to "a=1&b=2" because c is blank.
            if (signMap.get(keyList.get(i)) != null && !isBlank(signMap.get(keyList.get(i)).toString())) {
                // "&" between kept pairs only, so a blank last value leaves no trailing separator.
                if (signStr.length() > 0) {
                    signStr.append("&");
                }
                signStr.append(keyList.get(i));
                signStr.append("=");
                signStr.append(JSON.toJSON(signMap.get(keyList.get(i))));
            }
        }
        return md5Hex(signStr.toString(), "UTF-8").toUpperCase();
    }

    public static String signWithUserToken(Map<String, Object> signMap) {
        if (signMap == null || signMap.isEmpty()) return "";
        List<String> keyList = new ArrayList(signMap.keySet());
        Collections.sort(keyList);
        StringBuilder signStr = new StringBuilder();
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            Object value = signMap.get(key);
            if (value != null && !isBlank(value.toString())) {
                // "&" between kept pairs only, so a blank last value leaves no trailing separator.
                if (signStr.length() > 0) {
                    signStr.append("&");
                }
                signStr.append(key);
                signStr.append("=");
                // Unlike the other two builders, the value is appended via its toString rather
                // than JSON.toJSON, so the two can give different text for non-string values.
                signStr.append(value);
            }
        }
        // 有用户token时追加签名密钥
        MkHelper helper = UserMKHelper.mkHelper;
        // The sign key is appended straight after the last pair with no separator, and only when a
        // user token is stored; with no token the result is the plain hash of the joined pairs.
        if (!TextUtils.isEmpty(helper.getString("APP_USER_TOKEN"))) {
            signStr.append(helper.getString("APP_SIGN_KEY"));
        }
        return md5Hex(signStr.toString(), "UTF-8").toUpperCase();
    }

    /** The view models' name for {@link #signWithUserToken}. */
    public static String signObject(Map<String, Object> signMap) {
        return signWithUserToken(signMap);
    }

    /** The request builders' name for {@link #signStringMapWithToken}. */
    public static String signs(Map<String, String> signMap) {
        return signStringMapWithToken(signMap);
    }

    /**
     * 签名(有用户token时追加签名密钥)
     * @param signMap
     * @return
     */
    public static String signStringMapWithToken(Map<String, String> signMap) {
        if (signMap == null || signMap.isEmpty()) return "";
        List<String> keyList = new ArrayList(signMap.keySet());
        Collections.sort(keyList);
        StringBuffer signStr = new StringBuffer();
        for (int i = 0; i < keyList.size(); i++) {
            if (signMap.get(keyList.get(i)) != null && !isBlank(signMap.get(keyList.get(i)).toString())) {
                // "&" between kept pairs only, so a blank last value leaves no trailing separator.
                if (signStr.length() > 0) {
                    signStr.append("&");
                }
                signStr.append(keyList.get(i));
                signStr.append("=");
                signStr.append(JSON.toJSON(signMap.get(keyList.get(i))));
            }
        }
        // Same token check and key suffix as signWithUserToken, applied to String values.
        MkHelper helper = UserMKHelper.mkHelper;
        if (!TextUtils.isEmpty(helper.getString("APP_USER_TOKEN"))) {
            signStr.append(helper.getString("APP_SIGN_KEY"));
        }
        return md5Hex(signStr.toString(), "UTF-8").toUpperCase();
    }
}

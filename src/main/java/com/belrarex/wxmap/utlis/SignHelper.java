/*
 * Builds MD5 request signatures. signText hashes a string with the secret appended. signParams
 * keeps only whitelisted parameter names, sorts them, concatenates name=value pairs and appends
 * the secret before hashing. Both lowercase the result, since MD5Util returns uppercase hex.
 */
package com.belrarex.wxmap.utlis;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignHelper {
    public static final String[] encodedValues = { "Kr_L~8XTe&sazD^D-$5KUlhYFGPEF$VpCDk@;",
            "?%wV5uWgU6I5myXUxqW^D_5s-BJ-9Y1N%4;XCj^fw", "75xq=*ZM!fogPiRigqrM_c3L3#AERz0wU?00;KDPR",
            "-#pF@1Pe1tA3ovS9+3xjZ!9KxN9$GyK#%99SQuuM", "l9ArvybJovF5yNPnA%-s3PXmdxLFcuW2xn%V0xx0",
            "1+eGsCSgN-AiLXIx+0$6&Y@^mOw#Z2I?IlYWr#hA", "H!_1!d*Iv3#=MilRQHLYlVaanCbE&HE?pcr^4P*t" };
    public static final String secret = "YOUR_SIGN_SECRET";
    /**
     * Whitelist for signParams, matched case-sensitively against request keys. Every entry is
     * already lowercase.
     */
    public static final String[] signedParamNames = { "version", "release", "platform", "store", "model", "brand", "osversion", "st", "device", "oaid",
            "idfa",
            "accept", "timestamp", "func" };

    public static String getSecret() {
        return secret;
    }

    public static String signText(String text) {
        // Null or empty text gives an empty signature instead of a hash of the secret alone.
        if (TextUtils.isEmpty(text))
            return "";
        return MD5Util.md5(text + secret).toLowerCase();
    }

    /**
     * 只对白名单中的参数按名称排序后拼接，并加上密钥计算 md5 签名
     */
    public static String signParams(Map<String, List<String>> requestParams) {
        if (CollectionUtil.isEmpty(requestParams))
            return "";

        List<String> allParamNames = new ArrayList<>(requestParams.keySet());
        List<String> validKeys = new ArrayList<>();
        for (String key : allParamNames) {
            for (String validName : signedParamNames) {
                if (TextUtils.equals(key, validName)) {
                    // key equals a lowercase whitelist entry here, so lowercasing leaves it
                    // unchanged and the lookup below by paramName finds the same map entry.
                    validKeys.add(key.toLowerCase());
                }
            }
        }
        // Sorting makes the signature independent of the map's iteration order.
        Collections.sort(validKeys);
        StringBuilder encodedParams = new StringBuilder();
        for (String paramName : validKeys) {
            List<String> values = requestParams.get(paramName);
            if (values == null || values.isEmpty()) {
                continue;
            }
            for (String value : values) {
                // Pairs are joined with no separator, and each value repeats the name. For
                // example, {func:[a], accept:[x,y]} becomes accept=xaccept=yfunc=a before the
                // secret is appended.
                encodedParams.append(paramName).append("=");
                encodedParams.append(TextUtils.isEmpty(value) ? "" : value);
            }
        }
        return MD5Util.md5(encodedParams.append(getSecret()).toString()).toLowerCase();
    }
}

/*
 * Hashing helpers that encode text as UTF-8 and run it through a MessageDigest of the named
 * algorithm. Any salt is fed in first, and the digest is rendered as uppercase hex. md5, sha1 and
 * sha256 are fixed-algorithm shortcuts that all go through hashHex, then digest, then toHex.
 */
package com.belrarex.wxmap.utlis;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {

    /**
     * Each byte is masked to 0..255 and padded to two digits, so 0x0A gives 0A. The output is
     * twice the input length, and an empty array yields an empty string.
     */
    public static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < buffer.length; i++){
            String hex = Integer.toHexString(buffer[i] & 0xFF);
            if(hex.length() == 1){
                sb.append("0");
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 计算摘要值并返回十六进制字符串
     * @param algorithm 算法，比如 MD5、SHA-1
     * @param content   原始内容
     * @param salt      盐值，可为 null
     * @return 摘要结果十六进制字符串
     */
    public static String hashHex(@NonNull String algorithm, @NonNull String content, @Nullable String salt) {
        return toHex(digest(algorithm, content.getBytes(StandardCharsets.UTF_8), salt != null ? salt.getBytes() : null));
    }

    /**
     * 计算摘要值，失败返回空数组
     * @param algorithm 算法名
     * @param content   原始内容
     * @param salt      盐值，可为 null
     * @return 摘要值
     */
    public static byte[] digest(@NonNull String algorithm, @NonNull byte[] content, @Nullable byte[] salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            // The salt is hashed before the content, so the result equals the digest of salt
            // followed by content. A null or zero-length salt leaves the plain content digest.
            if (salt != null && salt.length > 0) {
                digest.update(salt);
            }
            return digest.digest(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * 计算 md5 失败返回空字符串
     * @param content 原始字符串
     * @return 摘要字符串
     */
    public static String md5Salted(@NonNull String content, @Nullable String salt) {
        return hashHex("MD5", content, salt);
    }

    /**
     * 计算 sha1 失败返回空字符串
     * @param content 原始字符串
     * @return 摘要字符串
     */
    public static String sha1(@NonNull String content, @Nullable String salt) {
        return hashHex("SHA-1", content, salt);
    }

    /**
     * 计算 sha256 失败返回空字符串
     * @param content 原始字符串
     * @return 摘要字符串
     */
    public static String sha256(@NonNull String content, @Nullable String salt) {
        return hashHex("SHA-256", content, salt);
    }

    /**
     * Unsalted MD5, returned in the uppercase hex form produced by toHex.
     */
    public static String md5(@NonNull String content) {
        return md5Salted(content, null);
    }

}

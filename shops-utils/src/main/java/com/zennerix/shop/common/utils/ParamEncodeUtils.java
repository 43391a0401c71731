/*
 * Builds the uppercase MD5 sign that wraps the sorted parameter names and values in the secret,
 * and turns literal backslash-u escapes in text back into characters.
 */
package com.zennerix.shop.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 拼多多开放平台参数签名
 */
public final class ParamEncodeUtils {

    /**
     * Matches a literal backslash, the letter u and four hex digits, capturing the digits.
     */
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    private ParamEncodeUtils() {
    }

    /**
     * MD5(secret + 按参数名排序的 key value 拼接 + secret)，大写
     */
    public static String getMd5Signature(Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder(secret);
        // TreeMap sorts the names in natural String order. For client_id=c, type=x and secret s,
        // the signed text is sclient_idctypexs; a null value appends the text null, and a null key
        // throws.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            sb.append(entry.getKey()).append(entry.getValue());
        }
        sb.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X gives two uppercase hex digits per byte, 32 characters for the 16-byte
                // digest.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * JSON 中的 \\uXXXX 转为字符
     */
    public static String unicodeToString(String str) {
        if (str == null) {
            return null;
        }
        Matcher matcher = UNICODE.matcher(str);
        // StringBuffer because Matcher.appendReplacement takes a StringBuffer in Java 8.
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}

/*
 * Percent-encodes a string as UTF-8 with URLEncoder, then undoes its form-style differences: "+"
 * becomes "%20" and !, ', (, ) and ~ are restored. For example, "a b!" yields "a%20b!".
 */
package com.evdelin.pysy.weight;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 与js的encodeURIComponent相同的编码
 */
public class EncodingUtil {

    public static String encodeURIComponent(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8")
                    .replaceAll("\\+", "%20")
                    .replaceAll("\\%21", "!")
                    .replaceAll("\\%27", "'")
                    .replaceAll("\\%28", "(")
                    .replaceAll("\\%29", ")")
                    .replaceAll("\\%7E", "~");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this fallback returns the input
            // unencoded only if that exception occurs.
            return s;
        }
    }
}

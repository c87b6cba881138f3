package com.android.mt.utils

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class UrlUtils {
    companion object {
        /**
         * 获取url参数
         */
        fun getParameter(url: String): MutableMap<String, Any> {
            val map = mutableMapOf<String, Any>()
            // Decoding happens before splitting, so an encoded "&" or "=" inside a value also
            // splits it. With no "?", indexOf gives -1 and the whole string is parsed.
            var content = URLDecoder.decode(url, "utf-8")
            content = content.substring(url.indexOf("?") + 1)
            content.split("&").forEach {
                val par = it.split("=")
                // Segments without "=" are skipped. Only the text between the first and second "="
                // is kept, and a repeated key keeps its last value.
                if (par.size > 1) {
                    map[par[0]] = par[1]
                }
            }
            return map
        }

        /**
         * 返回指定参数值
         * @param keyWord 查询的字段名 ，即key值
         */
        @Throws(UnsupportedEncodingException::class)
        fun getOneParameter(url: String, keyWord: String): String {
            var content = URLDecoder.decode(url, "utf-8")
            content = content.substring(url.indexOf("?") + 1)
            // Non-matching segments give "", so a key that appears twice yields both values
            // joined, e.g. "a=1&a=2" gives "12".
            return content.split("&").joinToString("") {
                var value = ""
                // Every segment must contain "="; otherwise indexOf is -1 and substring throws.
                val key = it.substring(0, it.indexOf("="))
                if (key == keyWord) {
                    value = it.substring(it.indexOf("=") + 1)
                }
                value
            }
        }
    }
}

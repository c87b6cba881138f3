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
            // Keys and values are decoded after splitting, so an encoded "&" or "=" stays inside
            // its value. With no "?", indexOf gives -1 and the whole string is parsed.
            val content = url.substring(url.indexOf("?") + 1)
            content.split("&").forEach {
                val par = it.split("=").map { p -> URLDecoder.decode(p, "utf-8") }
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
            val content = url.substring(url.indexOf("?") + 1)
            // Non-matching segments give "", so a key that appears twice yields both values
            // joined, e.g. "a=1&a=2" gives "12".
            return content.split("&").joinToString("") {
                var value = ""
                // Segments without "=" give "".
                if (!it.contains("=")) return@joinToString ""
                val key = it.substring(0, it.indexOf("="))
                if (key == keyWord) {
                    value = URLDecoder.decode(it.substring(it.indexOf("=") + 1), "utf-8")
                }
                value
            }
        }
    }
}

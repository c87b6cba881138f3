/*
 * Groups history entries under one time, with Jackson mapping the JSON key data to list.
 */
package com.android.mt.bean

import com.fasterxml.jackson.annotation.JsonProperty

class HistoryDataBean {
    @JsonProperty("data")
    val list: MutableList<HistoryListDataBean> = ArrayList()
    val time = ""
}

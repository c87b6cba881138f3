/*
 * Supplies one device identifier through a lazily created singleton. getImei returns the system
 * ANDROID_ID when it is non-empty; otherwise it returns a random UUID created once and kept in the
 * "device" preferences file.
 */
package com.android.mt.manager

import android.annotation.SuppressLint
import android.provider.Settings
import com.android.mt.application.MyApplication
import java.util.UUID

/**
 * 设备标识：请求头 equipmentno / imei 使用
 */
class DeviceUtils private constructor() {

    /**
     * 取 ANDROID_ID；取不到时用安装内固定的随机ID
     */
    @SuppressLint("HardwareIds")
    fun getImei(): String {
        val context = MyApplication.getContext()
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        val sp = context.getSharedPreferences("device", 0)
        // A UUID is generated and written only when none is stored, so later calls read back the
        // same value.
        return sp.getString("uuid", null) ?: UUID.randomUUID().toString().also {
            sp.edit().putString("uuid", it).apply()
        }
    }

    companion object {
        val instance: DeviceUtils by lazy { DeviceUtils() }
    }
}

/*
 * Builds the shared external storage root path from Environment.
 */
package com.garvalio.baseframe.utils;

import android.os.Environment;

/**
 * 存储路径
 */
public class StorageUtil {
    /** 外部存储根目录，以 / 结尾 */
    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}

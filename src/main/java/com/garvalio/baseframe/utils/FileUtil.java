/*
 * File path helpers, reached through one shared instance, plus a static name extractor. Deletion
 * walks directories depth first.
 */
package com.garvalio.baseframe.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文件操作
 */
public class FileUtil {
    private static final FileUtil INSTANCE = new FileUtil();

    public static FileUtil getInstance() {
        return INSTANCE;
    }

    /** 路径或地址最后一个 / 之后的部分（去掉 ? 之后的查询串） */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) return "";
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        // With no slash the whole string comes back. "a/b/c.jpg?x=1" gives "c.jpg", and a trailing
        // slash gives an empty name.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** 删除文件；目录则连同其内容一起删除 */
    public boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

    private boolean delete(File file) {
        // listFiles returns null for a plain file, so the recursion stops there. A child that
        // fails to delete leaves its directory non-empty, and the final delete then returns false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }

    /** 建好上级目录并创建空文件（已存在则不动） */
    public boolean createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try {
            // An existing path counts as success, even when it is a directory.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}

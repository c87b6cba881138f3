/*
 * Carries either a LocalMedia list or a byte array, depending on which constructor built it. The
 * getter for the other one returns null, so the receiver must know which kind was sent.
 */
package com.android.mt.activity.shortvideo;

import android.os.Binder;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 用 Bundle.putBinder 在同一进程的页面间传递大数据（选中的图片列表或拍照位图字节），
 * 对象按引用传递，不受 Intent 大小限制。
 */
public class BigBinder extends Binder {
    private List<LocalMedia> list;
    private byte[] bytes;

    public BigBinder(List<LocalMedia> list) {
        this.list = list;
    }

    public BigBinder(byte[] bytes) {
        this.bytes = bytes;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public byte[] getBytes() {
        return bytes;
    }
}

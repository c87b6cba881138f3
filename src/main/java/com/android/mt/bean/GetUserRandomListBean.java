package com.android.mt.bean;

import java.io.Serializable;

/**
 * 列表项（调用方未读取字段）
 */
public class GetUserRandomListBean implements Serializable {
}

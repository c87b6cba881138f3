package com.android.mt.bean;

/**
 * 列表项（调用方未读取字段）
 */
public class AddressBean {
}

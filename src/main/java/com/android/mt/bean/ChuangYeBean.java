/*
 * Empty Serializable class with no fields; instances carry only their type.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class ChuangYeBean implements Serializable {
}

/*
 * An empty Serializable class with no fields or methods.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class YuEBean implements Serializable {
}

package com.android.mt.bean;

import java.io.Serializable;

/**
 * Empty Serializable class with no fields or methods; an instance holds nothing.
 */
public class PaiDanBean implements Serializable {
}

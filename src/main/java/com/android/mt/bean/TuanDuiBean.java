/*
 * Declares an empty Serializable type with no fields or methods of its own.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class TuanDuiBean implements Serializable {
}

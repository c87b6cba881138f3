/*
 * Empty Serializable class with no fields or methods, so every instance carries no data.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class Gz_gradeBean implements Serializable {
}

package com.android.mt.bean;

import java.io.Serializable;

/**
 * Empty Serializable class with no fields or methods, so instances carry no state.
 */
public class PdflBean implements Serializable {
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.android.mt;

public class DataBindingTriggerClass {
}

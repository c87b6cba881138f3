/*
 * Declares an empty class with no fields or methods.
 */
package com.android.mt.utils;

public class RecordStreamListener {}

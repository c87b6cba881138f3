/*
 * Declares an empty MediaFragment class with no fields or methods.
 */
package com.android.mt.activity.recommend;

public class MediaFragment {
}

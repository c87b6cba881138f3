/*
 * Stand-in for LFilePicker (com.leon.lfilepickerlibrary), which no registry serves: a builder that
 * opens a file list at a start folder; the picked file's path comes back to onActivityResult in
 * the "paths" string-list extra.
 */
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {
    private Activity mActivity;
    private int mRequestCode;
    private boolean mMultiMode;
    private String mStartPath = "/";
    private boolean mIsGreater = true;
    private long mFileSize;

    public LFilePicker withActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public LFilePicker withMutilyMode(boolean multiMode) {
        mMultiMode = multiMode;
        return this;
    }

    public LFilePicker withStartPath(String startPath) {
        mStartPath = startPath;
        return this;
    }

    /** true: list files larger than the size; false: smaller. */
    public LFilePicker withIsGreater(boolean isGreater) {
        mIsGreater = isGreater;
        return this;
    }

    public LFilePicker withFileSize(long fileSize) {
        mFileSize = fileSize;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mActivity, LFilePickerActivity.class);
        intent.putExtra(LFilePickerActivity.EXTRA_START_PATH, mStartPath);
        intent.putExtra(LFilePickerActivity.EXTRA_IS_GREATER, mIsGreater);
        intent.putExtra(LFilePickerActivity.EXTRA_FILE_SIZE, mFileSize);
        intent.putExtra(LFilePickerActivity.EXTRA_MULTI_MODE, mMultiMode);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}

/*
 * Holds the state of a multi-image upload: the request id, callback, URL and a list whose entries
 * are swapped one by one for uploaded paths. Each addFilePath call replaces one entry and counts
 * it. When the count reaches the image count, the counter resets and the callback gets code 200
 * with the list as a JSON array.
 */
package com.garvalio.baseframe.okhttp3;

import com.garvalio.baseframe.utils.JSONTools;

import java.io.Serializable;
import java.util.List;

/**
 * Description:上传多张图片参数
 */
public class UploadImageParams implements Serializable{
    private int mRequestId;
    private HttpCallback mCallback;
    private String mUrl;
    private List<String> mImageList;//图片列表
    private List<String> mUploadList;//已上传图片列表
    private int uploadCount = 0;//已上传的图片数量

    public UploadImageParams(int mRequestId, HttpCallback mCallback, String mUrl, List<String> mImageList) {
        this.mRequestId = mRequestId;
        this.mCallback = mCallback;
        this.mUrl = mUrl;
        this.mImageList = mImageList;
        // Both fields point to the same list object, so each replacement in addFilePath also
        // changes mImageList, though its size stays the same.
        this.mUploadList = mImageList;
    }

    public void httpCallback(int code, String s) {
        if (mCallback != null) {
            mCallback.httpCallBack(mRequestId, code, s, "");
        }
    }

    /**
     * 更换已上传成功的列表
     * @param index
     * @param path
     */
    public void addFilePath(int index, String path) {
        mUploadList.remove(index);
        mUploadList.add(index,path);
        uploadCount ++;
        // This counts calls, not distinct indexes. With 3 images, three calls for index 0 also
        // fire the callback.
        if (uploadCount >= mImageList.size()){//所有图片都已经上传完
            uploadCount = 0;
            httpCallback(200, JSONTools.toJSONArrayString(mUploadList));
        }
    }

    public String getUrl() {
        return mUrl;
    }
}

/*
 * Collects complaint or suggestion text plus up to three optional images and submits them in one
 * request. Tapping an image slot stores its number in uploadImageType and opens a
 * camera-or-gallery chooser. The picked file is uploaded at once with AsyncHttpClient. On success
 * the returned URL goes into file1, file2 or file3, is shown as a thumbnail, and the next slot is
 * revealed. Clear buttons empty a slot again. The submit button sends the text and the three slot
 * URLs joined by '|' as request 54, and a success reply closes the screen.
 */
package com.android.mt.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.TypeBean;
import com.android.mt.bean.UploadImageBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.ChooseImageDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class FeedBackActivity extends com.android.mt.base.BaseActivity {

    /**
     * Static reference that is set in initView and cleared in onDestroy, so it is non-null only
     * while an instance is alive.
     */
    public static FeedBackActivity mInstance;
    private ImageView iv_left;
    private ImageView imageview1;
    private RelativeLayout base_view1;
    private ImageView clear_view1;
    private ImageView imageview2;
    private ImageView clear_view2;
    private EditText input_view;
    private TextView sure_view;
    /**
     * Read when an upload reply arrives, not when the upload is sent, so the URL goes to whichever
     * slot was tapped most recently.
     */
    private int uploadImageType = 1;//当前上传的图片位置（1-3）
    private ImageView imageview3;
    private ImageView clear_view3;
    /**
     * Each slot holds the uploaded image URL, or an empty string when the slot has no image.
     */
    private String file1="";
    private String file2="";
    private String file3="";
    private RelativeLayout base_view2;
    private RelativeLayout base_view3;
    private List<TypeBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        mInstance = this;
        input_view = findViewById(R.id.input_view);
        imageview1 = findViewById(R.id.imageview1);

        base_view1 = findViewById(R.id.base_view1);
        clear_view1 = findViewById(R.id.clear_view1);
        imageview2 = findViewById(R.id.imageview2);
        clear_view2  = findViewById(R.id.clear_view2);

        base_view2 = findViewById(R.id.base_view2);
        imageview3 = findViewById(R.id.imageview3);
        clear_view3 = findViewById(R.id.clear_view3);
        base_view3 = findViewById(R.id.base_view3);
        sure_view = findViewById(R.id.sure_view);

        // All clicks on this screen are handled in onClick, which switches on the view id.
        imageview1.setOnClickListener(this);
        clear_view1.setOnClickListener(this);
        imageview2.setOnClickListener(this);
        clear_view2.setOnClickListener(this);
        imageview3.setOnClickListener(this);
        clear_view3.setOnClickListener(this);
        sure_view.setOnClickListener(this);
        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("投诉与建议");
        mBaseTitle.setLeftView();
    }

    /**
     * 提交投诉与建议
     */
    private void sendFeedBack() {
        // Only the text is required; the images are optional.
        if (TextUtils.isEmpty(input_view.getText().toString().trim())) {
            showToast("请输入建议内容");
            return;
        }
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        // The same fixed category value is sent with every submission from this screen.
        map.put("cate_id", "3");
        // All three slots are always sent in order, with empty ones as empty strings, so positions
        // are kept: if only slots 1 and 3 are filled the value is 'url1||url3', and if none is
        // filled it is '||'.
        String images = file1 + "|" + file2 + "|" + file3;
        map.put("images", images);

        map.put("description", input_view.getText().toString());
        post(54, Constant.ADD_COMPLAIN, map);
    }

    @Override
    public void httpCallBack(int requestId, int resultCode, String jsonStr, String message) {
        super.httpCallBack(requestId, resultCode, jsonStr, message);
        switch (requestId) {
            case 54://提交投诉与建议
                try {
                    if (resultCode == 200) {
                        showToast("提交成功");
                        this.finish();
                    } else {
                        showToast(message);
                    }
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 选择图片
     */
    private void choosePictureDialog() {
        // A new dialog is built on each tap. Its listener starts either the camera or the system
        // gallery, and both paths end in uploadImg with the real path of the first picked item.
        ChooseImageDialog mChooseImageDialog = new ChooseImageDialog(this);
        mChooseImageDialog.show();
        mChooseImageDialog.setOnItemClickListener(new ChooseImageDialog.OnItemClickListener() {
            @Override
            public void onTakeClick() {
                PictureSelector.create(FeedBackActivity.this)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                Log.e("onCancel", "images=" + result);
                                result.get(0).isCompressed();
                                // The dialog shown here is closed by the response handler in
                                // uploadImg, on both success and failure.
                                showProgressDialog("");

                                // Only the first entry of the result list is uploaded.
                                uploadImg(result.get(0).getRealPath());
                            }
                            @Override
                            public void onCancel() {
                                Log.e("onCancel", "onCancel");
                            }
                        });
            }

            @Override
            public void onPhotoClick() {
                PictureSelector.create(FeedBackActivity.this)
                        .openSystemGallery(SelectMimeType.ofImage())
                        .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                Log.e("onCancel", "images=" + result);
                                result.get(0).isCompressed();
                                showProgressDialog("");

                                uploadImg(result.get(0).getRealPath());
                            }

                            @Override
                            public void onCancel() {
                                Log.e("onCancel", "onCancel");
                            }
                        });
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImg(String filePath) {
        // The upload runs asynchronously: this method returns at once, and the slot is filled
        // later in onSuccess.
        File file = new File(filePath);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // If the file does not exist, the request is still posted, only without the image and
            // purpose fields, and the server reply decides what is shown.
            if (file.exists()) {
                params.put("image", file);
                params.put("purpose", "user_img");
            }

            client.post(Constant.UPLOAD_IAMGE, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    cancelProgressDialog();
                    // The body is decoded with the platform default charset before parsing; an
                    // empty body leaves the slot unchanged and shows no message.
                    String string = new String(responseBody);
                    LogUtils.e("上传图片网络请求返回", string);
                    if (!"".equals(string)) {
                        UploadImageBean mUploadImageBean = JsonUtil.fromJson(string, new TypeReference<UploadImageBean>() {
                        });
                        // If JsonUtil cannot turn the body into an UploadImageBean, the result is
                        // null and the reply is dropped without a message.
                        if (mUploadImageBean == null) {
                            return;
                        }
                        // The code field is compared as a string; any other value shows its msg
                        // and leaves the slot unchanged.
                        if ("200".equals(mUploadImageBean.getCode())) {
                            List<UploadImageBean.DataBean> data = mUploadImageBean.getData();
                            if (data != null && data.size() > 0) {
                                // Only the eos_url of the first returned item is used. Filling
                                // slot 1 reveals the container of slot 2, and filling slot 2
                                // reveals the container of slot 3; slot 3 has no next slot.
                                switch (uploadImageType) {
                                    case 1:
                                        file1 = data.get(0).getEos_url();
                                        GlideUtils.loadImage(FeedBackActivity.this, file1, imageview1);
                                        clear_view1.setVisibility(View.VISIBLE);//图片有了，显示删除按钮
                                        base_view2.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        file2 = data.get(0).getEos_url();
                                        GlideUtils.loadImage(FeedBackActivity.this, file2, imageview2);
                                        clear_view2.setVisibility(View.VISIBLE);//图片有了，显示删除按钮
                                        base_view3.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        file3 = data.get(0).getEos_url();
                                        GlideUtils.loadImage(FeedBackActivity.this, file3, imageview3);
                                        clear_view3.setVisibility(View.VISIBLE);//图片有了，显示删除按钮
                                        break;
                                }
                            }
                        } else {
                            showToast(mUploadImageBean.getMsg());
                        }
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A failed upload clears the dialog. The slot keeps its previous value and a
                    // message is shown.
                    cancelProgressDialog();
                    showToast("图片上传失败");
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only printed, and no
            // message is shown to the user.
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so that it no longer points at the destroyed screen.
        FeedBackActivity.mInstance = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing empties the slot string and shows a transparent image, but the container of
            // the next slot stays visible. Filled slots can therefore have gaps between them, and
            // the '|'-joined string keeps those gaps as empty positions.
            case R.id.clear_view1:
                file1 = "";
                GlideUtils.loadLocalImage(FeedBackActivity.this, R.color.transparent, imageview1);
                clear_view1.setVisibility(View.GONE);//图片已删除，隐藏删除按钮
                break;
            case R.id.clear_view2:
                file2 = "";
                GlideUtils.loadLocalImage(FeedBackActivity.this, R.color.transparent, imageview2);
                clear_view2.setVisibility(View.GONE);//图片已删除，隐藏删除按钮
                break;
            case R.id.clear_view3:
                file3 = "";
                GlideUtils.loadLocalImage(FeedBackActivity.this, R.color.transparent, imageview3);
                clear_view3.setVisibility(View.GONE);//图片已删除，隐藏删除按钮
                break;
            // The slot number must be set before the chooser opens, because the upload reply reads
            // it to decide which slot receives the URL.
            case R.id.imageview1:
                uploadImageType = 1;
                choosePictureDialog();
                break;
            case R.id.imageview2:
                uploadImageType = 2;
                choosePictureDialog();
                break;
            case R.id.imageview3:
                uploadImageType = 3;
                choosePictureDialog();
                break;
            // Closes the screen without submitting anything.
            case R.id.iv_left:
                finish();
                break;
            case R.id.sure_view:
                sendFeedBack();
                break;
        }
    }
}

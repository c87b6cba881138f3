/*
 * Lets the user file a report: it loads the report categories from the server, shows them as
 * single-choice items in a flow layout, accepts up to three images and submits the chosen
 * category, text and image URLs. Each image is uploaded as soon as it is picked, and only the URL
 * the upload service returns is kept in file1 to file3, with uploadImageType telling the upload
 * callback which slot to fill. Server calls go through the base class post with a request id, and
 * httpCallBack branches on that id: 110 for the category list, 109 for the report itself.
 */
package com.android.mt.activity.zb;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.TypeBean;
import com.android.mt.bean.UploadImageBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.ChooseGoodsItem;
import com.android.mt.view.ChooseImageDialog;
import com.android.mt.view.FlowViewGroup;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

/**
 * 举报
 */
public class ReportActivity extends BaseActivity {
    /**
     * Static handle to the screen, set in initView and reset to null in onDestroy.
     */
    public static ReportActivity mInstance;
    private RecyclerView recyclerView;
    private EditText input_view;
    private ImageView imageview1;
    private ImageView clear_view1;
    private ImageView imageview2;
    private ImageView clear_view2;
    private RelativeLayout base_view1;
    private ImageView imageview3;
    private ImageView clear_view3;
    private RelativeLayout base_view3;
    private RelativeLayout base_view2;
    private TextView sure_view;
    private ImageView iv_left;
    private FlowViewGroup flowviewgroup;
    //当前上传的图片位置 1-3
    private int uploadImageType = 1;
    /**
     * Remote URLs of the uploaded images for slots 1 to 3; an empty string marks an empty slot and
     * becomes an empty segment of the images field in the report.
     */
    private String file1 = "";
    private String file2 = "";
    private String file3 = "";
    /**
     * Categories from response 110; their checked flags are the only record of the user's choice
     * and are read by the submit handler.
     */
    private List<TypeBean> mList = new ArrayList<>();

    /**
     * Binds the views and registers this activity as click listener for the three image slots,
     * their clear buttons, submit and back, so onClick dispatches on the view id.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        mInstance = this;
        recyclerView = findViewById(R.id.recyclerView);
        input_view = findViewById(R.id.input_view);
        imageview1 = findViewById(R.id.imageview1);
        base_view1 = findViewById(R.id.base_view1);
        clear_view1 = findViewById(R.id.clear_view1);
        imageview2 = findViewById(R.id.imageview2);
        clear_view2 = findViewById(R.id.clear_view2);
        base_view2 = findViewById(R.id.base_view2);
        imageview3 = findViewById(R.id.imageview3);
        clear_view3 = findViewById(R.id.clear_view3);
        base_view3 = findViewById(R.id.base_view3);
        sure_view = findViewById(R.id.sure_view);

        imageview1.setOnClickListener(this);
        clear_view1.setOnClickListener(this);
        imageview2.setOnClickListener(this);
        clear_view2.setOnClickListener(this);
        imageview3.setOnClickListener(this);
        clear_view3.setOnClickListener(this);

        sure_view.setOnClickListener(this);
        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        flowviewgroup = findViewById(R.id.flowviewgroup);
    }

    /**
     * The category items appear only after response 110 arrives through httpCallBack.
     */
    @Override
    protected void initData() {
        mBaseTitle.setTitle("举报");
        mBaseTitle.setLeftView();
        getReport();
    }

    private void getReport() {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        post(110, Constant.REPORT_TYPE, map);
    }

    /**
     * Sends the report as request 109; the reported user's id comes from the launching intent's
     * user_id extra and the text is sent as typed, possibly empty.
     */
    private void report(String report_type) {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", getIntent().getStringExtra("user_id"));
        map.put("report_type", report_type);
        // Joins all three slots with a bar, empty ones included, so the field always has two
        // separators: only slot 2 holding url gives "|url|", and no images gives "||".
        String images = file1 + "|" + file2 + "|" + file3;
        map.put("images", images);
        map.put("content", input_view.getText().toString());
        post(109, Constant.REPORT, map);
    }

    /**
     * Any exception thrown while handling, such as a Gson failure on a malformed list, is caught
     * and its message is shown as a toast.
     */
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        try {
            switch (requestId) {
                case 110:
                    if (responseCode == 200) {
                        // Replaces the whole list, dropping earlier selections, then rebuilds the
                        // items.
                        mList = new Gson().fromJson(returnStr, new TypeToken<List<TypeBean>>() {
                        }.getType());
                        setRefresh();
                    } else {
                        showToast(msg);
                    }
                    break;
                case 109:
                    if (responseCode == 200) {
                        showToast("举报成功");
                        // The screen closes only on code 200; otherwise the message is shown and
                        // the form keeps its input for another try.
                        finish();
                    } else {
                        showToast(msg);
                    }
                    break;
            }
        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }

    /**
     * Removes all child views first so repeated calls do not stack duplicates, and stores each
     * bean's list position as its index so the item's callback can find that bean in mList.
     */
    private void setRefresh() {
        flowviewgroup.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setIndex(i);
            ChooseGoodsItem mChooseGoodsItem = new ChooseGoodsItem(this);
            mChooseGoodsItem.setInfo(mList.get(i));
            mChooseGoodsItem.setItemChooseListener(new ChooseGoodsItem.ItemChooseListener() {
                @Override
                public void onItemChoose(int index) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setChecked(false);
                    }
                    mList.get(index).setChecked(true);
                    mChooseGoodsItem.setInfo(mList.get(index));
                    setRefresh();
                }
            });
            flowviewgroup.addView(mChooseGoodsItem);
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
     * 选择图片弹框
     */
    private void choosePictureDialog() {
        // Camera and gallery both take the first picked image and upload it by its real path; the
        // progress dialog shown here is dismissed by the upload callback, and cancelling only
        // logs, leaving the slot unchanged.
        ChooseImageDialog mChooseImageDialog = new ChooseImageDialog(this);
        mChooseImageDialog.show();
        mChooseImageDialog.setOnItemClickListener(new ChooseImageDialog.OnItemClickListener() {
            @Override
            public void onTakeClick() {//拍照
                PictureSelector.create(ReportActivity.this)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> images) {
                                Log.e("onCancel", "images=" + images);
                                images.get(0).isCompressed();
                                showProgressDialog("");
                                uploadImg(images.get(0).getRealPath());
                            }

                            @Override
                            public void onCancel() {
                                Log.e("onCancel", "onCancel");
                            }
                        });
            }

            @Override
            public void onPhotoClick() {//相册
                PictureSelector.create(ReportActivity.this)
                        .openSystemGallery(SelectMimeType.ofImage())
                        .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> images) {
                                Log.e("onCancel", "images=" + images);
                                images.get(0).isCompressed();
                                showProgressDialog("");
                                uploadImg(images.get(0).getRealPath());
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
     * 文件上传
     */
    private void uploadImg(String filePath) {
        // Sends one multipart request with the file as image and purpose user_img, both added only
        // when the file exists. The Jackson-parsed reply fills the slot that uploadImageType names
        // when the response arrives, so it must still hold that slot then.
        final File file = new File(filePath);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            if (file.exists()) {
                params.put("image", file);
                params.put("purpose", "user_img");
            }
            client.post(Constant.UPLOAD_IAMGE, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Dismissed first so the dialog also closes when an empty body or a null parse
                    // result ends the handler without a message.
                    cancelProgressDialog();
                    String response = new String(responseBody);
                    LogUtils.e("上传图片网络请求返回", response);
                    if (!"".equals(response)) {
                        UploadImageBean mUploadImageBean = JsonUtil.fromJson(response, new TypeReference<UploadImageBean>() {
                        });
                        if (mUploadImageBean == null) {
                            return;
                        }
                        // The code is compared as a string; any value other than "200" shows the
                        // server's message and leaves the slot unchanged.
                        if ("200".equals(mUploadImageBean.getCode())) {
                            List<UploadImageBean.DataBean> data = mUploadImageBean.getData();
                            // Only the first returned URL is used; an empty or missing data list
                            // leaves the slot as it was.
                            if (data != null && data.size() > 0) {
                                switch (uploadImageType) {
                                    case 1:
                                        file1 = data.get(0).getEos_url();
                                        GlideUtils.loadImage(ReportActivity.this, file1, imageview1);
                                        clear_view1.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        file2 = data.get(0).getEos_url();
                                        GlideUtils.loadImage(ReportActivity.this, file2, imageview2);
                                        clear_view2.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        file3 = data.get(0).getEos_url();
                                        GlideUtils.loadImage(ReportActivity.this, file3, imageview3);
                                        clear_view3.setVisibility(View.VISIBLE);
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
                    // On failure the slot keeps its previous value and a message is shown.
                    cancelProgressDialog();
                    showToast("图片上传失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }

    /**
     * Submit checks before sending that a category is checked and, when its title contains 其他
     * ("other"), that the description is not empty. Image taps only record the slot before opening
     * the picker, and clear buttons empty the slot, reset its thumbnail to transparent and hide
     * themselves.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.sure_view:
                String report_type = "";
                String report_name = "";
                // The last checked bean wins; if none is checked report_type stays empty and
                // submission stops.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChecked()) {
                        report_type = mList.get(i).getId();
                        report_name = mList.get(i).getTitle();
                    }
                }
                if (TextUtils.isEmpty(report_type)) {
                    showToast("请选择举报内容");
                    return;
                }
                if (report_name.contains("其他") && TextUtils.isEmpty(input_view.getText().toString())) {
                    showToast("请详细描述您的举报信息");
                    return;
                }
                report(report_type);
                break;
            case R.id.imageview1://点击图片
                // Set before the picker opens because the upload callback reads it to decide where
                // the returned URL goes.
                uploadImageType = 1;
                choosePictureDialog();
                break;
            case R.id.clear_view1://清除选择的图片
                // Clearing also empties this slot's segment in the images field: clearing slot 1
                // of "a|b|" gives "|b|".
                file1 = "";
                GlideUtils.loadLocalImage(this, R.color.transparent, imageview1);
                clear_view1.setVisibility(View.GONE);
                break;
            case R.id.imageview2://点击图片
                uploadImageType = 2;
                choosePictureDialog();
                break;
            case R.id.clear_view2://清除选择的图片
                file2 = "";
                GlideUtils.loadLocalImage(this, R.color.transparent, imageview2);
                clear_view2.setVisibility(View.GONE);
                break;
            case R.id.imageview3://点击图片
                uploadImageType = 3;
                choosePictureDialog();
                break;
            case R.id.clear_view3://清除选择的图片
                file3 = "";
                GlideUtils.loadLocalImage(this, R.color.transparent, imageview3);
                clear_view3.setVisibility(View.GONE);
                break;
        }
    }
}

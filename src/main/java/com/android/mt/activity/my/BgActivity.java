/*
 * Lets the user pick or shoot one image, upload it, and set it as the profile space background,
 * then reloads the user info so the result shows. A tap on the image opens a chooser dialog. The
 * camera or gallery result path goes to uploadImg, which posts the file as multipart form data. On
 * a "200" reply, uploadImg hands the first returned URL to updateUserBgPost. That request comes
 * back as id 41 in httpCallBack, which calls userInfoPost again, and the id 16 reply loads the
 * cover URL into imageview1.
 */
package com.android.mt.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.TypeBean;
import com.android.mt.bean.UploadImageBean;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.utils.GlideEngine;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.image.ImageUtils;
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
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.utils.LogUtils;
import com.garvalio.baseframe.view.BaseTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class BgActivity extends BaseActivity {

    /**
     * Static handle to the live screen. It is set in initView and cleared in onDestroy, so it does
     * not outlive the activity.
     */
    public static BgActivity mInstance;
    private BaseTitle base_title;
    private static final String TAG = "BgActivity";

    /**
     * Which slot the next upload fills. Only value 1 has a branch in the upload success handler,
     * so any other value discards the returned URL.
     */
    private int uploadImageType = 1;
    /**
     * URL of the most recently uploaded background, or empty after the clear button is tapped.
     */
    private String file1 = "";

    private List<TypeBean> mList = new ArrayList<TypeBean>();

    private TextView sure_view;

    private RoundedImageView imageview1;
    private RelativeLayout base_view1;
    private ImageView clear_view1;

    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_bg);
        ButterKnife.bind(this);
        mInstance = this;
        base_title = findViewById(R.id.base_title);
        imageview1 = findViewById(R.id.imageview1);
        base_view1 = findViewById(R.id.base_view1);
        clear_view1 = findViewById(R.id.clear_view1);

        sure_view = findViewById(R.id.sure_view);

        // Both clicks go to onClick below, because the activity is the listener.
        imageview1.setOnClickListener(this);

        clear_view1.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("空间背景");
        mBaseTitle.setLeftView();
        // Called with an empty argument here and again after every background update (case 41
        // below).
        userInfoPost("");
    }


    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr,
                             String msg) {

        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // Request ids tell which call a reply belongs to. Case 16 parses user info, and case 41 is
        // the reply to updateUserBgPost.
        switch (requestId) {
            case 16:
                try {
                    if (responseCode == 200) {
                        UserInfoBean mUserInfoBean = JsonUtil.fromJson(returnStr, new TypeReference<UserInfoBean>() {
                        });
                        // A body that parses to null leaves the current image unchanged and shows
                        // no message.
                        if (mUserInfoBean == null) {
                            return;
                        }
                        // Shows the stored cover URL. After a successful update, this is how the
                        // new background appears.
                        GlideUtils.loadHeadImage(BgActivity.this, mUserInfoBean.getSpace_cover(), imageview1);

                    } else {

                            showToast(msg);

                    }
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                break;

            // Reply to updateUserBgPost. User info is reloaded whatever the response code, so the
            // image always shows the server's current cover.
            case 41:
                try {

                        userInfoPost("");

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

    /***
     * 图片选择弹框
     */
    private void choosePictureDialog(){
        ChooseImageDialog mChooseImageDialog = new ChooseImageDialog(this);
        mChooseImageDialog.show();
        mChooseImageDialog.setOnItemClickListener(new ChooseImageDialog.OnItemClickListener() {
            @Override
            public void onTakeClick() {
                // Camera branch: the captured photo's real path is uploaded directly, with no crop
                // or sandbox fallback.
                PictureSelector.create(BgActivity.this)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> images) {
                                Log.e("onCancel","images="+images);
                                images.get(0).isCompressed();
                                // This progress dialog is closed in uploadImg's success or failure
                                // handler.
                                showProgressDialog("");

                                uploadImg(images.get(0).getRealPath());
                            }

                            @Override
                            public void onCancel() {
                                Log.e("onCancel","onCancel");
                            }
                        });
            }

            @Override
            public void onPhotoClick() {
                // The same style object feeds both the selector UI and the edit interceptor, so
                // the editor matches the picker.
                PictureSelectorStyle selectorStyle = ImageUtils.getPictureStyle(BgActivity.this);

                PictureSelector.create(BgActivity.this)
                        .openGallery(SelectMimeType.ofImage())//图片类型[图片、视频、音频]  SelectMimeType.ofImage()
                        .setSelectorUIStyle(selectorStyle)//样式风格设置
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setEditMediaInterceptListener(ImageUtils.getCustomEditMediaEvent(BgActivity.this,selectorStyle))//图片编辑拦截事件
                        .isDirectReturnSingle(true)//单选直接返回
                        .setMaxSelectNum(1)//最大选择数量
                        .setMinSelectNum(1)//最小选择数量
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> images) {
                                Log.e(TAG,"images="+images);
                                images.get(0).isCompressed();

                                showProgressDialog("");

                                String cutPath = images.get(0).getCutPath();
                                String sanboxPath = images.get(0).getSandboxPath();
                                String realPath = images.get(0).getRealPath();

                                // 优先上传裁剪图，其次沙盒路径，最后原图路径
                                if (!TextUtils.isEmpty(cutPath)) {
                                    uploadImg(cutPath);
                                } else if (!TextUtils.isEmpty(sanboxPath)) {
                                    uploadImg(sanboxPath);
                                } else if (!TextUtils.isEmpty(realPath)) {
                                    uploadImg(realPath);
                                }
                            }

                            @Override
                            public void onCancel() {
                                Log.e("onCancel","onCancel");
                            }
                        });
            }
        });
    }

    //修改空间背景
    private void updateUserBgPost(String space_cover) {
        // Sends only the space_cover field to the user info update endpoint under request id 41,
        // which httpCallBack picks up.
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("space_cover", space_cover);
        post(41, Constant.UPDATE_USER_INFO, map);

    }

    /**
     * 图片上传
     */
    private void uploadImg(String filePath){
        // The image and purpose fields are added only when the file exists, but the post itself is
        // sent either way.
        File file = new File(filePath);
        try {

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // 添加表单文件数据
            if (file.exists()) {

                params.put("image", file);
                params.put("purpose", "user_img");
                android.util.Log.d(TAG, "uploadImg: 文件存在:"+file.getAbsolutePath());

            }

            // Goes around the base class post helper, so the reply reaches the handlers below
            // rather than httpCallBack.
            client.post(Constant.UPLOAD_IAMGE, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    cancelProgressDialog();
                    // Decodes the body with the platform default charset. An empty body skips all
                    // further handling.
                    String response = new String(responseBody);
                    LogUtils.d(TAG,">>>>>>>>>>>>>>>>:" + response);
                    if(!"".equals(response)){

                        UploadImageBean mUploadImageBean = JsonUtil.fromJson(response, new TypeReference<UploadImageBean>() {});
                        if (mUploadImageBean == null) {
                            return;
                        }

                        // Success needs the code field to equal the string "200". Any other code
                        // shows the server message instead.
                        if("200".equals(mUploadImageBean.getCode())){
                            List<UploadImageBean.DataBean> data = mUploadImageBean.getData();
                            if(data!=null && data.size()>0){

                                // Only the first returned entry is used. Its URL is kept in file1
                                // and sent as the new space cover.
                                switch (uploadImageType) {
                                    case 1:
                                        file1 = data.get(0).getEos_url();
                                        updateUserBgPost(data.get(0).getEos_url());
                                        break;
                                }

                            }
                        }else {
                            showToast(mUploadImageBean.getMsg());
                        }


                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    android.util.Log.d(TAG, "onFailure: statusCode:"+statusCode);
                    android.util.Log.d(TAG, "onFailure: error:"+error.getMessage());
                    // Closes the progress dialog opened in the picker callback before showing the
                    // failure toast.
                    cancelProgressDialog();
                    showToast("图片上传失败");


                }
            });



        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so the destroyed activity cannot be reached through it.
        mInstance = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow in the title closes the screen.
            case R.id.iv_left:
                finish();
                break;

            case R.id.clear_view1:   //清除
                // Clearing is local only: no request is sent, the server cover stays as it was,
                // and the image turns transparent.
                file1 = "";
                GlideUtils.loadLocalImage(BgActivity.this,R.color.transparent,imageview1);
                clear_view1.setVisibility(View.GONE);
                break;

            case R.id.imageview1:
                // Set before the dialog opens so the upload success handler knows which slot to
                // fill.
                uploadImageType = 1;
                choosePictureDialog();
                break;

        }

    }


}

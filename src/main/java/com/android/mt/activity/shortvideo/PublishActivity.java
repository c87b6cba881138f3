/*
 * Lets the user describe and publish a post made from one captured photo, several picked images or
 * one video file, all received through the launching intent. initView works out which source it
 * has, shows a cover preview and starts the uploads at once. The upload callback stores the
 * returned URLs in fields and sets isSuccess, and the publish button checks that flag before
 * post() sends one POST with the description, the chosen labels, the switch states and the stored
 * URLs. Tapping the cover opens a chooser for images or a player for video, and onActivityResult
 * replaces the preview with the chosen image.
 */
package com.android.mt.activity.shortvideo;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.HttpCallback;
import com.garvalio.baseframe.okhttp3.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishActivity extends BaseActivity {
    private static final String TAG = "PublishActivity";
    EditText eit_publish_desc;
    ImageView iv_publish_back, iv_publish_cover;
    Switch switch_publish_loaction, switch_publish_one_self_only, switch_publish_one_mutual_attention, switch_publish_all_only;
    RelativeLayout rl_sure_publish;
    Switch swcReleaseToVideo;
    Switch swcReleaseToDynamic;
    private RelativeLayout rl_publish_title;
    TextView tv_tlak_one, tv_tlak_two, tv_tlak_three, tv_tlak_four;
    /**
     * Selection flags for the four label views; onClick flips them and post() reads them to build
     * tip_name.
     */
    boolean istlakone, istlaktwo, istlakthree, istlakfour;
    /**
     * filePath is set only for a video source and filepath_photo only for a single captured photo;
     * initView sets at most one of them, and the null checks elsewhere pick the flow.
     */
    String filePath, filepath_photo;
    /**
     * Filled only for the multi-image source; a size above zero is how the rest of the class
     * recognises that flow.
     */
    List<LocalMedia> localMediaList = new ArrayList<>();
    String picture_collection = "";
    String video_url = "";
    /**
     * Becomes true only in the non-"4" branch of the upload callback; the publish button refuses
     * to post until then.
     */
    boolean isSuccess = false;
    private Bitmap coverBitmap;
    MediaMetadataRetriever media;
    /**
     * Filled by the upload callback: the whole URL for a frame or a single photo, or the first
     * segment of a "|"-joined multi-image result.
     */
    String coverUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shared by every upload started here, so the branches below tell the results apart by the
     * mode string and by which source field is set.
     */
    UpLoadFileCallBack upLoadFileCallBack = new UpLoadFileCallBack() {
        @Override
        public void onSuccess(String mode, Object imageUrls) {
            String imageUrl = (String) imageUrls;
            Log.d(TAG, "onSuccess: imageUrl:" + imageUrl);
            // A mode of "4" stores the URL as the cover and then uploads the video file through
            // this same callback. It returns without setting isSuccess, so publishing stays
            // blocked until the follow-up result arrives.
            if (mode.equals("4")) {
                //上传的视频的截图
                try {
                    coverUrl = imageUrl;
                    HttpUploadFile.uploadVideo(Constant.UPLOAD_VIDEO, filePath, 2, upLoadFileCallBack);
                    return;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } else {
                // The checks run in this order, so the multi-image list wins over filePath, and
                // filePath wins over mode "1". For example, "a|b|c" gives coverUrl "a" and
                // picture_collection "a|b|c".
                if (localMediaList.size() > 0) {//上传的多张图片
                    coverUrl = imageUrl.split("\\|")[0];
                    Log.d(TAG, "onSuccess:imageUrl:" + imageUrl);
                    picture_collection = imageUrl;
                } else if (filePath != null) {//上传的视频
                    Log.d(TAG, "onSuccess: imageUrl:" + imageUrl);
                    video_url = imageUrl;

                } else if (mode.equals("1")) {//上传的单张图片
                    coverUrl = imageUrl;
                    Log.d(TAG, "onSuccess:imageUrl:" + imageUrl);
                    picture_collection = imageUrl;
                }
                isSuccess = true;
            }
            // Posted after every success except the "4" branch, which returns first.
            handler.sendEmptyMessage(1001);

        }

        @Override
        public void onFailed(Object msgError) {
            // The error is cast to String, so an upload that reports a non-String error object
            // would throw here.
            String error = (String) msgError;
            Log.d(TAG, "onFailed: imageUrl:" + error);
            Toast.makeText(PublishActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only reads msg.what; none of the upload steps depend on work done here.
            super.handleMessage(msg);
            int what = msg.what;
        }
    };


    @Override
    protected void initView() throws IOException {
        setContentView(R.layout.activity_publish);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        //判断传递过了的是一个还是多个图片
        if (intent.getStringExtra("filepath_photo") != null) {
            filepath_photo = intent.getStringExtra("filepath_photo");
        } else if (intent.getExtras().getBinder("images") != null) {//多张图片
            BigBinder bigBinder = (BigBinder) bundle.getBinder("images");
            if (bigBinder != null)
                localMediaList.addAll(bigBinder.getList());
        } else if (intent.getStringExtra("filepath") != null) {
            filePath = intent.getStringExtra("filepath");
            // The retriever is created only for a video, and a non-null media below is what
            // selects the video-frame preview.
            media = new MediaMetadataRetriever();
            media.setDataSource(filePath);
        }
        eit_publish_desc = findViewById(R.id.eit_publish_desc);
        iv_publish_back = findViewById(R.id.iv_publish_back);
        iv_publish_cover = findViewById(R.id.iv_publish_cover);
        switch_publish_loaction = findViewById(R.id.switch_publish_loaction);
        switch_publish_one_self_only = findViewById(R.id.switch_publish_one_self_only);
        switch_publish_one_mutual_attention = findViewById(R.id.switch_publish_one_mutual_attention);
        switch_publish_all_only = findViewById(R.id.switch_publish_all_only);
        swcReleaseToVideo = findViewById(R.id.swcReleaseToVideo);
        swcReleaseToDynamic = findViewById(R.id.swcReleaseToDynamic);
        rl_sure_publish = findViewById(R.id.rl_sure_publish);
        tv_tlak_one = findViewById(R.id.tv_tlak_one);
        tv_tlak_two = findViewById(R.id.tv_tlak_two);
        tv_tlak_three = findViewById(R.id.tv_tlak_three);
        tv_tlak_four = findViewById(R.id.tv_tlak_four);
        tv_tlak_one.setOnClickListener(this);
        tv_tlak_two.setOnClickListener(this);
        tv_tlak_three.setOnClickListener(this);
        tv_tlak_four.setOnClickListener(this);
        iv_publish_cover.setOnClickListener(this);
        rl_sure_publish.setOnClickListener(this);
        rl_publish_title = findViewById(R.id.rl_publish_title);
        rl_publish_title.setOnClickListener(this);
        if (media != null) {
            // The frame must be taken before the uploads at the end of this method, because
            // upLoadImages(2) sends coverBitmap.
            coverBitmap = media.getFrameAtTime();
            iv_publish_cover.setImageBitmap(coverBitmap);
        } else {
            if (filepath_photo != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(filepath_photo);
                iv_publish_cover.setImageBitmap(bitmap);
            } else if (localMediaList.size() > 0) {
                // For several images the preview is the first image, matching the default position
                // of 0 used when a chooser result has no extra.
                Bitmap bitmap = BitmapFactory.decodeFile(localMediaList.get(0).getRealPath());
                iv_publish_cover.setImageBitmap(bitmap);
            }
        }


        switch_publish_loaction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(PublishActivity.this, "位置公开的 开关打开", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PublishActivity.this, "位置公开的 开关关闭", Toast.LENGTH_SHORT).show();
                }
            }
        });

        switch_publish_one_self_only.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(PublishActivity.this, "私密·仅自己可见的 开关打开", Toast.LENGTH_SHORT).show();
                    // Checking any one of the three visibility switches clears the other two, so
                    // at most one is on. Clearing them fires their listeners with false, which
                    // only show a toast.
                    switch_publish_all_only.setChecked(false);
                    switch_publish_one_mutual_attention.setChecked(false);
                } else {
                    Toast.makeText(PublishActivity.this, "私密·仅自己可见的 开关关闭", Toast.LENGTH_SHORT).show();
                }
            }
        });

        switch_publish_all_only.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(PublishActivity.this, "公开·所有人可见 开关打开", Toast.LENGTH_SHORT).show();
                    switch_publish_one_self_only.setChecked(false);
                    switch_publish_one_mutual_attention.setChecked(false);
                } else {
                    Toast.makeText(PublishActivity.this, "公开·所有人可见 开关关闭", Toast.LENGTH_SHORT).show();
                }
            }
        });
        switch_publish_one_mutual_attention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch_publish_one_self_only.setChecked(false);
                    switch_publish_all_only.setChecked(false);
                    Toast.makeText(PublishActivity.this, "朋友互关可见的 开关打开", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PublishActivity.this, "朋友互关可见的 开关关闭", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //发布到视频 开关
        swcReleaseToVideo.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {//如果 发布到视频 开关是关闭状态,则“发布到动态”开关就要打开
                swcReleaseToDynamic.setChecked(true);
            }
            Toast.makeText(this, "发布到视频 开关" + (b ? "打开" : "关闭"), Toast.LENGTH_SHORT).show();
        });
        swcReleaseToDynamic.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {//如果 发布到动态 开关是关闭状态,则“发布到视频”开关就要打开
                swcReleaseToVideo.setChecked(true);
            }
            Toast.makeText(this, "发布到动态 开关" + (b ? "打开" : "关闭"), Toast.LENGTH_SHORT).show();
        });
        // Created here, before any click can reach post(), which uses httpManager for the publish
        // request.
        httpManager = new HttpManager(this);
        //开始上传图片
        if (localMediaList.size() > 0) {
            upLoadImages(1);
        }
        if (filePath != null) {//上传视频的起始帧
            upLoadImages(2);
        }
        if (filepath_photo != null) {//上传拍摄的图片
            upLoadImages(3);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_publish_cover:
                // Photo and image sources open the cover chooser with request code 1002, which
                // onActivityResult handles. A single photo is wrapped as a one-item list so the
                // chooser gets the same shape of data either way.
                if (filepath_photo != null || localMediaList.size() > 0) {
                    BigBinder valueBigBinder;
                    if (filepath_photo != null) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setRealPath(filepath_photo);
                        valueBigBinder = new BigBinder(Collections.singletonList(localMedia));
                    } else {
                        valueBigBinder = new BigBinder(localMediaList);
                    }
                    Intent intent = new Intent(PublishActivity.this, CoverChooseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBinder("localMidea", valueBigBinder);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1002);
                } else if (filePath != null) {
                    Intent intent = new Intent(PublishActivity.this, VideoPlayActivity.class);
                    intent.putExtra("filepath", filePath);
                    startActivity(intent);

                }
                break;
            case R.id.rl_sure_publish:
                // An empty description is rejected before the upload check, so that message has
                // priority.
                if (eit_publish_desc.getText().toString().equals("")) {
                    Toast.makeText(PublishActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    if (!isSuccess) {
                        Toast.makeText(PublishActivity.this, "等待图片或者视频上传完成", Toast.LENGTH_SHORT).show();
                    } else {
                        post();
                    }
                }
                break;
            case R.id.rl_publish_title:
                finish();
                break;

            // Each label toggles between the selected style (purple text) and the plain style
            // (black text), and its flag records which one is showing.
            case R.id.tv_tlak_one:
                if (!istlakone) {
                    istlakone = true;
                    tv_tlak_one.setBackgroundResource(R.drawable.btm_983_select_bg);
                    tv_tlak_one.setTextColor(getResources().getColor(R.color.purple_a));
                } else {
                    istlakone = false;
                    tv_tlak_one.setBackgroundResource(R.drawable.btm_983_bg);
                    tv_tlak_one.setTextColor(getResources().getColor(R.color.black));
                }
                break;
            case R.id.tv_tlak_two:
                if (!istlaktwo) {
                    istlaktwo = true;
                    tv_tlak_two.setBackgroundResource(R.drawable.btm_983_select_bg);
                    tv_tlak_two.setTextColor(getResources().getColor(R.color.purple_a));
                } else {
                    istlaktwo = false;
                    tv_tlak_two.setBackgroundResource(R.drawable.btm_983_bg);
                    tv_tlak_two.setTextColor(getResources().getColor(R.color.black));
                }
                break;
            case R.id.tv_tlak_three:
                if (!istlakthree) {
                    istlakthree = true;
                    tv_tlak_three.setBackgroundResource(R.drawable.btm_983_select_bg);
                    tv_tlak_three.setTextColor(getResources().getColor(R.color.purple_a));
                } else {
                    istlakthree = false;
                    tv_tlak_three.setBackgroundResource(R.drawable.btm_983_bg);
                    tv_tlak_three.setTextColor(getResources().getColor(R.color.black));
                }
                break;
            case R.id.tv_tlak_four:
                if (!istlakfour) {
                    istlakfour = true;
                    tv_tlak_four.setBackgroundResource(R.drawable.btm_983_select_bg);
                    tv_tlak_four.setTextColor(getResources().getColor(R.color.purple_a));
                } else {
                    istlakfour = false;
                    tv_tlak_four.setBackgroundResource(R.drawable.btm_983_bg);
                    tv_tlak_four.setTextColor(getResources().getColor(R.color.black));
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // The position indexes the list sent to the chooser; with no extra, 0 picks the first
            // image. A single photo went to the chooser as a one-item list of filepath_photo.
            int position = data.getIntExtra("position", 0);
            Bitmap bitmap = BitmapFactory.decodeFile(filepath_photo != null ? filepath_photo : localMediaList.get(position).getRealPath());
            iv_publish_cover.setImageBitmap(bitmap);
        }
    }

    /**
     * Reads the DATA column from the first row returned for the URI and returns null when the
     * query gives no cursor. getColumnIndexOrThrow throws IllegalArgumentException if the column
     * is absent.
     */
    public static String getRealPathFromURI(ContentResolver contentResolver, Uri contentUri) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = contentResolver.query(contentUri, proj, null, null, null);

        if (cursor != null) {
            Log.d(TAG, "getRealPathFromURI: cursor  is  not  null");

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            Log.d(TAG, "getRealPathFromURI: columnIndex:" + column_index);

            cursor.moveToFirst();
            int count = cursor.getCount();
            Log.d(TAG, "getRealPathFromURI: count:" + count);
            result = cursor.getString(column_index);
            Log.d(TAG, "getRealPathFromURI: path:" + result);
            cursor.close();
        }
        return result;
    }


    /**
     * Mode 1 sends the whole image list, mode 2 the in-memory video frame, and mode 3 the photo
     * file with a type of 1. All of them go to Constant.UPLOAD_VIDEO and report back to
     * upLoadFileCallBack.
     */
    public void upLoadImages(int mode) throws IOException {
        if (mode == 1) {//表示上传多张图片
            HttpUploadFile.upLoadMoreImages(Constant.UPLOAD_VIDEO, localMediaList, upLoadFileCallBack);
        } else if (mode == 2) {//上传视频的第一帧
            Log.d(TAG, "upLoadImages: 上传视频:filePath:" + filePath);
            HttpUploadFile.uploadBitmap(Constant.UPLOAD_VIDEO, coverBitmap, upLoadFileCallBack);
        } else if (mode == 3) {//上传单张图片
            Log.d(TAG, "upLoadImages: 上传拍摄的图片:filePath:" + filepath_photo);
            HttpUploadFile.uploadVideo(Constant.UPLOAD_VIDEO, filepath_photo, 1, upLoadFileCallBack);
        }
    }

    String tip_name = "";

    /**
     * Each selected label adds its text followed by "|"; with the first and third selected as "A"
     * and "C", tip_name becomes "A|C|".
     */
    public void post() {
        if (istlakone) {
            tip_name += tv_tlak_one.getText().toString() + "|";
        }
        if (istlaktwo) {
            tip_name += tv_tlak_two.getText().toString() + "|";
        }
        if (istlakthree) {
            tip_name += tv_tlak_three.getText().toString() + "|";
        }
        if (istlakfour) {
            tip_name += tv_tlak_four.getText().toString() + "|";
        }

        //发布视频
        Map<String, Object> params = new HashMap<>();

        params.put("tip_name", tip_name);//标签
        // The description goes into both title and content.
        params.put("title", eit_publish_desc.getText().toString());//发布内容
        params.put("video_url", video_url);//视频
        params.put("cover", coverUrl);//封面
        // The visibility flags are sent as 1 for on and 0 for off, while the two destination flags
        // further down use 1 for on and 2 for off.
        params.put("privacy", switch_publish_one_self_only.isChecked() ? 1 : 0);
        params.put("content", eit_publish_desc.getText().toString());
        params.put("open_position", switch_publish_loaction.isChecked() ? 1 : 0);
        params.put("open", switch_publish_all_only.isChecked() ? 1 : 0);
        params.put("cross_correlation", switch_publish_one_mutual_attention.isChecked() ? 1 : 0);
        params.put("picture_collection", picture_collection);
        params.put("is_publish_to_video", swcReleaseToVideo.isChecked() ? 1 : 2);//发布到视频
        params.put("is_publish_to_dynamic", swcReleaseToDynamic.isChecked() ? 1 : 2);//发布到动态

        // 666 is the request code passed back to httpCallback; the result is handled there.
        httpManager.doPOST(666, httpCallback, Constant.PUBLISH, params);


    }

    HttpManager httpManager;
    HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void httpCallBack(int requestCode, int optCode, String result, String msg) {
            Log.d(TAG, "httpCallBack: requestId:" + requestCode);
            Log.d(TAG, "httpCallBack: responseCode:" + optCode);
            Log.d(TAG, "httpCallBack: returnStr:" + result);
            Log.d(TAG, "httpCallBack: msg:" + msg);
            // Only optCode 200 closes the screen; any other code keeps the user here and shows a
            // failure message.
            if (optCode == 200) {
                Toast.makeText(PublishActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(PublishActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Writes the bitmap as a quality-100 JPEG named after the current milliseconds into an
     * "images" folder at the root of external storage, creating the folder when it is missing.
     */
    public void bitmapToFile(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory(), "images");
        if (!file.exists()) {
            if (file.mkdirs()) {
                Log.d(TAG, "bitmapToFile: file:" + file.getAbsolutePath());
            } else {
                System.out.println("目录创建失败");
                Log.d(TAG, "bitmapToFile: file:文件创建失败");
            }
        } else {
            Log.d(TAG, "bitmapToFile: 文件夹存在");
        }
        long cuntentTime = System.currentTimeMillis();
        try {
            FileOutputStream outputStream = new FileOutputStream(new File(file, cuntentTime + ".jpg"));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This success log only checks that the folder holds at least one file, so any file
        // already there also counts.
        File[] listFiles = file.listFiles();
        if (listFiles.length > 0) {
            Log.d(TAG, "bitmapToFile: 文件保存成功");
        } else {
            Log.d(TAG, "bitmapToFile: 文件保存失败");

        }
    }
}

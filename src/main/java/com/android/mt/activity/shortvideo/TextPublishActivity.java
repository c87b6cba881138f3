/*
 * Screen for posting a text-only entry: post() checks the input, builds the publish form with the
 * text as title and fixed values for every other field, and sends it with HttpManager. The
 * callback reports the outcome. On success, it returns status "success" to the caller, which
 * ShortVideoActivity reads under request 1007 to close itself as well.
 */
package com.android.mt.activity.shortvideo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.HttpCallback;
import com.garvalio.baseframe.okhttp3.HttpManager;

import java.util.HashMap;
import java.util.Map;

public class TextPublishActivity extends BaseActivity{
    RelativeLayout rl_sure_publish;
    EditText edit_text_text;
    /**
     * Created in initView, the same method that wires the publish button, so it exists before
     * post() can run.
     */
    HttpManager httpManager;

    RelativeLayout rl_text_publish_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_text_publish);
        rl_sure_publish = (RelativeLayout) findViewById(R.id.rl_sure_publish);
        rl_sure_publish.setOnClickListener(this);
        edit_text_text = (EditText) findViewById(R.id.edit_text_text);
        httpManager = new HttpManager(this);
        rl_text_publish_back = (RelativeLayout) findViewById(R.id.rl_text_publish_back);
        rl_text_publish_back.setOnClickListener(this);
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
            case R.id.rl_text_publish_back://返回
                finish();
                break;
            case R.id.rl_sure_publish://发布
               post();
                break;

        }
    }


    private static final String TAG = "TextPublishActivity";
    /**
     * Handles the reply to the request sent in post(); requestId is not checked.
     */
    HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
            // Only a 200 response sets the result and closes the screen. Any other code leaves the
            // screen open and shows a failure message.
            if (responseCode == 200) {
                Log.d(TAG, "httpCallBack: returnStr:" + returnStr);
                Toast.makeText(TextPublishActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
               Intent intent = new Intent();
               // ShortVideoActivity closes itself only when it finds this "status" value for
               // request 1007.
               intent.putExtra("status","success");
               setResult(RESULT_OK,intent);
                finish();
            } else {
                Log.d(TAG, "httpCallBack: responseCode:" + responseCode + " msg:" + msg);
                Toast.makeText(TextPublishActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 发布
     */
    public void post() {
        // Only the empty string is rejected; text made only of spaces passes and is sent.
        if (edit_text_text.getText().toString().equals("")) {
            Toast.makeText(this, "请输入文字", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> postData = new HashMap<String, Object>();
        postData.put("tip_name", "");     //标签名字
        postData.put("title", edit_text_text.getText().toString());  //微头条内容
        postData.put("video_url", "");     //视频path
        postData.put("cover", "");        //封面path
        postData.put("privacy", "1");     //隐私协议
        postData.put("content", "");           //背景音乐id
        postData.put("open_position", "1");   //打开位置
        postData.put("open", "1");           //设置谁可以观看
        postData.put("cross_correlation", "1");     //互吸
        postData.put("picture_collection", "");     //图片

        // The reply arrives in httpCallback above.
        httpManager.doPOST(666, httpCallback, Constant.PUBLISH, postData);
    }
}

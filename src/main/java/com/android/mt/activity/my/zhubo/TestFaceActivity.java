/*
 * Test screen for the verification SDK: it reads a certify id and, through one IService built in
 * onCreate, starts either a face verification or an OCR scan of a picked image. The face button
 * takes its bizCode from the checked radio button. The three image buttons open a picker, and the
 * request code that comes back selects the OCR type in onActivityResult. Both SDK callbacks set
 * waitForResult when resultStatus equals the string 9001, and the next onResume clears the flag
 * and shows the certify id. A starting or new intent whose data URI has queryResult=true also
 * clears that flag.
 */
package com.android.mt.activity.my.zhubo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.OCRType;
import com.alipay.mobile.android.verify.logger.Logger;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.android.mt.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TestFaceActivity extends Activity implements View.OnClickListener {

    /**
     * Picker request codes: onActivityResult maps 1 and 2 to the front and back ID card OCR types
     * and any other code to bank card.
     */
    private static final int REQUEST_PICK_ID_FRONT = 1;
    private static final int REQUEST_PICK_ID_BACK = 2;
    private static final int REQUEST_PICK_BANK = 3;

    private EditText mCertifyIdText;
    private EditText mUrlText;
    private RadioGroup mLaunchBizRadioGroup;
    private Button mButtonFace;
    private Button mButtonIDCardFront;
    private Button mButtonIDCardBack;
    private Button mButtonBankCard;

    /**
     * Set by an SDK callback for a 9001 status so that the next onResume reports the certify id
     * once; cleared there and by a queryResult=true intent.
     */
    private boolean waitForResult = false;
    private String certifyId;
    private String url;

    private IService mService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is built before init and the first result query, so it exists before any
        // button can start a request.
        mService = ServiceFactory.create(this).build();
        setContentView(R.layout.activity_test_face);
        init();
        queryCertifyResult(getIntent());
    }

    private void init() {
        url = getIntent().getStringExtra("url");
        mCertifyIdText = (EditText) findViewById(R.id.certifyId);
        mUrlText = (EditText) findViewById(R.id.url);
        mLaunchBizRadioGroup = (RadioGroup) findViewById(R.id.radio_group_biz);
        mButtonFace = (Button) findViewById(R.id.btn_start_face);
        mButtonIDCardFront = (Button) findViewById(R.id.btn_idcard_front);
        mButtonIDCardBack = (Button) findViewById(R.id.btn_idcard_back);
        mButtonBankCard = (Button) findViewById(R.id.btn_bankcard);

        mButtonFace.setOnClickListener(this);
        mButtonIDCardFront.setOnClickListener(this);
        mButtonIDCardBack.setOnClickListener(this);
        mButtonBankCard.setOnClickListener(this);
        // The field is prefilled from the certify_id extra, but every request reads the text
        // field, so any edits the user makes are what get sent.
        mCertifyIdText.setText(getIntent().getStringExtra("certify_id"));

    }

    @Override
    public void onClick(View v) {
        if (v == mButtonFace) {
            startFaceVerify();
        } else if (v == mButtonIDCardFront) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_PICK_ID_FRONT);
        } else if (v == mButtonIDCardBack) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_PICK_ID_BACK);
        } else if (v == mButtonBankCard) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_PICK_BANK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without a request; data is read only after RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            Uri currentUri = data.getData();
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), currentUri);
            certifyId = mCertifyIdText.getText().toString();
            // The dialog is dismissed only inside the callback, so it stays up until the SDK
            // responds.
            final ProgressDialog dialog = ProgressDialog.show(this, "请稍后", "识别中");

            ICallback callback = new ICallback() {
                @Override
                public void onResponse(Map<String, String> response) {
                    dialog.dismiss();
                    String responseCode = response.get("resultStatus");

                    if ("9001".equals(responseCode)) {
                        waitForResult = true;
                    }
                    Logger.i("认证数据：" + JSON.toJSONString(response));
                    Toast.makeText(TestFaceActivity.this, "调用者获得的数据: " + JSON.toJSONString(response), Toast.LENGTH_SHORT).show();
                }
            };
            Map<String, Object> options = new HashMap<>();
            options.put("certifyId", certifyId);
            options.put("bizCode", "FACE_SDK");
            options.put("image", bitmap);
            // For example, a pick started from the back-of-card button returns with code 2 and is
            // scanned as ID_CARD_BACK; bank card is the fallback for any other code.
            if (requestCode == REQUEST_PICK_ID_FRONT) {
                options.put("ocrType", OCRType.ID_CARD_FRONT);
            } else if (requestCode == REQUEST_PICK_ID_BACK) {
                options.put("ocrType", OCRType.ID_CARD_BACK);
            } else {
                options.put("ocrType", OCRType.BANK_CARD);
            }
            mService.startService(options, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startFaceVerify() {
        // The checked radio id picks the bizCode; with no button checked, the id is -1 and the
        // method throws.
        int bizId = mLaunchBizRadioGroup.getCheckedRadioButtonId();
        String bizCode;
        if (R.id.radio_face_alipay_sdk == bizId) {
            bizCode = "FACE_ALIPAY_SDK";
        } else if (R.id.radio_face_app == bizId) {
            bizCode = "FACE_SDK";
        } else if (R.id.radio_livingness_sdk == bizId) {
            bizCode = "LIVINGNESS_SDK";
        } else {
            throw new IllegalArgumentException("不存在的分支");
        }
        // The field is set here and on the OCR path, so the toasts that print certifyId show the
        // id of the last request.
        certifyId = mCertifyIdText.getText().toString();
        Map<String, Object> requestInfo = new HashMap<>();
        requestInfo.put("certifyId", certifyId);
        requestInfo.put("bizCode", bizCode);


        // Only the face path passes the extra boolean argument; the OCR path uses the two-argument
        // call.
        mService.startService(requestInfo, true, new ICallback() {
            @Override
            public void onResponse(Map<String, String> response) {
                String responseCode = response.get("resultStatus");

                if ("9001".equals(responseCode)) {
                    waitForResult = true;
                }
                Logger.i("认证数据：" + JSON.toJSONString(response));
                Toast.makeText(TestFaceActivity.this, "调用者获得的数据: " + JSON.toJSONString(response), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        queryCertifyResult(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the toast, so returning to the screen again does not repeat
        // it.
        if (waitForResult) {
            waitForResult = false;
            Toast.makeText(this, "业务查询认证结果, certifyId : " + certifyId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads queryResult from the intent's data URI. A null intent, null data or any value other
     * than true does nothing.
     */
    protected void queryCertifyResult(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        String queryResult = data.getQueryParameter("queryResult");
        if ("true".equals(queryResult)) {
            waitForResult = false;
            Toast.makeText(this, "结果页调期，业务查询认证结果, certifyId : " + certifyId, Toast.LENGTH_SHORT).show();

        }
    }
}

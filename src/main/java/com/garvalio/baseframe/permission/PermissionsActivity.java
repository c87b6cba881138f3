/*
 * Requests runtime permissions through a short-lived activity. checkPermission starts it only when
 * something is missing, and onCreate asks for the permissions passed in the intent. The result
 * handler shows the hint on any denial, then finishes.
 */
package com.garvalio.baseframe.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * 申请权限的透明页面：缺少权限时打开，被拒绝则提示
 */
public class PermissionsActivity extends Activity {
    private static final int REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_HINT = "hint";

    /**
     * 已有全部权限返回 true；否则打开本页申请并返回 false
     */
    public static boolean checkPermission(Context context, String hint, String[] permissions) {
        if (!PermissionsChecker.lacksPermissions(context, permissions)) {
            return true;
        }
        Intent intent = new Intent(context, PermissionsActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions).putExtra(EXTRA_HINT, hint);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The caller learns nothing about the outcome and has to check again later.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Example: three permissions with the second denied give one toast. An empty result, as
        // when the dialog is cancelled, gives none.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getIntent().getStringExtra(EXTRA_HINT), Toast.LENGTH_SHORT).show();
                break;
            }
        }
        // Finishes whether or not the permissions were granted.
        finish();
    }
}

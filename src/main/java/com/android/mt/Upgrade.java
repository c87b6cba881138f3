/*
 * Downloads an APK through the system DownloadManager and, when the matching download-complete
 * broadcast arrives, opens the package installer on the saved file. download enqueues the request
 * and stores the returned id in downloadId. The receiver created by registerReceiver compares that
 * id against each completion broadcast. On a match, checkStatus queries the same download by id
 * and hands the file location to installApk only for a successful status. checkStatus is reached
 * only after download has set downloadId, so downloadManager is already set by then;
 * unRegisterReceiver removes the listener.
 */
package com.android.mt;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * APP升级：通过DownloadManager下载APK，下载完成后调用install安装
 * <p>
 * 状态监听：
 * android.intent.action.DOWNLOAD_COMPLETE 调用系统接口，接收下载完成消息
 * <p>
 * 存储位置：getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)/chart.apk
 * <p>
 * 安装apk：
 * 安卓版本>= 7.0 Api Level : 24 通过FileProvider获取Uri，Authority = com.android.mt.provider
 */
public class Upgrade {
    /**
     * Obtained in download and reused by checkStatus to query the same download.
     */
    private DownloadManager downloadManager;
    /**
     * Holds the id returned by enqueue; -1 means nothing has been enqueued, so the receiver
     * ignores every completion broadcast.
     */
    private long downloadId = -1L;
    /**
     * Kept so unRegisterReceiver removes the same instance that registerReceiver added.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * 下载apk
     *
     * @param url        下载地址
     * @param titleStr   任务的标题
     * @param contentStr 任务的描述
     */
    public void download(Context context, String url, String titleStr, String contentStr) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 设置任务展示/可见
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(titleStr);
        request.setDescription(contentStr);

        // 设置下载文件路径，外部的下载目录
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "chart.apk");
        // The destination is a fixed file name in the app's external downloads folder, so each
        // call targets the same chart.apk path.
        request.setDestinationUri(Uri.fromFile(file));

        file.getAbsolutePath();

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once while the system service runs the transfer; the id links its
        // later broadcast back to this object.
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * 监听下载状态
     */
    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields -1, and an id that differs from downloadId belongs to
                // another download, so both are ignored.
                long currentId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                if (currentId != -1L && downloadId != -1L && currentId == downloadId) {
                    checkStatus(context);
                }
            }
        };
        context.registerReceiver(broadcastReceiver, filter);
    }

    /**
     * 注销APK下载广播监听
     */
    public void unRegisterReceiver(Context context) {
        // The guard lets this run even if registerReceiver was never called.
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 检查下载状态
     * <p>
     * DownloadManager.STATUS_PENDING                下载延迟
     * DownloadManager.STATUS_PAUSED                 下载暂停
     * DownloadManager.STATUS_RUNNING                正在下载中
     * DownloadManager.STATUS_SUCCESSFUL             下载完成
     * DownloadManager.STATUS_FAILED                 下载失败
     */
    private void checkStatus(Context context) {
        DownloadManager.Query query = new DownloadManager.Query();
        // Filtering by the stored id leaves at most that one row in the cursor.
        query.setFilterById(downloadId);

        // 从Download获取下载状态游标
        Cursor cursor = downloadManager.query(query);
        // An empty cursor means no record matches the id, so there is nothing to check or install.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        String downloadAPK;
        // From API 24 the local URI column is read as a URI string; older versions read the local
        // filename column as a plain path. installApk accepts either form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            downloadAPK = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        else
            downloadAPK = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));

        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Only STATUS_SUCCESSFUL leads to installation; the other statuses are just logged.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Log.d("fxHou", "下载暂停");
                    break;
                case DownloadManager.STATUS_PENDING:
                    Log.d("fxHou", "下载延迟");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Log.d("fxHou", "正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    installApk(context, downloadAPK);
                    cursor.close();
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.d("fxHou", "下载失败");
                    cursor.close();
                    break;
            }
        }
    }

    /**
     * 安装应用
     */
    private void installApk(Context context, String downloadAPK) {
        // 跳转到新版本应用安装页面
        Intent install = new Intent(Intent.ACTION_VIEW);
        // 非Activity环境下启动Activity需要新任务栈
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File apkFile = new File(Uri.parse(downloadAPK).getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0以上
            // 授予安装程序临时读取权限
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 参数2 清单文件中provider节点里面的authorities,参数3 共享的文件
            Uri fileUri = FileProvider.getUriForFile(context, "com.android.mt.provider", apkFile);
            // This MIME type routes the VIEW intent to the package installer.
            install.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            // 7.0以下
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }

        // Opens the installer screen, where the user confirms the update.
        context.startActivity(install);
    }
}

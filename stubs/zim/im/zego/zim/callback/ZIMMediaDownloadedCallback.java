/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMMediaDownloadedCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMMediaMessage;

public interface ZIMMediaDownloadedCallback {
    void onMediaDownloadingProgress(ZIMMediaMessage message, long currentFileSize, long totalFileSize);
    void onMediaDownloaded(ZIMMediaMessage message, ZIMError errorInfo);
}

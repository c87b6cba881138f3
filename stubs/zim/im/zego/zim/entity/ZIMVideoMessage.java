/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMVideoMessage), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

public class ZIMVideoMessage extends ZIMMediaMessage {
    private long videoDuration;
    private String videoFirstFrameDownloadUrl = "";
    private String videoFirstFrameLocalPath = "";
    private int videoFirstFrameWidth;
    private int videoFirstFrameHeight;

    public ZIMVideoMessage(String fileLocalPath, long videoDuration) {
        super(ZIMMessageType.VIDEO, fileLocalPath);
        this.videoDuration = videoDuration;
    }

    public long getVideoDuration() { return videoDuration; }
    public String getVideoFirstFrameDownloadUrl() { return videoFirstFrameDownloadUrl; }
    public String getVideoFirstFrameLocalPath() { return videoFirstFrameLocalPath; }

    public void setVideoFirstFrameDownloadUrl(String url) {
        videoFirstFrameDownloadUrl = url;
    }
}

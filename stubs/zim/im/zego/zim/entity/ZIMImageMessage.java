/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMImageMessage), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

/**
 * Image message whose constructor tags it IMAGE and stores the local path; only the thumbnail and
 * large-image download URLs have setters.
 */
public class ZIMImageMessage extends ZIMMediaMessage {
    private String thumbnailDownloadUrl = "";
    private String thumbnailLocalPath = "";
    private String largeImageDownloadUrl = "";
    private String largeImageLocalPath = "";
    private int originalImageWidth;
    private int originalImageHeight;
    private int largeImageWidth;
    private int largeImageHeight;
    private int thumbnailWidth;
    private int thumbnailHeight;

    public ZIMImageMessage(String fileLocalPath) {
        super(ZIMMessageType.IMAGE, fileLocalPath);
    }

    public String getThumbnailDownloadUrl() { return thumbnailDownloadUrl; }
    public String getThumbnailLocalPath() { return thumbnailLocalPath; }
    public String getLargeImageDownloadUrl() { return largeImageDownloadUrl; }
    public String getLargeImageLocalPath() { return largeImageLocalPath; }
    public int getOriginalImageWidth() { return originalImageWidth; }
    public int getOriginalImageHeight() { return originalImageHeight; }

    public void setThumbnailDownloadUrl(String url) {
        thumbnailDownloadUrl = url;
    }

    public void setLargeImageDownloadUrl(String url) {
        largeImageDownloadUrl = url;
    }
}

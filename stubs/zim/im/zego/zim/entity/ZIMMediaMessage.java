/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMMediaMessage), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

/**
 * Base for file-backed messages: subclasses pass their type up, and only the local path and
 * download URL have setters.
 */
public class ZIMMediaMessage extends ZIMMessage {
    private String fileLocalPath = "";
    private String fileDownloadUrl = "";
    private String fileUID = "";
    private String fileName = "";
    private long fileSize;

    public ZIMMediaMessage(ZIMMessageType type, String fileLocalPath) {
        super(type);
        this.fileLocalPath = fileLocalPath;
    }

    public String getFileLocalPath() { return fileLocalPath; }
    public String getFileDownloadUrl() { return fileDownloadUrl; }
    public String getFileUID() { return fileUID; }
    public String getFileName() { return fileName; }
    public long getFileSize() { return fileSize; }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public void setFileDownloadUrl(String fileDownloadUrl) {
        this.fileDownloadUrl = fileDownloadUrl;
    }
}

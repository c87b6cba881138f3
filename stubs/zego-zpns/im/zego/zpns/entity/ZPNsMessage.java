/*
 * Stand-in for the ZEGO ZPNs push SDK (im.zego.zpns.entity.ZPNsMessage), a host service that no registry serves.
 */
package im.zego.zpns.entity;

import im.zego.zpns.enums.ZPNsConstants;

import java.io.Serializable;

/** A pushed message, carried in the broadcast's "zego_push_message" extra. */
public class ZPNsMessage implements Serializable {
    private String title = "";
    private String content = "";
    private String extras = "";
    private ZPNsConstants.PushSource pushSource = ZPNsConstants.PushSource.ZEGO;

    public ZPNsMessage() {
    }

    /** A pushed message as ZEGO's push server hands it over: extras is the sender's ZIMPushConfig.payload. */
    public ZPNsMessage(String title, String content, String extras) {
        this.title = title == null ? "" : title;
        this.content = content == null ? "" : content;
        this.extras = extras == null ? "" : extras;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExtras() {
        return extras;
    }

    public ZPNsConstants.PushSource getPushSource() {
        return pushSource;
    }
}

/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMTextMessage), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

public class ZIMTextMessage extends ZIMMessage {
    public String message = "";

    public ZIMTextMessage() {
        super(ZIMMessageType.TEXT);
    }

    public ZIMTextMessage(String message) {
        this();
        this.message = message;
    }
}

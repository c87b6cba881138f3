/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMSystemMessage), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

public class ZIMSystemMessage extends ZIMMessage {
    public String message = "";

    public ZIMSystemMessage() {
        super(ZIMMessageType.SYSTEM);
    }

    public ZIMSystemMessage(String message) {
        this();
        this.message = message;
    }
}

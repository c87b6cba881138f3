/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMBarrageMessage), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

public class ZIMBarrageMessage extends ZIMMessage {
    public String message = "";

    public ZIMBarrageMessage() {
        super(ZIMMessageType.BARRAGE);
    }

    public ZIMBarrageMessage(String message) {
        this();
        this.message = message;
    }
}

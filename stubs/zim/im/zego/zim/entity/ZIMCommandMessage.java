/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMCommandMessage), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

public class ZIMCommandMessage extends ZIMMessage {
    public byte[] message = new byte[0];

    public ZIMCommandMessage() {
        super(ZIMMessageType.COMMAND);
    }

    public ZIMCommandMessage(byte[] message) {
        this();
        this.message = message;
    }
}

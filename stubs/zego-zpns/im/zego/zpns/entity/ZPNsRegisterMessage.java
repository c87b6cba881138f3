/*
 * Stand-in for the ZEGO ZPNs push SDK (im.zego.zpns.entity.ZPNsRegisterMessage), a host service that no registry serves.
 */
package im.zego.zpns.entity;

import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;

import java.io.Serializable;

/** The result of registering with a push vendor: the push token (command result) or an error. */
public class ZPNsRegisterMessage implements Serializable {
    private ZPNsErrorCode errorCode = ZPNsErrorCode.SUCCESS;
    private ZPNsConstants.PushSource pushSource = ZPNsConstants.PushSource.ZEGO;
    private String commandResult;
    private String msg = "";

    public static Builder builder() {
        return new Builder();
    }

    public ZPNsErrorCode getErrorCode() {
        return errorCode;
    }

    public ZPNsConstants.PushSource getPushSource() {
        return pushSource;
    }

    public String getCommandResult() {
        return commandResult;
    }

    public void setCommandResult(String commandResult) {
        this.commandResult = commandResult;
    }

    public String getMsg() {
        return msg;
    }

    public static class Builder {
        private final ZPNsRegisterMessage mMessage = new ZPNsRegisterMessage();

        public Builder errorCode(ZPNsErrorCode errorCode) {
            mMessage.errorCode = errorCode;
            return this;
        }

        public Builder pushSource(ZPNsConstants.PushSource pushSource) {
            mMessage.pushSource = pushSource;
            return this;
        }

        public Builder commandResult(String commandResult) {
            mMessage.commandResult = commandResult;
            return this;
        }

        public Builder msg(String msg) {
            mMessage.msg = msg;
            return this;
        }

        public ZPNsRegisterMessage build() {
            return mMessage;
        }
    }
}

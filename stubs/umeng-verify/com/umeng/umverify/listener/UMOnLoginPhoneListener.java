/*
 * Stand-in for Umeng one-key login (com.umeng.umverify), a host service that no registry serves.
 */
package com.umeng.umverify.listener;

import com.umeng.umverify.model.UMLoginPhoneInfo;

public interface UMOnLoginPhoneListener {
    void onGetLoginPhone(UMLoginPhoneInfo info);

    void onGetFailed(String ret);
}

/*
 * Stand-in for Umeng one-key login (com.umeng.umverify), a host service that no registry serves.
 */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

// Stand-in for GSYVideoPlayer's Aliyun player core (com.shuyu.aliplay.AliPlayerManager); the real
// one wraps a native decoder. Only its class is named, as the core to pick.
package com.shuyu.aliplay;

public class AliPlayerManager {
}

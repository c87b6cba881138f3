/*
 * Stand-in for the update-app library (com.vector.update_app), which no registry serves.
 * Only what the app calls: the HTTP interface that the app implements (utils.UpdateAppHttpUtil).
 */
package com.vector.update_app;

import java.util.Map;

public interface HttpManager {
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }
}

/*
 * Delivers one JSON result string to a registered ResultCallback. setCallback stores the callback,
 * and sendResult, sendResultWithTrace or sendSuccess build an object with resultCode, resultMsg,
 * resultData and operatorType "CU" and pass it to onResult. After a delivery the callback field is
 * cleared, so later sends return quietly until setCallback is called again. Each public method
 * passes any Throwable to ExceptionProcessor, and calls it once more if that first call throws.
 */
package com.mobile.auth.result;

import android.text.TextUtils;

import com.mobile.auth.callback.ResultCallback;
import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.utils.ErrorLogger;
import com.mobile.auth.utils.HashUtil;

import org.json.JSONObject;

public class ResultReporter {
    private ResultCallback callback = null;

    /**
     * Delegates with an empty traceId, so the JSON always carries a traceId key.
     */
    public void sendResult(int code, String message) {
        try {
            sendResultWithTrace(code, message, "");
        } catch (Throwable error) {
            try {
                ExceptionProcessor.processException(error);
            } catch (Throwable nested) {
                ExceptionProcessor.processException(nested);
            }
        }
    }

    /**
     * Returns without doing anything when no callback is set; resultData here is always the empty
     * string.
     */
    public void sendResultWithTrace(int code, String message, String traceId) {
        try {
            try {
                if (this.callback == null) {
                    return;
                }
                JSONObject result = new JSONObject();
                result.put("resultCode", code);
                result.put("resultMsg", message);
                result.put("resultData", "");
                result.put("traceId", traceId);
                result.put("operatorType", "CU");
                // If onResult throws, the exception is only printed and the callback stays set, so
                // a later send can still reach it.
                this.callback.onResult(result.toString());
                // the callback is only notified once
                this.callback = null;
                // Negative codes are logged only after a successful delivery; with no callback
                // set, nothing is logged.
                if (code < 0) {
                    ErrorLogger.log(String.valueOf(code), message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable error) {
            try {
                ExceptionProcessor.processException(error);
            } catch (Throwable nested) {
                ExceptionProcessor.processException(nested);
            }
        }
    }

    /**
     * Replaces any earlier callback; passing null makes every send return without notifying.
     */
    public void setCallback(ResultCallback resultCallback) {
        try {
            this.callback = resultCallback;
        } catch (Throwable error) {
            try {
                ExceptionProcessor.processException(error);
            } catch (Throwable nested) {
                ExceptionProcessor.processException(nested);
            }
        }
    }

    /**
     * Always reports code 0 and puts no traceId key in the result.
     */
    public void sendSuccess(String message, String data) {
        try {
            try {
                if (this.callback == null) {
                    return;
                }
                JSONObject result = new JSONObject();
                result.put("resultCode", 0);
                result.put("resultMsg", message);
                Object resultData = "";
                // Null or empty data leaves resultData as the empty string; malformed JSON throws,
                // which is caught, so nothing is delivered and the callback stays set.
                if (!TextUtils.isEmpty(data)) {
                    JSONObject dataObject = new JSONObject(data);
                    resultData = dataObject;
                    // The hash input is the millisecond time followed by accessCode, or by "" if
                    // that key is absent; for example, 1000 and "ab" give the input "1000ab".
                    dataObject.put("msgId", HashUtil.hash(System.currentTimeMillis() + dataObject.optString("accessCode")));
                    // Android's org.json removes a key when put is given null, so any operatorType
                    // inside the data is dropped and only the outer "CU" remains.
                    dataObject.put("operatorType", null);
                }
                result.put("resultData", resultData);
                result.put("operatorType", "CU");
                this.callback.onResult(result.toString());
                this.callback = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable error) {
            try {
                ExceptionProcessor.processException(error);
            } catch (Throwable nested) {
                ExceptionProcessor.processException(nested);
            }
        }
    }
}

/*
 * Wraps one nested Response under a long reply key. The field name has to equal that key exactly
 * for name-based parsing to fill it. Response holds certify_state and msg as strings, with getters
 * only.
 */
package com.android.mt.bean;

/**
 * Answer of the face-verification query: the certify state and its message.
 */
public class FaceResultBean {
    private Response datadigital_fincloud_generalsaas_face_verification_query_response;

    public Response getDatadigital_fincloud_generalsaas_face_verification_query_response() {
        return datadigital_fincloud_generalsaas_face_verification_query_response;
    }

    public static class Response {
        private String certify_state;
        private String msg;

        public String getCertify_state() {
            return certify_state;
        }

        public String getMsg() {
            return msg;
        }
    }
}

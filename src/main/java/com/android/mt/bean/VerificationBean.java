package com.android.mt.bean;

/**
 * Answer of the face-verification start: the certify id and the page that runs the check.
 */
public class VerificationBean {
    private Response datadigital_fincloud_generalsaas_face_verification_initialize_response;

    public Response getDatadigital_fincloud_generalsaas_face_verification_initialize_response() {
        return datadigital_fincloud_generalsaas_face_verification_initialize_response;
    }

    public static class Response {
        private String certify_id;
        private String page_url;

        public String getCertify_id() {
            return certify_id;
        }

        public String getPage_url() {
            return page_url;
        }
    }
}

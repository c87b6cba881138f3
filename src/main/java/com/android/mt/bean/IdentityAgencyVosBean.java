/*
 * Groups one agency identity's text fields with two lists of strings, n and files.
 */
package com.android.mt.bean;

import java.util.List;

/**
 * 代理身份（OpenListBean.identityAgencyVos 的元素）
 */
public class IdentityAgencyVosBean {
    private String identity;
    private String integral;
    private String agencyId;
    private String classify;
    private String initials;
    private String title;
    private List<String> n;
    private List<String> files;
}

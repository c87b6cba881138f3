/*
 * Holds one identity String and a list of IdentityAgencyVosBean entries; identity starts as an
 * empty string, so its getter returns "" rather than null unless setIdentity(null) is called.
 */
package com.android.mt.bean;

import java.util.List;

public class OpenListBean {

    /**
     * identity : （代理名称）
     * identityAgencyVos : [{"identity":"省级代理人","integral":"2000","agencyId":"10","classify":"1","initials":"s","title":"区级代理","n":["区级代理人 可享12%返点"],"files":[""]},{"identity":"市级代理人","integral":"1000","agencyId":"12","classify":"2","initials":"c","title":"市级代理","n":["市级代理人 可拥有1个区级代理下级"],"files":[""]},{"identity":"注册代理人","integral":"100","agencyId":"16","classify":"","initials":"","title":"注册用户","n":["32423"],"files":["string"]}]
     */

    private String identity = "";
    /**
     * No initializer, so this list is null until set, and callers that iterate it need a null
     * check.
     */
    private List<IdentityAgencyVosBean> identityAgencyVos;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public List<IdentityAgencyVosBean> getIdentityAgencyVos() {
        return identityAgencyVos;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show through.
     */
    public void setIdentityAgencyVos(List<IdentityAgencyVosBean> identityAgencyVos) {
        this.identityAgencyVos = identityAgencyVos;
    }
}

/*
 * Serializable holder for a list of poster image strings plus three String values, each stored and
 * returned without change.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

public class ShareUrlBean implements Serializable {
    /**
     * Serialization succeeds when the runtime list is Serializable, as java.util.ArrayList is; a
     * null list stays null.
     */
    private List<String> invitation_poster_image;
    private String invite;
    private String rules;
    private String shareTab;

    public List<String> getInvitation_poster_image() {
        return invitation_poster_image;
    }

    public void setInvitation_poster_image(List<String> invitation_poster_image) {
        this.invitation_poster_image = invitation_poster_image;
    }

    public String getShareTab() {
        return shareTab;
    }

    public void setShareTab(String shareTab) {
        this.shareTab = shareTab;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}

/*
 * Three private strings with getter and setter pairs and no constructor arguments, so an instance
 * starts all null. These are the same three values that CourseEncodeResponse1 carries as
 * share_url, share_title and share_text.
 */
package com.kk.user.presentation.course.online.model;

/**
 * The link, title and text a course summary is shared with.
 */
public class ShareUrl {
    private String shareUrl;
    private String shareTitle;
    private String shareText;

    public String getShareUrl() { return shareUrl; }
    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    public String getShareTitle() { return shareTitle; }
    public void setShareTitle(String shareTitle) { this.shareTitle = shareTitle; }
    public String getShareText() { return shareText; }
    public void setShareText(String shareText) { this.shareText = shareText; }
}

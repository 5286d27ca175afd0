/*
 * Push payload describing a web page to open: a title and text for display, the page address in
 * ShareUrl and a picture address in ImageUrl.
 */
package com.obsavo.doctor.response.message;

/**
 * 推送内容：打开网页。
 */
public class RedirectHtmlContentBean {
    private String Title;
    private String Text;
    /**
     * Stored as given, without any validation.
     */
    private String ShareUrl;
    private String ImageUrl;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        this.Text = text;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.ShareUrl = shareUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }
}

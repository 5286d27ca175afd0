/*
 * Holds the three strings of one advertisement entry, a pop-up URL, a URL and a title; it is
 * Serializable with a fixed serialVersionUID and has no logic beyond its accessors.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;

public class AdvBean implements Serializable {

    private static final long serialVersionUID = 9171688943222337731L;

    private String PopUpUrl;
    private String Url;
    private String Title;

    public String getPopUpUrl() {
        return PopUpUrl;
    }

    public void setPopUpUrl(String popUpUrl) {
        PopUpUrl = popUpUrl;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}

/*
 * Holds one banner entry, an image URL plus an optional event argument, kept in public fields that
 * also have getters and setters. Either short constructor leaves eventArgument null, and toString
 * then prints "null" for it.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

public class Banner extends BaseEntity{

    public String imageUrl;
    public EventArgumentEntity eventArgument;

    public Banner(){}

    /**
     * Leaves eventArgument null, so code that reads it must handle that case.
     */
    public Banner(String imageUrl){
        this.imageUrl = imageUrl;
    }

    public Banner(String imageUrl, EventArgumentEntity eventArgument){
        this.imageUrl = imageUrl;
        this.eventArgument = eventArgument;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public EventArgumentEntity getEventArgument() {
        return eventArgument;
    }

    public void setEventArgument(EventArgumentEntity eventArgument) {
        this.eventArgument = eventArgument;
    }

    @Override
    public String toString() {
        return "Banner{" +
                "imageUrl='" + imageUrl + '\'' +
                ", eventArgument=" + eventArgument +
                '}';
    }
}

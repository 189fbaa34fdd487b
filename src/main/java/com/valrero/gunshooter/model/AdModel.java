/*
 * Plain holder of one promoted app's name, thumbnail and link, one getter and setter per field
 * with no checks; every field stays null until it is set.
 */
package com.valrero.gunshooter.model;

/**
 * One promoted app: its name, thumbnail address and store link.
 */
public class AdModel {
    String name, thumb_image, app_link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }
}

/*
 * Serializable record for one settings row. It holds a title, a details text and a checked flag,
 * plus a which_setting tag. The fields are public and also have accessors.
 */
package com.valrero.gunshooter.model;

import java.io.Serializable;

public class SettingModel implements Serializable {
    /**
     * which_setting is not set by the constructor and stays null until setWhich_setting is called.
     */
    public String Title,Details,which_setting;
    public boolean is_checked;

    public boolean is_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    public SettingModel( String title, String details,  boolean is_checked) {
        Title = title;
        Details = details;
        this.is_checked = is_checked;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getWhich_setting() {
        return which_setting;
    }

    public void setWhich_setting(String which_setting) {
        this.which_setting = which_setting;
    }
}

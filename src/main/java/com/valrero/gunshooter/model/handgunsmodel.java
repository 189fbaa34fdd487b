/*
 * Serializable record of two handgun slots shown on one ViewPager page, each with a name and a
 * drawable resource id. ViewPagerAdapter treats an image id of 0 as an empty slot and hides it.
 */
package com.valrero.gunshooter.model;

import java.io.Serializable;

public class handgunsmodel implements Serializable{

    String hgname1,hgname2;
    /**
     * These are drawable resource ids. ViewPagerAdapter also passes them as the "id" extra to
     * ChooseHandgunActivity.
     */
    int hgimage1,hgimage2;

    public handgunsmodel(String hgname1, String hgname2, int hgimage1, int hgimage2) {
        this.hgname1 = hgname1;
        this.hgname2 = hgname2;
        this.hgimage1 = hgimage1;
        this.hgimage2 = hgimage2;
    }

    /**
     * The one-slot constructor leaves hgname2 null and hgimage2 at 0, so ViewPagerAdapter hides
     * the second image on that page.
     */
    public handgunsmodel(String hgname1, int hgimage1) {
        this.hgname1 = hgname1;
        this.hgimage1 = hgimage1;
    }

    public String getHgname1() {
        return hgname1;
    }

    public void setHgname1(String hgname1) {
        this.hgname1 = hgname1;
    }

    public String getHgname2() {
        return hgname2;
    }

    public void setHgname2(String hgname2) {
        this.hgname2 = hgname2;
    }

    public int getHgimage1() {
        return hgimage1;
    }

    public void setHgimage1(int hgimage1) {
        this.hgimage1 = hgimage1;
    }

    public int getHgimage2() {
        return hgimage2;
    }

    public void setHgimage2(int hgimage2) {
        this.hgimage2 = hgimage2;
    }
}

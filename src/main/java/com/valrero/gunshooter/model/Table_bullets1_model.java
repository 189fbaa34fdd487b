/*
 * Serializable record for one bullet entry: an id, a name, a count, a category and a fire
 * position, each with a getter and setter. The numeric fields are boxed Integers, so they can hold
 * null.
 */
package com.valrero.gunshooter.model;

import java.io.Serializable;

public class Table_bullets1_model implements Serializable{
    Integer Bullets_id ;
    String Bullets_name,Bullets_fireposition,Bullets_category;
    /**
     * Being boxed, Bullets_no and Bullets_id can be null, and a caller that unboxes a null value
     * into an int throws a NullPointerException.
     */
    Integer Bullets_no;

    /**
     * The parameter order differs from the field declarations. The count comes third, the category
     * fourth and the fire position last, so callers passing strings positionally must follow this
     * order or the category and fire position are swapped.
     */
    public Table_bullets1_model(Integer bullets_id, String bullets_name, Integer bullets_no, String bullets_category,String bullets_fireposition) {
        Bullets_id = bullets_id;
        Bullets_name = bullets_name;
        Bullets_no = bullets_no;
        Bullets_category = bullets_category;
        Bullets_fireposition=bullets_fireposition;
    }


    public String getBullets_name() {
        return Bullets_name;
    }

    public void setBullets_name(String bullets_name) {
        Bullets_name = bullets_name;
    }



    public Integer getBullets_no() {
        return Bullets_no;
    }

    public void setBullets_no(Integer bullets_no) {
        Bullets_no = bullets_no;
    }

    public Integer getBullets_id() {
        return Bullets_id;
    }

    public void setBullets_id(Integer bullets_id) {
        Bullets_id = bullets_id;
    }

    public String getBullets_category() {
        return Bullets_category;
    }

    public void setBullets_category(String bullets_category) {
        Bullets_category = bullets_category;
    }

    public String getBullets_fireposition() {
        return Bullets_fireposition;
    }

    public void setBullets_fireposition(String bullets_fireposition) {
        Bullets_fireposition = bullets_fireposition;
    }
}

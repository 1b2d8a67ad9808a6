/*
 * Serializable wrapper around one list of Slide objects, exposed through setSlides and getSlides.
 */
package com.selterel.basedomain.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Banners implements Serializable{

    private ArrayList<Slide> data;

    public void setSlides(ArrayList<Slide> data) { this.data = data; }

    public ArrayList<Slide> getSlides() { return data; }


}

/*
 * Profile bean with eleven fields, each having one getter and one setter that only read or assign
 * it. Numeric values are longs and text values are Strings, and unset fields stay 0 or null.
 */
package com.selterel.account.entity;

public class UserProfile {
    /**
     * birthday and birthyear are stored separately, and setting one never updates the other.
     */
    String birthday;
    long birthyear;
    String bloodType;
    String constellation;
    String fansgroup;
    long geocode;
    long height;
    String hoboy;
    /**
     * sex is a long, so an int code such as 2 widens to it without a cast.
     */
    long sex;
    String specialty;
    /**
     * uid is a long, so ids above the int range fit without overflow.
     */
    long uid;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public long getBirthyear() {
        return birthyear;
    }

    public void setBirthyear(long birthyear) {
        this.birthyear = birthyear;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getFansgroup() {
        return fansgroup;
    }

    public void setFansgroup(String fansgroup) {
        this.fansgroup = fansgroup;
    }

    public long getGeocode() {
        return geocode;
    }

    public void setGeocode(long geocode) {
        this.geocode = geocode;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public String getHoboy() {
        return hoboy;
    }

    public void setHoboy(String hoboy) {
        this.hoboy = hoboy;
    }

    public long getSex() {
        return sex;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

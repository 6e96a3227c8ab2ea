/*
 * Carries one site record: an int id, a site name, a selected-site value, a borehole count, an
 * operator, a new/change-site value, and the creator and timestamp. Every field except the id is
 * held as a String, and the accessors only store and return values.
 */
package com.ixbevia.inclinometer.inclinometer.activity.model;

public class Sitesetup {
    int id;
    String selectsite;
    String sitename;
    /**
     * The borehole count is text, so callers must parse it. Because no field here has a default,
     * they must also handle null.
     */
    String noofboreholes;
    String operator;
    String newchangesite;
    /**
     * Creator and timestamp are stored exactly as given; nothing here fills them in automatically.
     */
    String sitesetup_created_by;
    String sitesetup_datetime;

    public String getSitesetup_created_by() {
        return sitesetup_created_by;
    }

    public void setSitesetup_created_by(String sitesetup_created_by) {
        this.sitesetup_created_by = sitesetup_created_by;
    }

    public String getSitesetup_datetime() {
        return sitesetup_datetime;
    }

    public void setSitesetup_datetime(String sitesetup_datetime) {
        this.sitesetup_datetime = sitesetup_datetime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNewchangesite() {
        return newchangesite;
    }

    public void setNewchangesite(String newchangesite) {
        this.newchangesite = newchangesite;
    }

    public String getSelectsite() {
        return selectsite;
    }

    public void setSelectsite(String selectsite) {
        this.selectsite = selectsite;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getNoofboreholes() {
        return noofboreholes;
    }

    public void setNoofboreholes(String noofboreholes) {
        this.noofboreholes = noofboreholes;
    }
}

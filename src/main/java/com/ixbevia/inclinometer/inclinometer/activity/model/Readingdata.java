/*
 * Carries one stored reading together with the values computed from it. The first group holds the
 * site and hole ids, reading number, A and B values, depth, top, bottom, interval, type, degree,
 * status and set number. A second group, suffixed _ana, holds depth, degree, the A and B 0 and 180
 * degree values, checksums, deviation, increment and cumulative results, and the site and borehole
 * names. Readings are carried as Strings, with "0.00" defaults for the computed results. Each
 * accessor simply stores or returns one field, with no checks and no effect on any other field.
 */
package com.ixbevia.inclinometer.inclinometer.activity.model;

import android.content.Context;

import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;

public class Readingdata {
    /**
     * Fields without an initializer start as 0 for the ints and null for the Strings; only fields
     * given an initializer below have non-null defaults.
     */
    int id;
    int idsite;
    int idaddhole;
    /**
     * readingnumber, avalue, bvalue and the depth, top, bottom and interval fields are Strings
     * with no default, so their getters return null until they are set.
     */
    String readingnumber;
    String avalue;
    String bvalue;
    String readingdepth;
    String readingtop;
    String readingbottom;
    String readinginterval;
    String readingtype;
    Context context;
    String reading_datetime;
    String reading_created_by;
    /**
     * These defaults mean that a Readingdata built without any setter calls reports reddegree "0",
     * status "Pending" and readingsetnumber 1, and a caller that never overrides them stores those
     * values as they are.
     */
    String reddegree="0";
    String status="Pending";
    int readingsetnumber=1;
    DatabaseHelper helper = new DatabaseHelper(context);
    /**
     * The _ana depth, degree and 0/180 degree strings start empty rather than null, so calling
     * String methods on an unset value returns a result instead of throwing a
     * NullPointerException.
     */
    String depth_ana="";
    String degree_ana="";
    String a_0degree="";
    String a_180degree="";
    String b_0degree="";
    String b_180degree="";
    /**
     * A plain int slot that defaults to 0; nothing here increments it, so it holds whatever the
     * last setDatacount_ana call stored.
     */
    int datacount_ana=0;

    /**
     * Kept apart from readingsetnumber; both start at 1 but are changed through different setters,
     * and neither setter updates the other.
     */
    int readingsetnumber_ana=1; //set number
    /**
     * The checksums start empty, while the eight deviation, increment, cumulative and absolute
     * cumulative results start at "0.00", so a row with no computed values still parses to zero
     * for those eight.
     */
    String CheksumA_ana="";
    String ChecksumB_ana="";
    String A_Devitionofpoint_ana="0.00";
    String B_Devitionofpoint_ana="0.00";
    String A_Incrementofdisp_ana="0.00";
    String B_Incrementofdisp_ana="0.00";
    String A_Cumulativedisp_ana="0.00";
    String B_Cumulativedisp_ana="0.00";
    /**
     * sitename_ana and boreholename_ana start empty and carry the names as text, alongside the
     * numeric ids above.
     */
    String sitename_ana="";
    String A_Cumulativedisp_ana_absolute="0.00";
    String B_Cumulativedisp_ana_absolute="0.00";
    String boreholename_ana="";

    public String getSitename_ana() {
        return sitename_ana;
    }

    public void setSitename_ana(String sitename_ana) {
        this.sitename_ana = sitename_ana;
    }

    public String getBoreholename_ana() {
        return boreholename_ana;
    }

    public void setBoreholename_ana(String boreholename_ana) {
        this.boreholename_ana = boreholename_ana;
    }

    public String getA_Cumulativedisp_ana_absolute() {
        return A_Cumulativedisp_ana_absolute;
    }

    public void setA_Cumulativedisp_ana_absolute(String a_Cumulativedisp_ana_absolute) {
        this.A_Cumulativedisp_ana_absolute = a_Cumulativedisp_ana_absolute;
    }

    public String getB_Cumulativedisp_ana_absolute() {
        return B_Cumulativedisp_ana_absolute;
    }

    public void setB_Cumulativedisp_ana_absolute(String b_Cumulativedisp_ana_absolute) {
        // The unqualified assignment relies on the parameter's lowercase b differing from the
        // field name; if both had the same name, the parameter would be assigned to itself and the
        // field would keep its old value.
        B_Cumulativedisp_ana_absolute = b_Cumulativedisp_ana_absolute;
    }

    public String getReddegree() {
        return reddegree;
    }

    public void setReddegree(String reddegree) {
        this.reddegree = reddegree;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getReadingsetnumber() {
        return readingsetnumber;
    }

    public void setReadingsetnumber(int readingsetnumber) {
        this.readingsetnumber = readingsetnumber;
    }

    public String getReading_created_by() {
        return reading_created_by;
    }

    public void setReading_created_by(String reading_created_by) {
        this.reading_created_by = reading_created_by;
    }

    public String getReading_datetime() {
        return reading_datetime;
    }

    public void setReading_datetime(String reading_datetime) {
        this.reading_datetime = reading_datetime;
    }

    public String getReadinginterval() {
        return readinginterval;
    }

    public void setReadinginterval(String readinginterval) {
        this.readinginterval = readinginterval;
    }

    public String getReadingtype() {
        return readingtype;
    }

    public void setReadingtype(String readingtype) {
        this.readingtype = readingtype;
    }

    public String getReadingnumber() {
        return readingnumber;
    }

    public void setReadingnumber(String readingnumber) {
        this.readingnumber = readingnumber;
    }

    public String getAvalue() {
        return avalue;
    }

    public void setAvalue(String avalue) {
        this.avalue = avalue;
    }

    public String getBvalue() {
        return bvalue;
    }

    public void setBvalue(String bvalue) {
        this.bvalue = bvalue;
    }

    public String getReadingdepth() {
        return readingdepth;
    }

    public void setReadingdepth(String readingdepth) {
        this.readingdepth = readingdepth;
    }

    public String getReadingtop() {
        return readingtop;
    }

    public void setReadingtop(String readingtop) {
        this.readingtop = readingtop;
    }

    public String getReadingbottom() {
        return readingbottom;
    }

    public void setReadingbottom(String readingbottom) {
        this.readingbottom = readingbottom;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdsite() {
        return idsite;
    }

    public void setIdsite(int idsite) {
        this.idsite = idsite;
    }

    public int getIdaddhole() {
        return idaddhole;
    }

    public void setIdaddhole(int idaddhole) {
        this.idaddhole = idaddhole;
    }

    public int getReadingsetnumber_ana() {
        return readingsetnumber_ana;
    }

    public void setReadingsetnumber_ana(int readingsetnumber_ana) {
        this.readingsetnumber_ana = readingsetnumber_ana;
    }

    public String getDepth_ana() {
        return depth_ana;
    }

    public void setDepth_ana(String depth_ana) {
        this.depth_ana = depth_ana;
    }

    public int getDatacount_ana() {
        return datacount_ana;
    }

    public void setDatacount_ana(int datacount_ana) {
        this.datacount_ana = datacount_ana;
    }

    public String getDegree_ana() {
        return degree_ana;
    }

    public void setDegree_ana(String degree_ana) {
        this.degree_ana = degree_ana;
    }

    public String getA_0degree() {
        return a_0degree;
    }

    public void setA_0degree(String a_0degree) {
        this.a_0degree = a_0degree;
    }

    public String getA_180degree() {
        return a_180degree;
    }

    public void setA_180degree(String a_180degree) {
        this.a_180degree = a_180degree;
    }

    public String getB_0degree() {
        return b_0degree;
    }

    public void setB_0degree(String b_0degree) {
        this.b_0degree = b_0degree;
    }

    public String getB_180degree() {
        return b_180degree;
    }

    public void setB_180degree(String b_180degree) {
        this.b_180degree = b_180degree;
    }

    public String getCheksumA_ana() {
        return CheksumA_ana;
    }

    public void setCheksumA_ana(String cheksumA_ana) {
        this.CheksumA_ana = cheksumA_ana;
    }

    public String getChecksumB_ana() {
        return ChecksumB_ana;
    }

    public void setChecksumB_ana(String checksumB_ana) {
        this.ChecksumB_ana = checksumB_ana;
    }

    public String getA_Devitionofpoint_ana() {
        return A_Devitionofpoint_ana;
    }

    public void setA_Devitionofpoint_ana(String a_Devitionofpoint_ana) {
        this.A_Devitionofpoint_ana = a_Devitionofpoint_ana;
    }

    public String getB_Devitionofpoint_ana() {
        return B_Devitionofpoint_ana;
    }

    public void setB_Devitionofpoint_ana(String b_Devitionofpoint_ana) {
        this.B_Devitionofpoint_ana = b_Devitionofpoint_ana;
    }

    public String getA_Incrementofdisp_ana() {
        return A_Incrementofdisp_ana;
    }

    public void setA_Incrementofdisp_ana(String a_Incrementofdisp_ana) {
        this.A_Incrementofdisp_ana = a_Incrementofdisp_ana;
    }

    public String getB_Incrementofdisp_ana() {
        return B_Incrementofdisp_ana;
    }

    public void setB_Incrementofdisp_ana(String b_Incrementofdisp_ana) {
        this.B_Incrementofdisp_ana = b_Incrementofdisp_ana;
    }

    public String getA_Cumulativedisp_ana() {
        return A_Cumulativedisp_ana;
    }

    public void setA_Cumulativedisp_ana(String a_Cumulativedisp_ana) {
        this.A_Cumulativedisp_ana = a_Cumulativedisp_ana;
    }

    public String getB_Cumulativedisp_ana() {
        return B_Cumulativedisp_ana;
    }

    public void setB_Cumulativedisp_ana(String b_Cumulativedisp_ana) {
        this.B_Cumulativedisp_ana = b_Cumulativedisp_ana;
    }
    /**
     * Declared among the methods but initialised with the other fields at construction, so it
     * reads 0 until setIssetnumber_status is called.
     */
    int issetnumber_status=0;

    public int getIssetnumber_status() {
        return issetnumber_status;
    }

    public void setIssetnumber_status(int issetnumber_status) {
        this.issetnumber_status = issetnumber_status;
    }
    /**
     * The only double field in the class; it starts at 0 and, unlike the String readings, needs no
     * parsing by callers.
     */
    double readingtakeon_db=0;

    public double getReadingtakeon_db() {
        return readingtakeon_db;
    }

    public void setReadingtakeon_db(double readingtakeon_db) {
        this.readingtakeon_db = readingtakeon_db;
    }
}

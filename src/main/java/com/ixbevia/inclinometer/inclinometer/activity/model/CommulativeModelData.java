/*
 * Holds one row of derived results for a set number, date-time and depth. For both A and B it
 * keeps a deviation, an increment, a cumulative value and an absolute cumulative value. Every
 * result is a preformatted String defaulting to "0.00", so an unset result still parses to zero.
 * The set number defaults to 1, and the date-time and depth default to empty strings. Accessors
 * only store and return values.
 */
package com.ixbevia.inclinometer.inclinometer.activity.model;

public class CommulativeModelData {
    /**
     * Starts at 1, not 0, so a row built without calling the setter belongs to the first set.
     */
    int readingsetnumber_ana=1; //set number
    String ReadingDateTime="";
    String depth_ana="";
    /**
     * Two-decimal text by default; the setters do not reformat, so a value stored as "1.5" or
     * "1.2345" comes back exactly as given.
     */
    String A_Devitionofpoint_ana="0.00";
    String B_Devitionofpoint_ana="0.00";
    String A_Incrementofdisp_ana="0.00";
    String B_Incrementofdisp_ana="0.00";
    String A_Cumulativedisp_ana="0.00";
    String B_Cumulativedisp_ana="0.00";
    /**
     * The _absolute pair is kept apart from A_ and B_Cumulativedisp_ana; setting one never updates
     * the other.
     */
    String A_Cumulativedisp_ana_absolute="0.00";
    String B_Cumulativedisp_ana_absolute="0.00";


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
        // The unqualified assignment works because the parameter name starts with a lowercase
        // letter; the ReadingDateTime setter relies on the same case difference.
        B_Cumulativedisp_ana_absolute = b_Cumulativedisp_ana_absolute;
    }

    public String getReadingDateTime() {
        return ReadingDateTime;
    }

    public void setReadingDateTime(String readingDateTime) {
        ReadingDateTime = readingDateTime;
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
}

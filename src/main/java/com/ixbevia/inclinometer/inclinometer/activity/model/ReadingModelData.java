/*
 * Holds one depth's readings for a set: the A and B values at 0 and 180 degrees, an A and B
 * checksum, the depth, the set number and a date-time. Every value is a String except the int set
 * number, and the accessors store and return values unchanged.
 */
package com.ixbevia.inclinometer.inclinometer.activity.model;

public class ReadingModelData {
    /**
     * Every String field starts empty rather than "0.00" as in the cumulative rows, so a caller
     * reading an unset value gets an empty string that it must handle before parsing.
     */
    String A_0degree="";
    String B_0degree="";
    String A_180degree="";
    String B_180degree="";

    String CheksumA_ana="";
    String ChecksumB_ana="";
    String Depth_ana="";

    /**
     * Defaults to 0, unlike the set numbers in the cumulative and reading-record classes, which
     * start at 1.
     */
    int Readingsetnumber_ana=0;
    String ReadingDateTime="";

    public String getReadingDateTime() {
        return ReadingDateTime;
    }

    public void setReadingDateTime(String readingDateTime) {
        ReadingDateTime = readingDateTime;
    }

    public int getReadingsetnumber_ana() {
        return Readingsetnumber_ana;
    }

    public void setReadingsetnumber_ana(int readingsetnumber_ana) {
        Readingsetnumber_ana = readingsetnumber_ana;
    }

    public String getA_0degree() {
        return A_0degree;
    }

    public void setA_0degree(String a_0degree) {
        this.A_0degree = a_0degree;
    }

    public String getB_0degree() {
        return B_0degree;
    }

    public void setB_0degree(String b_0degree) {
        this.B_0degree = b_0degree;
    }

    public String getA_180degree() {
        return A_180degree;
    }

    public void setA_180degree(String a_180degree) {
        this.A_180degree = a_180degree;
    }

    public String getB_180degree() {
        return B_180degree;
    }

    public void setB_180degree(String b_180degree) {
        this.B_180degree = b_180degree;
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

    public String getDepth_ana() {
        return Depth_ana;
    }

    public void setDepth_ana(String depth_ana) {
        this.Depth_ana = depth_ana;
    }
}

/*
 * Carries one hole record: its own id, the ids linking it to a site and a hole, its name, top and
 * bottom depth, interval, units, descriptions, memo, creator, timestamp and reading, plus three
 * reading-status strings. Depths, interval and timestamp are kept as text, so callers parse them
 * themselves. Every accessor copies a value in or out with no validation, null check or
 * conversion.
 */
package com.ixbevia.inclinometer.inclinometer.activity.model;

public class Addhole {
    /**
     * id and idaddhole are separate ints, and setId and setIdaddhole each touch only their own
     * field, so a caller must set the one it later reads. String fields without an initializer
     * stay null, and the ints stay 0, until set, so their getters can return null.
     */
    int id;
    int idsite;
    int idaddhole;
    String holename;
    /**
     * Both depths are free text; nothing here checks that they are numeric or that bottom lies
     * below top.
     */
    String bottomdepth;
    String topdepth;
    String interval;
    String units;
    String descriptions;
    String aomemo;
    String addhole_created_by;
    String addhole_datetime;
    /**
     * Stored as given, independent of the three status fields below; setting it does not change
     * any status.
     */
    String reading;
    /**
     * Each of the three statuses starts as "Pending" and changes only through its own setter, so a
     * freshly built Addhole returns "Pending" from all three getters until a caller sets
     * otherwise.
     */
    String status_borehole_reading="Pending";
    String status_borehole_reading_0d="Pending";
    String status_borehole_reading_180d="Pending";

    public String getStatus_borehole_reading() {
        return status_borehole_reading;
    }

    public void setStatus_borehole_reading(String status_borehole_reading) {
        this.status_borehole_reading = status_borehole_reading;
    }

    public String getStatus_borehole_reading_0d() {
        return status_borehole_reading_0d;
    }

    public void setStatus_borehole_reading_0d(String status_borehole_reading_0d) {
        this.status_borehole_reading_0d = status_borehole_reading_0d;
    }

    public String getStatus_borehole_reading_180d() {
        return status_borehole_reading_180d;
    }

    public void setStatus_borehole_reading_180d(String status_borehole_reading_180d) {
        this.status_borehole_reading_180d = status_borehole_reading_180d;
    }

    public int getIdaddhole() {
        return idaddhole;
    }

    public void setIdaddhole(int idaddhole) {
        this.idaddhole = idaddhole;
    }

    public String getAddhole_created_by() {
        return addhole_created_by;
    }

    public void setAddhole_created_by(String addhole_created_by) {
        this.addhole_created_by = addhole_created_by;
    }

    public String getAddhole_datetime() {
        return addhole_datetime;
    }

    public void setAddhole_datetime(String addhole_datetime) {
        this.addhole_datetime = addhole_datetime;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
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

    public String getHolename() {
        return holename;
    }

    public void setHolename(String holename) {
        this.holename = holename;
    }

    public String getBottomdepth() {
        return bottomdepth;
    }

    public void setBottomdepth(String bottomdepth) {
        this.bottomdepth = bottomdepth;
    }

    public String getTopdepth() {
        return topdepth;
    }

    public void setTopdepth(String topdepth) {
        this.topdepth = topdepth;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getAomemo() {
        return aomemo;
    }

    public void setAomemo(String aomemo) {
        this.aomemo = aomemo;
    }
}

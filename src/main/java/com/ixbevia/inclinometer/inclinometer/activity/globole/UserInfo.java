/*
 * Process-wide session state held in static fields: the logged-in role, Bluetooth flags, battery
 * text, and the selected site, hole and edit id. The getters and setters only read and write those
 * same fields. A value set anywhere is seen everywhere until it is changed or the process ends.
 */
package com.ixbevia.inclinometer.inclinometer.activity.globole;

public class UserInfo {
    public static String username = "";
    public static boolean isblutoothConnected = false;
    public static boolean isAdminUserbluetooth = false;
    public static int is_noof_borehole = 0;
    /**
     * Starts as null, as do isoperator and issitename, while most other string fields start empty.
     */
    public static String noofborehole;

    public static int getIs_noof_borehole() {
        return is_noof_borehole;
    }

    public static void setIs_noof_borehole(int is_noof_borehole) {
        UserInfo.is_noof_borehole = is_noof_borehole;
    }

    public static String getNoofborehole() {
        return noofborehole;
    }

    public static void setNoofborehole(String noofborehole) {
        UserInfo.noofborehole = noofborehole;
    }

    public static String isoperator;
    public static String issiteviablotoothreading = "";

    public static String getIsoperator() {
        return isoperator;
    }

    public static void setIsoperator(String isoperator) {
        UserInfo.isoperator = isoperator;
    }

    public static String issitename;

    public static String getIssitename() {
        return issitename;
    }

    public static void setIssitename(String issitename) {
        UserInfo.issitename = issitename;
    }

    public static String spinner_hole_name = "";
    public static String battery_percentage = "";
    public static int spinner_hole_ID = 0;
    public static String sitename = "";
    /**
     * Separate from sitename above; the two names differ only in case.
     */
    public static String Sitename = "";
    public static String noofhole = "";
    public static String cityname = "";
    public static int siteid = 0;

    public static int bottomdepth = 0;
    public static String getBattery_percentage() {
        return battery_percentage;
    }

    public static void setBattery_percentage(String battery_percentage) {
        UserInfo.battery_percentage = battery_percentage;
    }


    public static int editid =0;

    public static int getEditid() {
        return editid;
    }

    public static void setEditid(int editid) {
        UserInfo.editid = editid;
    }

    /**
     * Set to "admin" or "user" by the login screens when a password matches.
     */
    public static String dash_admin_user = "";

    public static String id = "";

}

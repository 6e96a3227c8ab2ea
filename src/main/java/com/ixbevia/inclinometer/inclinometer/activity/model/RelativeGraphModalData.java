/*
 * Holds one plotting point for each of two series, A and B, each an X/Y double pair with an int
 * set number. All of them default to zero, so an unset series reads as (0, 0) in set 0.
 */
package com.ixbevia.inclinometer.inclinometer.activity.model;

public class RelativeGraphModalData {
    double Relative_X_A = 0;
    double Relative_Y_A = 0;
    int set_no_a=0;

    double Relative_X_B = 0;
    double Relative_Y_B = 0;
    int set_no_b=0;

    public double getRelative_X_B() {
        return Relative_X_B;
    }

    /**
     * The setter parameters differ from the fields only in the case of their first letter, which
     * lets these unqualified assignments reach the fields.
     */
    public void setRelative_X_B(double relative_X_B) {
        Relative_X_B = relative_X_B;
    }

    public double getRelative_Y_B() {
        return Relative_Y_B;
    }

    public void setRelative_Y_B(double relative_Y_B) {
        Relative_Y_B = relative_Y_B;
    }

    public int getSet_no_b() {
        return set_no_b;
    }

    public void setSet_no_b(int set_no_b) {
        this.set_no_b = set_no_b;
    }

    public double getRelative_X_A() {
        return Relative_X_A;
    }

    public void setRelative_X_A(double relative_X_A) {
        Relative_X_A = relative_X_A;
    }

    public double getRelative_Y_A() {
        return Relative_Y_A;
    }

    public void setRelative_Y_A(double relative_Y_A) {
        Relative_Y_A = relative_Y_A;
    }

    public int getSet_no_a() {
        return set_no_a;
    }

    public void setSet_no_a(int set_no_a) {
        this.set_no_a = set_no_a;
    }
}

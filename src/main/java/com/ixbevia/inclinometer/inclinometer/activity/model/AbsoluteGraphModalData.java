/*
 * Holds one plotting point for each of two series, A and B, each an X/Y pair of doubles plus an
 * int set number, with plain getters and setters and no checks. All six values start at zero, so
 * an unset series reads as (0, 0) in set 0.
 */
package com.ixbevia.inclinometer.inclinometer.activity.model;

public class AbsoluteGraphModalData {
    double Absolute_X_A = 0;
    double Absolute_Y_A = 0;
    int set_no_a=0;

    double Absolute_X_B = 0;
    double Absolute_Y_B = 0;
    int set_no_b=0;

    public double getAbsolute_X_A() {
        return Absolute_X_A;
    }

    /**
     * Each parameter differs from its field only in the case of the first letter, which is why the
     * unqualified assignment reaches the field; giving them the same name would turn it into a
     * self-assignment.
     */
    public void setAbsolute_X_A(double absolute_X_A) {
        Absolute_X_A = absolute_X_A;
    }

    public double getAbsolute_Y_A() {
        return Absolute_Y_A;
    }

    public void setAbsolute_Y_A(double absolute_Y_A) {
        Absolute_Y_A = absolute_Y_A;
    }

    public int getSet_no_a() {
        return set_no_a;
    }

    public void setSet_no_a(int set_no_a) {
        this.set_no_a = set_no_a;
    }

    public double getAbsolute_X_B() {
        return Absolute_X_B;
    }

    public void setAbsolute_X_B(double absolute_X_B) {
        Absolute_X_B = absolute_X_B;
    }

    public double getAbsolute_Y_B() {
        return Absolute_Y_B;
    }

    public void setAbsolute_Y_B(double absolute_Y_B) {
        Absolute_Y_B = absolute_Y_B;
    }

    public int getSet_no_b() {
        return set_no_b;
    }

    public void setSet_no_b(int set_no_b) {
        this.set_no_b = set_no_b;
    }
}

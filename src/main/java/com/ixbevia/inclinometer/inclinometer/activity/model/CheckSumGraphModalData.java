/*
 * Holds two plotting points: one in the plain X, Y and set_no fields and one in the fields
 * suffixed OneEightyDegree. Each is an X/Y double pair with an int set number, and all start at
 * zero.
 */
package com.ixbevia.inclinometer.inclinometer.activity.model;

public class CheckSumGraphModalData {
    double X = 0;
    double Y = 0;
    int set_no=0;

    double X_OneEightyDegree = 0;
    double Y_OneEightyDegree = 0;
    int set_no_OneEightyDegree=0;

    public double getX_OneEightyDegree() {
        return X_OneEightyDegree;
    }

    /**
     * The parameters differ from the fields only by case, which lets these unqualified assignments
     * reach the fields.
     */
    public void setX_OneEightyDegree(double x_OneEightyDegree) {
        X_OneEightyDegree = x_OneEightyDegree;
    }

    public double getY_OneEightyDegree() {
        return Y_OneEightyDegree;
    }

    public void setY_OneEightyDegree(double y_OneEightyDegree) {
        Y_OneEightyDegree = y_OneEightyDegree;
    }

    public int getSet_no_OneEightyDegree() {
        return set_no_OneEightyDegree;
    }

    public void setSet_no_OneEightyDegree(int set_no_OneEightyDegree) {
        this.set_no_OneEightyDegree = set_no_OneEightyDegree;
    }

    public double getX() {
        return X;
    }

    public void setX(double x) {
        X = x;
    }

    public double getY() {
        return Y;
    }

    public void setY(double y) {
        Y = y;
    }

    public int getSet_no() {
        return set_no;
    }

    public void setSet_no(int set_no) {
        this.set_no = set_no;
    }
}

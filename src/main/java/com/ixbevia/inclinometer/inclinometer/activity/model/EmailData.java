package com.ixbevia.inclinometer.inclinometer.activity.model;

/**
 * One row of a mail list: a stored e-mail address, or a file offered as an attachment (its name and
 * its full path).
 */
public class EmailData {
    int id;
    String email;
    String email_filename;
    String email_directoreypath;

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail_filename() {
        return email_filename;
    }

    public void setEmail_filename(String email_filename) {
        this.email_filename = email_filename;
    }

    public String getEmail_directoreypath() {
        return email_directoreypath;
    }

    public void setEmail_directoreypath(String email_directoreypath) {
        this.email_directoreypath = email_directoreypath;
    }
}

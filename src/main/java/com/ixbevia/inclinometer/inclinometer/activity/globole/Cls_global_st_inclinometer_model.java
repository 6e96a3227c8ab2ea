/*
 * Holds one shared instance each of the hole, site setup and reading models in static fields. They
 * are created when the class loads, so every user of these fields works on the same objects for
 * the life of the process.
 */
package com.ixbevia.inclinometer.inclinometer.activity.globole;

import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;
import com.ixbevia.inclinometer.inclinometer.activity.model.Sitesetup;

public class Cls_global_st_inclinometer_model
{
    public static Addhole addhole= new Addhole();
    public static Sitesetup sitesetup = new Sitesetup();
    public static Readingdata readingdata = new Readingdata();


}

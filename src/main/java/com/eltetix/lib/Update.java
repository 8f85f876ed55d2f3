/*
 * Static fields holding one update offer for the whole app; Utils.Rate opens its Url.
 */
package com.eltetix.lib;

public class Update {
    public static String Url = "";
    public static String Title = "";
    public static String Message = "";
    public static String Version = "";
    public static boolean Force;
}

/*
 * Static lists shared by the screens: every loaded entry, the subset the list currently shows
 * (filled by Search, read by AbsAdapter), and the other-app entries. Init empties all three.
 */
package com.eltetix.lib;

import com.eltetix.model.AbsObject;
import com.eltetix.model.OtherAppObject;

import java.util.ArrayList;

public class Data {
    public static ArrayList<AbsObject> ObjectList = new ArrayList<>();
    public static ArrayList<AbsObject> FilteredObjectList = new ArrayList<>();
    public static ArrayList<OtherAppObject> OtherAppList = new ArrayList<>();

    public static void Init() {
        ObjectList.clear();
        FilteredObjectList.clear();
        OtherAppList.clear();
    }
}

/*
 * Entry for another app, kept in Data.OtherAppList, that adds a type, icon, link and detail text
 * to the inherited id and name. The constructor takes Name third.
 */
package com.eltetix.model;

public class OtherAppObject extends AbsObject {
    public int Type;
    public String Icon;
    public String Url;
    public String Detail;

    public OtherAppObject(int Id, int Type, String Name, String Icon, String Url, String Detail) {
        this.Id = Id;
        this.Type = Type;
        this.Name = Name;
        this.Icon = Icon;
        this.Url = Url;
        this.Detail = Detail;
    }
}

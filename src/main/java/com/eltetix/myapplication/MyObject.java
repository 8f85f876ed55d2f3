/*
 * Holds one list entry: its id, its name, the page or link it opens, an icon address, and whether
 * it is an ad.
 */
package com.eltetix.myapplication;

import com.eltetix.lib.Utils;
import com.eltetix.model.AbsObject;

public class MyObject extends AbsObject {
    public String Html;
    public String Icon;
    public boolean IsAds;

    public MyObject(int Id, String Name, String Path, String Html, String Icon, boolean IsAds) {
        this.Id = Id;
        this.Name = Name;
        this.IsAds = IsAds;
        // Ads keep their link as given. Topics build Utils.URL plus Path/Html.html, so path
        // Secrets with Html intro gives Secrets/intro.html.
        if (IsAds) {
            this.Html = Html;
        } else {
            this.Html = Utils.URL + Path + "/" + Html + ".html";
        }
        this.Icon = Icon;
    }
}

/*
 * One ad network's settings: banner and interstitial unit ids, one index per ad kind, and a name.
 * The constructor only copies its arguments and takes Name last.
 */
package com.eltetix.model;

public class AdsObject extends AbsObject {
    public String BannerId;
    public String InterstitialId;
    public int BannerIndex;
    public int InterstitialIndex;

    public AdsObject(int Id, String BannerId, String InterstitialId, int BannerIndex, int InterstitialIndex, String Name) {
        this.Id = Id;
        this.BannerId = BannerId;
        this.InterstitialId = InterstitialId;
        this.BannerIndex = BannerIndex;
        this.InterstitialIndex = InterstitialIndex;
        this.Name = Name;
    }
}

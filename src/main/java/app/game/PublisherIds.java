/*
 * Supplies two fixed ad unit id strings to AdController, one for banners and one for
 * interstitials.
 */
package app.game;

import app.ads.AdController;

public class PublisherIds extends AdController.AdUnitIds {

    @Override
    public String bannerAdUnitId() {
        return "YOUR_AD_UNIT_ID_1";
    }

    @Override
    public String interstitialAdUnitId() {
        return "YOUR_AD_UNIT_ID_2";
    }

}

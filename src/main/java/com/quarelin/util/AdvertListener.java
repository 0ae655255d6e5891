package com.quarelin.util;

/**
 * Receives a join tap from a campaign row with the advert's id.
 */
public interface AdvertListener {
    void joinCampaign(int advertId);
}

/*
 * Static FAQ screen: it reuses the shared recycler layout, hides its ad banner, and fills the list
 * with a fixed array of question and answer pairs through FaqAdapter. Views are reached through a
 * lazy per-id cache that is emptied in onDestroyView(), so a rebuilt view is searched afresh. All
 * binding happens once, in onViewCreated().
 */
package com.quarelin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.quarelin.AppResourceIds;
import com.quarelin.R;
import com.quarelin.adapter.FaqAdapter;
import com.quarelin.model.Faq;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Holds no data of its own beyond the view cache; the FAQ text is rebuilt each time the view is
 * created.
 */
public final class FaqFragment extends Fragment {

    /**
     * Maps a boxed view id to the view found in the current hierarchy. It exists only between the
     * first lookup and onDestroyView().
     */
    private HashMap viewCache;

    // Looks a view up by id once and keeps it for later calls.
    private View findCachedView(int i) {
        // Created on first use, so a fragment whose views are never looked up allocates no map.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Ids are boxed to Integer keys, so a given id always reaches the same entry.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A stored null also lands here, so an id missing from the layout is searched again on
        // each call instead of being remembered as absent.
        if (view == null) {
            View rootView = getView();
            // The callers below cast the result and use it at once, so they depend on getView() giving a
            // view by then. A null here is not cached.
            if (rootView == null) {
                return null;
            }
            // findViewById() returns null when the id is not in the inflated layout; that null is
            // put in the map but counts as a miss next time.
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The same layout as the campaign list is used, which is why it holds an ad banner and a
        // progress bar besides the list. attachToRoot is false because the fragment manager adds
        // the view itself.
        return layoutInflater.inflate(R.layout.fragment_recycler, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AdView adView = (AdView) findCachedView(AppResourceIds.ViewIds.adView);
        // GONE: the ad is neither shown nor given space, unlike INVISIBLE, which would
        // keep its gap.
        adView.setVisibility(View.GONE);
        // A RecyclerView shows no items until it has a layout manager, so this is set before the
        // adapter below. LinearLayoutManager gives a vertical list by default.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The first lookup of the list id stores the view in the cache.
        RecyclerView recyclerView = (RecyclerView) findCachedView(AppResourceIds.ViewIds.recycler_view);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) linearLayoutManager);
        Faq[] faqArr = {
                new Faq("What are the minimum qualifications required to become a driver?",
                        "You need a valid driving license with a clean driving record\n\nYou need a valid Indian bank account and PAN card\n\nYou have to own or drive a car that has been registered on or after the year 2007 with a valid insurance policy "),
                new Faq("What condition does my vehicle need to be in?",
                        "Driver\u2019s vehicle must be in a clean condition with minimal body damage. This is to ensure that we are able to correctly wrap the advertisements on your vehicle and there is no damage to your vehicle\u2019s paint in the process. "),
                new Faq("Do I have to pay anything to get started? ",
                        "No \u2013 there is no cost involved for car owners. Instead Roadwrap Media pays you to place ads on your car. "),
                new Faq("How do I register as a driver on Roadwrap Media? ",
                        "It is really simple - you must have a valid driving license, own a car and be willing to have a vinyl advertisement be wrapped on the exterior of your car for the duration of the campaign. If you meet these basic requirements, you may register to become a driver on www.roadwrap.example or on the Roadwrap Media App that is available in the Google Play Store. As campaigns that suit your requirements become available, we will let you know and you may choose to register for any campaign that you like. "),
                new Faq("I have signed-up as a driver, however I cannot see any campaigns to register for in the Browse Campaigns section of the website or my mobile application. ",
                        "Availability of campaigns depends purely on our advertisers based on their requirements. As soon as any campaign becomes available, you will be informed of the same and you will be able to register for available campaigns on the website as well as the mobile application. "),
                new Faq("Can I choose what advertisements are put on my car once I sign up? ",
                        "Yes, you have full freedom to browse through and register for only those campaigns you like. You will also be able to preview the artwork so you will know what will go on your car. Campaign durations may range from one month to several months and you will have this information before you select a campaign. Once you are part of a campaign, you must however keep the wrapping on your car for the entire length of the campaign in order to be eligible for payments."),
                new Faq("How is the car wrapping and unwrapping done? Is it safe for my car? ",
                        "You will be required to visit our wrapping partner to get your car wrapped and unwrapped as instructed by us when the time comes. We use high quality wrapping material and have partnered with a well renowned car wrapping company to ensure that that there is no damage done to your car. "),
                new Faq("Does the vinyl wrap around my car affect my car insurance? ",
                        "The payments made by Roadwrap Media to car owners / drivers are used for car maintenance and car-related expenditures, primarily fuel costs. Since payments from Roadwrap Media are to be used for such expenses there should be no impact on your insurance.\n\nHowever we recommend that all drivers have a comprehensive car insurance policy in place, and if required they may check specific terms and conditions with their insurers as policies may differ. "),
                new Faq("As a driver, how much do I get paid? ",
                        "You earn based on the amount you drive. To be eligible for a campaign you must drive a minimum of 200 KMs a month (28 day period), or 50 KMs a week on average.\n\nThe maximum you can earn in a month is INR 4000 (for doors only wrapping), and INR 5000 (for doors & front+back wrapping). In order to earn the maximum amount you would be driving 700 or more KMs a month. "),
                new Faq("How are payments made to the driver? ",
                        "As part of the registration process you must give your bank account details - all payments will be made to the account you specify.\n\nWhen you participate in a campaign, you need to make sure that you have the Roadwrap Media mobile app downloaded. Since the App is the only way of recording your travel, you must ensure you \u201cstart\u201d your trip in the App every time you get in the car, and \u201cstop\u201d the trip when you exit your car. We record the KMs you have driven per trip and pay you at the end of each month based on this. You may also view all your past payments and travel details in the Driver Dashboard.\n"),
                new Faq("How do we as advertisers execute a campaign on Roadwrap Media? ",
                        "Once you sign up as an advertiser, you will have access to your Advertiser Dashboard. To build a campaign, you must use Roadwrap Media's Campaign Builder. When you have submitted your campaign requirements, a Roadwrap Media representative will review this and approve the campaign to be listed on the Browse Campaigns sections of Roadwrap Media\u2019s website and mobile application for drivers to register. Once the required number of drivers are met, their cars will be wrapped in your brand artwork and the campaign will begin on a start date specified by you for the duration that you have chosen. "),
                new Faq("What is the key information required from an advertiser to submit a campaign?\n",
                        "The key details you would have to submit are:\n\nBasic Campaign details: Here you need to select the number of cars you\u2019d like to participate in your campaign, the length of your campaign, your campaign objective and other such basic details.\n\nCampaign Locations details: In addition to the city you are doing the campaign in, you may also give us preferred areas of focus within the city, and we can match you with drivers frequenting those areas the most.\n\nCampaign Artwork: This is the actual creative for the campaign that will be printed and applied on the car as vinyl wraps. The specifications on the formats and requirements for this are available on the campaign builder. "),
                new Faq("How long does it take Roadwrap Media to get a campaign on the road ? ",
                        "This depends on how quickly the number of required drivers sign up for your campaign. Once your artwork and campaign requirements are finalized, we should be able to get the required number of cars within two weeks. "),
                new Faq("How much does it cost to run a campaign with Roadwrap Media? What is the payment process for a advertiser? ",
                        "The cost of a campaign will depend on several factors such as # of cars, duration of campaign, and wrapping style. Please contact us through the Campaign Planner or email us at info@roadwrap.example\n\nOnce your campaign is approved and ready to be listed on our platform, you are required to submit 30% of campaign cost. Once the required number of cars have registered for your campaign, the remaining 70% must be submitted before we get the cars wrapped in your artwork. Payments can be made via check or bank transfer. Please find payment details in the Payments section of your dashboard. "),
                new Faq("How do advertisers track their campaign progress? ",
                        "The Roadwrap Media Advertiser Dashboard provides you with all kinds of metrics and real-time analytics that lets you track all drivers in your campaign. Once you have a campaign active with Roadwrap Media, you will be able to see the following:\n\nCampaign Real Time: In this section, you will be able to track all the cars in real time as they drive around the city with your campaign artwork on their cars.\n\nCampaign Impressions Gained: In this section, you will be able to see the impressions gained by your cars, broken down by locations within a city as well.\n\nCampaign KMs Driven: In this section, you will be able to see the number of KMs your cars have driven, broken down by locations within a city as well.\n\nYour very own Roadwrap Media dashboard acts as a powerful tool to assess your campaign\u2019s reach and plan future campaigns.")
        };
        // Same id as recyclerView above, so this lookup is a cache hit and returns the same view.
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(AppResourceIds.ViewIds.recycler_view);
        // Arrays.asList gives a fixed-size view backed by the array; copying it into an ArrayList
        // gives the adapter a separate, resizable list in the same order.
        recyclerView2.setAdapter(new FaqAdapter(new ArrayList((Collection) java.util.Arrays.asList(faqArr))));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was destroyed before any lookup created the map. After
        // clearing, the next view's lookups search the new hierarchy.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}

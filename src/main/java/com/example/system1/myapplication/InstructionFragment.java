package com.example.system1.myapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.system1.myapplication.utils.Utils;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Shows the instruction page: a title, nine ad slots and one HTML link. Each view creation also
 * advances a stored counter that opens the rating dialog every fifth time.
 */
public class InstructionFragment extends Fragment implements View.OnClickListener {

    AdView adView;
    TextView toolbar_title;
    Toolbar toolbar;
    TextView link1;
    AdService adService = new AdService();
    int rc = 0;
    public InstructionFragment() {

    }

    //rating
    private void SavePreferences(String key, int value) {

        // Each key gets its own preferences file named after the key. loadPreferences must pass
        // the same key to read the value back. commit writes synchronously, so the next read sees
        // the new count.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(key, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private int loadPreferences(String key) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(key, Context.MODE_PRIVATE);
        // Returns 0 when nothing is stored yet, which starts the rating cycle.
        return sharedPreferences.getInt(key, 0);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_instruction, container, false);



        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        // The title is looked up in the host activity, not in root. The activity layout must
        // contain toolbar_title, or setText gets a null view.
        toolbar_title = (TextView) getActivity().findViewById(R.id.toolbar_title);
        toolbar_title.setText("New Jio Plans");

        //rating
        rc = loadPreferences("rc");

                    // The counter stays in 0..4. A first run reads 0 and saves 1. The fifth
                    // creation reads 4, saves 0 and shows RateDialog, so the cycle repeats every
                    // five views. A stored value above 4 matches neither branch and is left
                    // unchanged.
                    if (rc <=3)
                    {   rc++;
                        SavePreferences("rc", rc);
                    }
                    else if(rc==4)
                    {

                        rc=0;
                        SavePreferences("rc",rc);

                        Utils utils = new Utils(getActivity());
                        utils.RateDialog();


                    }


        // The field is reused for every slot, so afterwards it refers only to the last ad view.
        // Each view is added to its container before loadAd, and the earlier views stay reachable
        // only through their containers.
        adView = new AdView(getContext(), getString(R.string.rect_facebook), AdSize.RECTANGLE_HEIGHT_250);


        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) root.findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        adView.loadAd();

        adView = new AdView(getContext(), getString(R.string.banner_facebook), AdSize.BANNER_HEIGHT_50);


        // Find the Ad Container
        LinearLayout adContainer2 = (LinearLayout) root.findViewById(R.id.banner_container2);
        // Add the ad view to your activity layout
        adContainer2.addView(adView);
        adView.loadAd();

        adView = new AdView(getContext(), getString(R.string.banner_facebook), AdSize.BANNER_HEIGHT_50);


        // Find the Ad Container
        LinearLayout adContainer3 = (LinearLayout) root.findViewById(R.id.banner_container3);
        // Add the ad view to your activity layout
        adContainer3.addView(adView);
        adView.loadAd();
        
        adView = new AdView(getContext(), getString(R.string.banner_facebook), AdSize.BANNER_HEIGHT_50);

        AdSettings.clearTestDevices();
        // Find the Ad Container
        LinearLayout adContainer4 = (LinearLayout) root.findViewById(R.id.banner_container4);
        // Add the ad view to your activity layout
        adContainer4.addView(adView);
        adView.loadAd();

        adView = new AdView(getContext(), getString(R.string.banner_facebook), AdSize.BANNER_HEIGHT_50);


        // Find the Ad Container
        LinearLayout adContainer5 = (LinearLayout) root.findViewById(R.id.banner_container5);
        // Add the ad view to your activity layout
        adContainer5.addView(adView);
        adView.loadAd();

        adView = new AdView(getContext(), getString(R.string.banner_facebook), AdSize.BANNER_HEIGHT_50);

        AdSettings.clearTestDevices();
        // Find the Ad Container
        LinearLayout adContainer6 = (LinearLayout) root.findViewById(R.id.banner_container6);
        // Add the ad view to your activity layout
        adContainer6.addView(adView);
        adView.loadAd();

        adView = new AdView(getContext(), getString(R.string.banner_facebook), AdSize.BANNER_HEIGHT_50);


        // Find the Ad Container
        LinearLayout adContainer7 = (LinearLayout) root.findViewById(R.id.banner_container7);
        // Add the ad view to your activity layout
        adContainer7.addView(adView);
        adView.loadAd();
        
        adView = new AdView(getContext(), getString(R.string.rect_facebook), AdSize.RECTANGLE_HEIGHT_250);

        // Find the Ad Container
        LinearLayout adContainer8 = (LinearLayout) root.findViewById(R.id.banner_container8);
        // Add the ad view to your activity layout
        adContainer8.addView(adView);
        adView.loadAd();

        adView = new AdView(getContext(), getString(R.string.banner_facebook), AdSize.BANNER_HEIGHT_90);

        AdSettings.clearTestDevices();
        // Find the Ad Container
        LinearLayout adContainer9 = (LinearLayout) root.findViewById(R.id.banner_container9);
        // Add the ad view to your activity layout
        adContainer9.addView(adView);
        adView.loadAd();

        link1 = (TextView)root.findViewById(R.id.link1);
        link1.setOnClickListener(this);
        link1.setClickable(true);
        // LinkMovementMethod makes the anchor in the HTML text respond to taps.
        link1.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "To Set Caller Tune 100% FREE <a href='https://play.google.com/store/apps/details?id=com.mojave.set.callertune'>Click Here</a>";
        // fromHtml turns the anchor into a clickable span and shows only its text.
        link1.setText(Html.fromHtml(text));
        return root;
    }

    /**
     * Does nothing. Taps on link1 are handled by the link span.
     */
    @Override
    public void onClick(View view) {


    }
}

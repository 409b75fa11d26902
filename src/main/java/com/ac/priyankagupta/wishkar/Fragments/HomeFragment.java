/*
 * Builds the home screen list. onCreateView inflates the layout, sets up a vertical RecyclerView,
 * starts the Mobile Ads SDK and loads a banner. It then turns the parallel arrays in MyData into
 * DataModel rows and hands them to CustomAdapter. Each row takes its name, id and drawable from
 * MyData at the same index, plus a background color and an image color from two local palettes
 * that repeat six colors. The list, adapter and RecyclerView are kept in static fields, so every
 * new view made by any instance replaces what earlier ones stored.
 */
package com.ac.priyankagupta.wishkar.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.priyankagupta.wishkar.Adapters.CustomAdapter;
import com.ac.priyankagupta.wishkar.Core.MyData;
import com.ac.priyankagupta.wishkar.DataModels.DataModel;
import com.ac.priyankagupta.wishkar.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

/**HomeFragment is main fragment which interact with Custom
 * Adapter and Data models class*/
public class HomeFragment extends  Fragment {

    /**
     * Static, so shared by every HomeFragment instance; each call to onCreateView overwrites it
     * with the newest view.
     */
    private static RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private static CustomAdapter adapter;
    /**
     * Rebuilt from scratch on every onCreateView, so rows never pile up when the view is
     * recreated.
     */
    private static ArrayList<DataModel> data;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());

        // Background palette of 28 entries cycling through colors one to six, so entry i is color
        // number i mod 6; for example i = 7 gives two. Its length caps how many MyData rows can be
        // shown: an index of 28 or more throws ArrayIndexOutOfBoundsException in the loop below.
        int color[] = {getActivity().getResources().getColor(R.color.one), getActivity().getResources().getColor(R.color.two), getActivity().getResources().getColor(R.color.three), getActivity().getResources().getColor(R.color.four), getActivity().getResources().getColor(R.color.five),getActivity().getResources().getColor(R.color.six),
                getActivity().getResources().getColor(R.color.one), getActivity().getResources().getColor(R.color.two), getActivity().getResources().getColor(R.color.three), getActivity().getResources().getColor(R.color.four), getActivity().getResources().getColor(R.color.five),getActivity().getResources().getColor(R.color.six),
                getActivity().getResources().getColor(R.color.one), getActivity().getResources().getColor(R.color.two), getActivity().getResources().getColor(R.color.three), getActivity().getResources().getColor(R.color.four), getActivity().getResources().getColor(R.color.five),getActivity().getResources().getColor(R.color.six),
                getActivity().getResources().getColor(R.color.one), getActivity().getResources().getColor(R.color.two), getActivity().getResources().getColor(R.color.three), getActivity().getResources().getColor(R.color.four), getActivity().getResources().getColor(R.color.five),getActivity().getResources().getColor(R.color.six),
                getActivity().getResources().getColor(R.color.one), getActivity().getResources().getColor(R.color.two), getActivity().getResources().getColor(R.color.three), getActivity().getResources().getColor(R.color.four)
        };
        // Second palette with the same 28-entry cycle over the colors one1 to six1; entry i
        // becomes the row's imgcolor, paired with color[i].
        int color1[] = {getActivity().getResources().getColor(R.color.one1), getActivity().getResources().getColor(R.color.two1), getActivity().getResources().getColor(R.color.three1), getActivity().getResources().getColor(R.color.four1), getActivity().getResources().getColor(R.color.five1),getActivity().getResources().getColor(R.color.six1),
                getActivity().getResources().getColor(R.color.one1), getActivity().getResources().getColor(R.color.two1), getActivity().getResources().getColor(R.color.three1), getActivity().getResources().getColor(R.color.four1), getActivity().getResources().getColor(R.color.five1),getActivity().getResources().getColor(R.color.six1),
                getActivity().getResources().getColor(R.color.one1), getActivity().getResources().getColor(R.color.two1), getActivity().getResources().getColor(R.color.three1), getActivity().getResources().getColor(R.color.four1), getActivity().getResources().getColor(R.color.five1),getActivity().getResources().getColor(R.color.six1),
                getActivity().getResources().getColor(R.color.one1), getActivity().getResources().getColor(R.color.two1), getActivity().getResources().getColor(R.color.three1), getActivity().getResources().getColor(R.color.four1), getActivity().getResources().getColor(R.color.five1),getActivity().getResources().getColor(R.color.six1),
                getActivity().getResources().getColor(R.color.one1), getActivity().getResources().getColor(R.color.two1), getActivity().getResources().getColor(R.color.three1), getActivity().getResources().getColor(R.color.four1)
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The completion listener is empty, so the ad request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        data = new ArrayList<DataModel>();
        // The loop bound comes from nameArray alone, so MyData.id_ and drawableArray must be at
        // least as long, and so must both palettes.
        for (int i = 0; i < MyData.nameArray.length; i++) {
            data.add(new DataModel(
                    MyData.nameArray[i],
                    MyData.id_[i],
                    MyData.drawableArray[i],
                    color[i],color1[i]

            ));

        }
        adapter = new CustomAdapter(getActivity(), data,MyData.mDatasetTypes);
        recyclerView.setAdapter(adapter);

        return rootView;
    }


}

/*
 * Shows a 50dp-high Audience Network banner: once the fragment's view exists it initialises the
 * SDK, adds a new AdView to the bannerContainer layout and loads it, and onDestroy releases that
 * AdView.
 */
package com.tools.devicesettings.FbAds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.tools.devicesettings.R;

public class BannerFragment extends Fragment {

    private AdView adView;

    public BannerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_banner, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AudienceNetworkAds.initialize(requireContext());

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // The AdView is built only after the view exists because it is added to bannerContainer,
        // which is found through requireView.
        adView = new AdView(requireActivity(), getString(R.string.Facebook_Banner_Id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = requireView().findViewById(R.id.bannerContainer);
        adContainer.addView(adView);

        adView.loadAd();
    }

    @Override
    public void onDestroy() {
        // adView stays null if the fragment is destroyed before onViewCreated ran, so the check
        // avoids calling destroy on null.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}

package com.dorvotor.selfieseditor.features.home.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotor.selfieseditor.R;
import com.dorvotor.selfieseditor.common.Constants;
import com.dorvotor.selfieseditor.utils.PackageUtils;

/**
 * The social menu over the home screen: its entry opens the social network app, or its store page
 * when it is not installed.
 */
public class SocialNetworksFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_networks, container, false);
        // The lambda's parameter is the clicked view, which openSocialNetwork does not need.
        view.findViewById(R.id.social_network_app).setOnClickListener(button -> openSocialNetwork());
        return view;
    }

    private void openSocialNetwork() {
        // Read at click time, when the fragment is attached and has a context.
        Context context = getContext();
        // The install check decides the branch, so a launch intent is requested only for a package
        // that exists. Otherwise the store link is built from the same package constant.
        Intent intent = PackageUtils.isPackageExists(context, Constants.SOCIAL_NETWORK_PACKAGE)
                ? context.getPackageManager().getLaunchIntentForPackage(Constants.SOCIAL_NETWORK_PACKAGE)
                : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Constants.SOCIAL_NETWORK_PACKAGE));
        startActivity(intent);
    }
}

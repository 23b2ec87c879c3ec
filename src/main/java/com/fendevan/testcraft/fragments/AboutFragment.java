/*
 * Shows the app's label and installed version name in two text views when the view is created.
 * Nothing is fetched or kept beyond the inflated view and its context.
 */
package com.fendevan.testcraft.fragments;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fendevan.testcraft.R;

/**
 * About tab of AboutActivity: the app's name and the installed version.
 */
public class AboutFragment extends Fragment {

    public static final String TAG = AboutFragment.class.getSimpleName();

    private View rootView;
    private Context ctx;

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about, container, false);
        ctx = getContext();

        ((TextView) rootView.findViewById(R.id.txtAppName)).setText(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()));
        try {
            // Flags 0 asks only for the basic package record, which is enough for versionName. If
            // the checked NameNotFoundException is thrown, the version view keeps the text from
            // its layout.
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            ((TextView) rootView.findViewById(R.id.txtAppVersion)).setText("Version " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return rootView;
    }
}

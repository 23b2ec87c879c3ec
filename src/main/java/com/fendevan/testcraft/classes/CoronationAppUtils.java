package com.fendevan.testcraft.classes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Small UI helpers shared by the screens: the app's type faces (the platform's sans-serif family,
 * as no font files ship with the app), bold/regular tab labels, a snack bar message and the
 * screen-change animation.
 */
public class CoronationAppUtils {

    public static Typeface getTypefaceBold(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface getTypefaceMedium(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getTypefaceRegular(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    /**
     * Weight 600 where the platform can make it (Android 9 on), else the medium face.
     */
    public static Typeface getTypefaceSemiBold(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Typeface.create(Typeface.SANS_SERIF, 600, false);
        }
        return getTypefaceMedium(context);
    }

    /**
     * Selecting a tab shows its page in viewPager and sets its label bold; the other labels turn
     * regular.
     */
    public static void setTabsForBoldRegular(final TabLayout tabLayout, final ViewPager viewPager, final Activity activity) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                setTabTypeface(tab, getTypefaceBold(activity));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabTypeface(tab, getTypefaceRegular(activity));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private static void setTabTypeface(TabLayout.Tab tab, Typeface typeface) {
        View label = tab.getCustomView() != null ? tab.getCustomView() : tab.view;
        setTypeface(label, typeface);
    }

    private static void setTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTypeface(group.getChildAt(i), typeface);
            }
        }
    }

    /**
     * Shows message in a snack bar under view; the soft keyboard is closed first so that the bar
     * is not hidden behind it.
     */
    public static void showSnackBar(View view, String message, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The transition for a newly started screen (called right after startActivity): the new screen
     * fades in over the old one.
     */
    public static void startActivityAnimation(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

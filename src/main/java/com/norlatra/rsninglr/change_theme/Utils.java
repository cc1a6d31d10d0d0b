package com.norlatra.rsninglr.change_theme;

import android.app.Activity;

import com.norlatra.rsninglr.R;

public class Utils {

    /**
     * Sets the app's theme on the activity. Call it before setContentView.
     */
    public static void changeTheme(Activity activity) {
        // Views inflated before this call keep the theme they were built with.
        activity.setTheme(R.style.AppTheme);
    }
}

/*
 * Decides when to ask the user to rate the app, using values kept in the "RateThisApp" shared
 * preferences. init must run first: it records the first install time, bumps the launch count and
 * copies both values plus the opt-out flag into static fields. showPromptIfDue checks only those
 * static fields and the clock. The dialog's buttons and cancel listener write back to preferences
 * through setOptOut and resetCounters.
 */
package com.galronex.pisti.fragments.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.galronex.pisti.R;

import java.util.Date;

/**
 * Show rate this app dialog after some conditions are met
 */
public class RateThisApp {

    private static final String  TAG = RateThisApp.class.getSimpleName();
    /**
     * These defaults hold until init runs; with installDate set to now, the one-week check cannot
     * pass before init.
     */
    private static Date installDate = new Date();
    private static int launchTimes = 0;
    private static boolean optedOut = false;

    public static void init(Context context) {
        SharedPreferences pref = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // A stored value of 0 (the getLong default) means no install date yet, so only the first
        // launch records one.
        if (0 == pref.getLong("rta_install_date", 0)) {
            Date now = new Date();
            editor.putLong("rta_install_date", now.getTime());
            log("First install: " + now.toString());
        }
        int launchTimes = pref.getInt("rta_launch_times", 0);
        launchTimes++;
        editor.putInt("rta_launch_times", launchTimes);
        log("Launch times; " + launchTimes);

        // Committed before reading back so that the static fields below see the new count and
        // date.
        editor.commit();

        //Initialize static vars
        installDate = new Date(pref.getLong("rta_install_date", 0));
        RateThisApp.launchTimes = pref.getInt("rta_launch_times", 0);
        optedOut = pref.getBoolean("rta_opt_out", false);
        logStatus(context);
    }

    private static void log(String msg) {
        // Logging is disabled
    }

    private static boolean shouldShowPrompt() {
        if (optedOut) {
            return false;
        }
        else {
            // Ten or more launches is enough on its own, regardless of elapsed time.
            if (launchTimes >= 10) {
                return true;
            }
            // One week in milliseconds: 7 days × 24 h × 60 min × 60 s × 1000 = 604,800,000.
            long aWeek = 7*24*60*60*1000;
            long curDate = new Date().getTime();
            long installed = installDate.getTime();
            long diff = curDate - installed;
            if (diff >= aWeek) {
                return true;
            }
        }
        return false;
    }

    public static void showPromptIfDue(Context context) {
        if (shouldShowPrompt()) {
            showPrompt(context);
        }
    }

    static void setOptOut(final Context context, boolean optOut) {
        SharedPreferences pref = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("rta_opt_out", optOut);
        editor.commit();
    }

    public static void showPrompt(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.rta_dialog_title);
        builder.setMessage(R.string.rta_dialog_message);
        builder.setPositiveButton(R.string.rta_dialog_ok, new RateClickListener(context));
        // The neutral button and cancelling the dialog both reset the counters, while the negative
        // button opts out.
        builder.setNeutralButton(R.string.rta_dialog_cancel, new ResetCountersClickListener(context));
        builder.setNegativeButton(R.string.rta_dialog_no, new OptOutClickListener(context));
        builder.setOnCancelListener(new ResetCountersCancelListener(context));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    static void resetCounters(final Context context) {
        SharedPreferences pref = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Removing both keys makes the next init treat the launch as a first install: a new date,
        // with the count back to 1.
        editor.remove("rta_install_date");
        editor.remove("rta_launch_times");
        editor.commit();
    }

    private static void logStatus(Context context) {
        SharedPreferences pref = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        log("*** RateThisApp Status ***");
        log("Install Date: " + new Date(pref.getLong("rta_install_date", 0)));
        log("Launch Times: " + pref.getInt("rta_launch_times", 0));
        log("Opt out: " + pref.getBoolean("rta_opt_out", false));
    }

}

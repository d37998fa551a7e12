package com.galronex.pisti.fragments.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Helper class for fragment operations
 */
public class FragmentHelper {

    /**
     * Shows given fragment at the specified container. If fragment is not available at the
     * container, then a new fragment will be added to it.
     *
     * @param activity is a reference to current activity
     * @param containerId is the container for the fragment
     * @param fragment is a reference to the new fragment
     */
    public static void showFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Picks add when the container holds no fragment, otherwise replace.
        if (isFragmentSlotEmpty(activity, containerId)) {
            transaction.add(containerId, fragment);
        }
        else {
            transaction.replace(containerId, fragment);
        }
        transaction.commit();
    }

    public static void showDialog(FragmentActivity activity, DialogFragment f) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Only one dialog tagged "dialog" is kept at a time. Any earlier one is removed in the
        // same transaction that show() commits.
        Fragment prev = fm.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        f.show(ft, "dialog");
    }

    private static boolean isFragmentSlotEmpty(FragmentActivity activity, int containerId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(containerId);
        return null == fragment;
    }

    public static boolean isFragmentOfClass(FragmentActivity activity, int containerId, Class clazz) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(containerId);
        // Compares exact classes, so a subclass does not match. The container must hold a
        // fragment.
        return fragment.getClass() == clazz;
    }
}

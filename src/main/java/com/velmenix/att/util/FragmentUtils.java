/*
 * Swaps the given fragment into the container and records it on the back stack, using its toString
 * as both tag and back-stack name.
 */
package com.velmenix.att.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtils {

    public static void nextFragment(FragmentManager fragmentManager, Fragment fragment, int idContainer) {
        fragment.getArguments();
        String className = fragment.toString();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(idContainer, fragment, className);
        fragmentTransaction.addToBackStack(className);
        // commitAllowingStateLoss does not throw after the activity has saved its state, but such
        // a transaction can be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

}

/*
 * Holds flavour-specific hooks. Three of them return the same bold sans-serif typeface, one
 * returns a fixed dialog-caps flag, one sets a view's visibility directly, and one opens the
 * schedule screen through DialogManager.
 */
package com.velmenix.att;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.velmenix.att.ui.dialog.DialogManager;

public class ProductFlavourApp {

  /**
   * 1000 ms, one second. It is a non-final static, so other code can change it at runtime.
   */
  public static long REGIONS_SUBSCRIPTION_DELAY_MILLIS = 1000;

  public static Typeface getDatePickerTypeface(Context context) {
    return Typeface.create("sans-serif", Typeface.BOLD);
  }

  public static Typeface getScheduleActiveTypeface(Context context) {
    return Typeface.create("sans-serif", Typeface.BOLD);
  }

  public static Typeface getScheduleInactiveTypeface(Context context) {
    return Typeface.create("sans-serif", Typeface.BOLD);
  }

  public static boolean isCapsErrorDialog() {
    return false;
  }

  public static void updateScheduleBackButtonVisibility(View view, int visibility) {
    view.setVisibility(visibility);
  }

  public static void showActivityRoot(Activity activity) {
    DialogManager.showActivitySchedule(activity);
  }
}

/*
 * Static launchers that build an explicit Intent for each app screen, or an ACTION_VIEW intent for
 * the store page, and start it from the given Context. Only the login launcher needs an Activity,
 * because it starts for a result; the others accept any Context.
 */
package com.velmenix.att.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velmenix.att.ui.adobelogin.LoginActivity;
import com.velmenix.att.ui.player.PlayerActivity;
import com.velmenix.att.ui.regions.RegionsActivity;
import com.velmenix.att.ui.schedule.ScheduleActivity;

public class ActivityUtils {

    public static void openActivityRegions(Context context) {
        Intent intent = new Intent(context, RegionsActivity.class);
        context.startActivity(intent);
    }

    public static void openActivitySchedule(Context context) {
        Intent intent = new Intent(context, ScheduleActivity.class);
        context.startActivity(intent);
    }

    public static void openActivityLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The result comes back to this activity's onActivityResult under request code
        // ScheduleActivity.LOGIN_ACTIVITY, so handlers there must check that same value.
        activity.startActivityForResult(intent, ScheduleActivity.LOGIN_ACTIVITY);
    }

    public static void openActivityPlayer(Context context) {
        Intent intent = new Intent(context, PlayerActivity.class);
        // setFlags replaces any flags already on the intent with
        // FLAG_ACTIVITY_RESET_TASK_IF_NEEDED alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    public static void openPlayStore(Context context) {
        // If no installed app handles the market: scheme, startActivity throws
        // ActivityNotFoundException, which this method does not catch.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.velmenix.att.rootsports"));
        context.startActivity(intent);
    }
}

/*
 * Presets for GenericDialog builders that differ only in their icon. Each one turns on the close
 * button, which in GenericDialog also makes the dialog ignore back presses, so the user leaves it
 * through that button or an action.
 */
package com.velmenix.att.ui.dialog;

import android.content.Context;

import com.velmenix.att.R;

public class DialogUtils {

    public static GenericDialog.Builder locationErrorDialog(Context context) {
        return GenericDialog.builder(context)
                .withCloseButton(true)
                .withIcon(R.drawable.dialog_denied_location);
    }

    public static GenericDialog.Builder subscriptionErrorDialog(Context context) {
        return GenericDialog.builder(context)
                .withCloseButton(true)
                .withIcon(R.drawable.dialog_denied_suscription);
    }

    public static GenericDialog.Builder genericErrorDialog(Context context) {
        return GenericDialog.builder(context)
                .withCloseButton(true)
                .withIcon(R.drawable.dialog_exclaim);
    }
}

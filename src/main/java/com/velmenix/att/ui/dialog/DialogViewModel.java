/*
 * Immutable values that GenericDialog binds into layout_dialog: the texts, the icon, whether the
 * close button shows, and the callback that button runs.
 */
package com.velmenix.att.ui.dialog;

import android.graphics.drawable.Drawable;

public class DialogViewModel {

    public final String message;
    public final String title;
    public final Drawable dialogIcon;
    public final boolean showCloseButton;
    /**
     * GenericDialog passes a callback that cancels the dialog, which runs the builder's close
     * listener if one was set.
     */
    public final GenericDialog.CloseListener closeListener;

    DialogViewModel(String message, String title, Drawable dialogIcon, boolean showCloseButton, GenericDialog.CloseListener closeListener) {
        this.message = message;
        this.title = title;
        this.dialogIcon = dialogIcon;
        this.showCloseButton = showCloseButton;
        this.closeListener = closeListener;
    }
}

/*
 * Builds and shows a data-bound alert dialog with a title, text, an icon, an optional close button
 * and optional action buttons. The Builder fills a private Config. build() hands it to the
 * constructor, which inflates the layout, binds a DialogViewModel and wires the listeners; show()
 * then sizes the window. The close button cancels the dialog and runs the close listener, while an
 * action runs the action listener and dismisses, which does not run the close listener.
 */
package com.velmenix.att.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenix.att.R;
import com.velmenix.att.databinding.LayoutDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class GenericDialog {
    private final AlertDialog dialog;

    private GenericDialog(Config config) {
        LayoutDialogBinding dialogBinding = DataBindingUtil
                .inflate(LayoutInflater.from(config.context), R.layout.layout_dialog, null, false);

        // With a close button the dialog is made non-cancelable, so a back press is ignored and
        // the button is the way to cancel it.
        dialog = new AlertDialog.Builder(config.context)
                .setView(dialogBinding.getRoot())
                .setCancelable(!config.showCloseButton)
                .create();

        dialogBinding.setViewModel(new DialogViewModel(
                config.content,
                config.title,
                config.dialogIcon,
                config.showCloseButton,
                () -> dialog.cancel()));

        // Without a close listener, cancelling just closes the dialog and calls nothing back.
        if (config.closeListener != null) {
            dialog.setOnCancelListener(dialogInterface -> config.closeListener.onClose());
        }

        // The action list stays hidden unless a withAction call created the list.
        if (config.actions != null) {
            RecyclerView recyclerView = dialogBinding.getRoot().findViewById(R.id.dialogActions);
            recyclerView.setHorizontalScrollBarEnabled(false);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new ActionListAdapter(config.actions, new ActionListener() {
                @Override
                public void onAction(Object action) {
                    if (config.actionListener != null) {
                        config.actionListener.onAction(action);
                    }
                    // dismiss, unlike cancel, does not fire the cancel listener, so pressing an
                    // action never runs the close listener.
                    dialog.dismiss();
                }
            }));
            recyclerView.setLayoutManager(new LinearLayoutManager(config.context, config.vertical ? LinearLayoutManager.VERTICAL
                    : LinearLayoutManager.HORIZONTAL, false));
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public void show() {
        this.dialog.show();

        // The window is resized after show(). Its width is the smaller of error_dialog_width and
        // the screen width, so 600 px desired on a 480 px wide screen gives 480. The height stays
        // as the window already had it.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null)
                windowManager.getDefaultDisplay().getMetrics(metrics);

            int currentHeight = dialogWindow.getAttributes().height;

            int desiredDialogWidth = dialog.getContext().getResources().
                    getDimensionPixelSize(R.dimen.error_dialog_width);

            //to make the dialog responsive, we have to be sure that the width desired is less than the actual device width
            int width = Math.min(desiredDialogWidth, metrics.widthPixels);
            dialogWindow.setLayout(width, currentHeight);
        }
    }

    public void hide() {
        dialog.hide();
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Receives the data object of the pressed action.
     */
    public interface ActionListener {
        public void onAction(Object action);
    }

    /**
     * Runs when the dialog is cancelled: through its close button or, when no close button is set,
     * also by a back press.
     */
    public interface CloseListener {
        public void onClose();
    }

    /**
     * Settings filled in by the Builder and read by the GenericDialog constructor.
     */
    private static class Config {
        ActionListener actionListener = null;
        CloseListener closeListener = null;
        List<Pair<String, Object>> actions = null;
        String content = null;
        String title = null;
        Drawable dialogIcon = null;
        boolean showCloseButton = false;
        boolean vertical = true;
        final Context context;

        /**
         * A null context fails here, when the builder is created, rather than later at inflation.
         */
        private Config(@Nullable Context context) throws NullPointerException {
            if (context == null)
                throw new NullPointerException("Context cannot be null");

            this.context = context;
        }

        String resourceString(int resource) {
            return context.getResources().getString(resource);
        }

        Drawable resourceDrawable(int resource) {
            // Loads the drawable with the context's theme so that theme attributes inside it
            // resolve.
            return context.getResources().getDrawable(resource, context.getTheme());
        }
    }

    public static class Builder {
        private Config config;

        private Builder(@Nullable Context context) {
            config = new Config(context);
        }

        public Builder withTitle(String title) {
            config.title = title;
            return this;
        }

        public Builder withTitle(int title) {
            // The resource id is turned into text immediately, using the builder's context.
            config.title = config.resourceString(title);
            return this;
        }

        public Builder withContent(String content) {
            config.content = content;
            return this;
        }

        public Builder withContent(int content) {
            config.content = config.resourceString(content);
            return this;
        }

        public Builder onAction(ActionListener listener) {
            config.actionListener = listener;
            return this;
        }

        public Builder onClose(CloseListener listener) {
            config.closeListener = listener;
            return this;
        }

        public Builder withAction(int action) {
            return withAction(config.resourceString(action), null);
        }

        public Builder withAction(String action) {
            return withAction(action, null);
        }

        public Builder withAction(int action, Object data) {
            return withAction(config.resourceString(action), data);
        }

        public Builder withAction(String action, Object data) {
            if (config.actions == null) {
                config.actions = new ArrayList<>();
            }

            // An action without data gets its position in the list as its data, so withAction("A")
            // then withAction("B") store 0 and 1. DialogManager's action handler treats Integer 1
            // as opening the Play Store, so a second action without data takes that branch there.
            Object _data = (data == null) ? config.actions.size() : data;
            config.actions.add(new Pair<String, Object>(action, _data));
            return this;
        }

        public Builder withIcon(int icon) {
            config.dialogIcon = config.resourceDrawable(icon);
            return this;
        }

        public Builder withCloseButton(boolean show) {
            config.showCloseButton = show;
            return this;
        }

        public Builder setHorizontalActions() {
            return this;
        }

        public Builder setVerticalActions() {
            config.vertical = true;
            return this;
        }

        public GenericDialog build() {
            return new GenericDialog(config);
        }
    }
}

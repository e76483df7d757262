/*
 * Builds and sets up RegionsActivity, then waits in two steps: first for the regions adapter to
 * hold items, then for the RecyclerView to lay out rows, or in either step for the activity to
 * finish. It then walks the decor view for visible text and draws the screen into a bitmap written
 * as a PNG.
 */
package com.velmenix.att;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenix.att.ui.regions.RegionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, as the README gives it (not part of the test run): the real App and the launcher
 * activity against the replacement back end; prints what the first screen shows and saves it as
 * target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws IOException {
        Activity activity = Robolectric.buildActivity(RegionsActivity.class).setup().get();
        RecyclerView regions = activity.findViewById(R.id.regionsRecyclerView);
        waitFor(() -> regions.getAdapter().getItemCount() > 0 || activity.isFinishing());
        waitFor(() -> regions.getChildCount() > 0 || activity.isFinishing());

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished: one region, the schedule opens)" : ""));
        printTexts(root);
        // Uses the decor view's laid-out size; a width or height of 0 would make createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved to target/start.png");
    }

    private static void printTexts(View view) {
        // Skips a hidden view together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

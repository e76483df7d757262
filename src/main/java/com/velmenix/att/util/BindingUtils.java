/*
 * Data binding adapters that layouts call through custom attributes. They set view states, color a
 * time suffix, configure NumberPicker ranges, load images with Glide and pick schedule typefaces
 * from ProductFlavourApp. They also choose the background and status label of program rows from
 * live, authorised and progress flags. Each adapter acts only on the view it is given and keeps no
 * state between calls.
 */
package com.velmenix.att.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velmenix.att.ProductFlavourApp;
import com.velmenix.att.R;

/**
 * Bunch of properties using Binding
 */

public class BindingUtils {

    @BindingAdapter(value = "isActivated")
    public static void setStateActivated(View view, boolean active) {
        view.setActivated(active);
    }

    @BindingAdapter(value = "isEnabled")
    public static void setStateEnabled(View view, boolean enable) {
        view.setEnabled(enable);
    }

    @BindingAdapter(value = "isAmPm")
    public static void updateDateFormat(TextView textView, String time, int color) {
        // Colors the last two characters: for "7:30 PM" the span covers indices 5 to 7, so only
        // "PM" changes color. A string shorter than two characters gives a negative start, and
        // setSpan throws.
        Spannable spannable = new SpannableString(time);
        int start = time.length() - 2;
        int end = time.length();
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    @BindingAdapter(value = "min")
    public static void setMinValue(NumberPicker numberPicker, int min) {
        numberPicker.setMinValue(min);
    }

    @BindingAdapter(value = "max")
    public static void setMaxValue(NumberPicker numberPicker, int max) {
        numberPicker.setMaxValue(max);
    }

    @BindingAdapter(value = "wrapWheel")
    public static void setWrapSelectorWheel(NumberPicker numberPicker, boolean wrap) {
        numberPicker.setWrapSelectorWheel(wrap);
    }

    @BindingAdapter({"app:loadImage"})
    public static void loadImage(ImageView view, Object imageUrl) {
        // The model is an Object so Glide can take whatever the binding supplies, such as a URL
        // string, Uri or resource id.
        Glide.with(view.getContext())
                .load(imageUrl)
                .into(view);
    }

    @BindingAdapter({"app:loadImageHide"})
    public static void loadImageHide(ImageView view, Object imageUrl) {
        // INVISIBLE rather than GONE keeps the view's layout space while the image loads, so the
        // layout does not shift when it appears.
        view.setVisibility(View.INVISIBLE);
        Glide.with(view.getContext())
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The view becomes visible only once a resource is ready; on failure it
                        // stays invisible. Returning false in both callbacks lets Glide still
                        // deliver the result to the view as usual.
                        view.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(view);
    }

    @BindingAdapter({"app:formatTextActive"})
    public static void formatTextActive(TextView textView, boolean active) {
        Typeface typeface;
        if (active) {
            typeface = ProductFlavourApp.getScheduleActiveTypeface(textView.getContext());
        } else {
            typeface = ProductFlavourApp.getScheduleInactiveTypeface(textView.getContext());
        }
        textView.setTypeface(typeface);
    }

    @BindingAdapter(value = {"type", "activated"})
    public static void setBackgroundScheduleProgram(View view, boolean active, boolean activated) {
        if (active) {
            view.setBackgroundResource(R.drawable.selector_schedule_program_live);
        } else {
            view.setBackgroundResource(R.drawable.selector_schedule_program_recorded);
        }
    }

    @BindingAdapter(value = {"type", "activated"})
    public static void setBackgroundPlayerProgram(View view, boolean isLive, boolean isActivated) {
        // Sets the activated state as well as the background, so the selector drawable can show
        // its activated variant for the current row.
        view.setActivated(isActivated);
        if (isLive) {
            view.setBackgroundResource(R.drawable.selector_player_program_live);
        } else {
            view.setBackgroundResource(R.drawable.selector_player_program_recorded);
        }
    }

    @BindingAdapter(value = {"type", "isAuthorised", "isProgress"})
    public static void setTextPlayerProgram(TextView textView, boolean type, boolean isAuthorised, boolean isProgress) {
        // Authorised rows never show the live dot: the watching status text appears only while
        // isProgress is true and is hidden and emptied otherwise. Unauthorised rows show the live
        // label with a circle icon when type is true, and are hidden otherwise.
        if (isAuthorised) {
            textView.setVisibility(View.VISIBLE);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            if (isProgress) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.status_watching);
            } else {
                textView.setVisibility(View.GONE);
                textView.setText("");
            }
        } else {
            if (type) {
                textView.setVisibility(View.VISIBLE);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_shape_circle, 0, 0, 0);
                textView.setText(R.string.status_live);
                // The text color is set only in this branch; the other branches leave whatever
                // color the view already had.
                textView.setTextColor(textView.getContext().getResources().getColorStateList(R.color.selector_player_program_subtitle_live));
            } else {
                textView.setVisibility(View.GONE);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

}

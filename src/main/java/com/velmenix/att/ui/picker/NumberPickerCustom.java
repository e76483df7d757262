/*
 * Styles every TextView child that a NumberPicker adds to itself, such as its value field, with
 * the schedule picker's text size, color and typeface. Each addView overload first delegates to
 * the framework and then passes the child to updateView. Because of that, no way of adding a child
 * skips the styling.
 */
package com.velmenix.att.ui.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velmenix.att.ProductFlavourApp;
import com.velmenix.att.R;

import timber.log.Timber;

public class NumberPickerCustom extends NumberPicker {
  public NumberPickerCustom(Context context) {
    super(context);
  }

  public NumberPickerCustom(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NumberPickerCustom(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public NumberPickerCustom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * These overloads can run while NumberPicker's constructor builds its children, before this
   * subclass's constructor body runs, so updateView uses only getResources and getContext.
   * ViewGroup overloads call one another, so a child may be styled several times, which just
   * repeats the same settings.
   */
  @Override public void addView(View child) {
    super.addView(child);
    updateView(child);
  }

  @Override public void addView(View child, int index) {
    super.addView(child, index);
    updateView(child);
  }

  @Override public void addView(View child, ViewGroup.LayoutParams params) {
    super.addView(child, params);
    updateView(child);
  }

  @Override public void addView(View child, int width, int height) {
    super.addView(child, width, height);
    updateView(child);
  }

  @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    updateView(child);
  }

  private void updateView(View view) {
    Timber.d("view:%s", view);
    // Children that are not TextViews are left unchanged.
    if (view instanceof TextView) {
      TextView textView = ((TextView) view);
      // getDimension already returns pixels, so the size is applied as PX to avoid scaling it
      // twice.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          getResources().getDimension(R.dimen.schedule_date_picker_item_size));
      textView.setTextColor(getResources().getColor(R.color.scheduleDatePickerItem));
      textView.setTypeface(ProductFlavourApp.getDatePickerTypeface(getContext()));
    }
  }
}

/*
 * Shows a bottom-sheet dialog whose content is inflated through data binding and driven by
 * DatePickerViewModel, with the dialog itself acting as the model's listener. When the model
 * reports Done, the dialog does not return a value to its caller. Instead it posts the chosen
 * year, month and day as a WeekDayPickerSelected event on the default EventBus.
 */
package com.velmenix.att.ui.picker;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velmenix.att.R;
import com.velmenix.att.databinding.FragmentDatePickerBinding;
import com.velmenix.att.event.BusEvent;

import org.greenrobot.eventbus.EventBus;

public class DatePickerDialog extends BottomSheetDialog implements DatePickerViewModel.DataListener {
  private FragmentDatePickerBinding binding;
  private DatePickerViewModel datePickerViewModel;

  public DatePickerDialog(Activity activity) {
    super(activity, R.style.DatePickerDialog);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view model needs this dialog as its DataListener, so it is created before the binding
    // that exposes it to the layout.
    datePickerViewModel = new DatePickerViewModel(this);
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_date_picker, null, false);
    binding.setViewModel(datePickerViewModel);
    setContentView(binding.getRoot());
    // configureBottomSheetBehavior reads the content view's parent, which exists only after
    // setContentView has attached the root, so this call must come after it.
    configureBottomSheetBehavior(binding.getRoot());
    binding.dayWeekPicker.setValue(5);
  }

  /**
   * Sets the maximum peek height so the {@link BottomSheetDialog} opens fully expanded
   */
  private void configureBottomSheetBehavior(View contentView) {
    View frameLayout = (View) contentView.getParent();
    BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
    if (behavior != null) {
      // A peek height larger than any sheet can reach makes the collapsed state show the whole
      // content.
      behavior.setPeekHeight(Integer.MAX_VALUE);
    }
  }

  /**
   * The month arrives in Calendar's zero-based form, so subscribers see January as 0.
   */
  @Override public void onClickDone(int year, int month, int dayOfMonth) {
    EventBus.getDefault().post(new BusEvent.WeekDayPickerSelected(year, month, dayOfMonth));
  }
}

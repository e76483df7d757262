/*
 * Builds the labels for a fourteen-day picker, starting from the moment the model is created. It
 * turns the picker's position into a calendar date. The picker's value-change listener stores that
 * position, and Done adds that many whole days to the creation time before handing year, month and
 * day to the DataListener.
 */
package com.velmenix.att.ui.picker;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.ObservableField;

import com.velmenix.att.base.BaseViewModel;
import com.velmenix.att.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * DatePicker ViewModel handle data of DatePickerDialog
 */

public class DatePickerViewModel extends BaseViewModel {
  public final ObservableField<String[]> weekDayArr = new ObservableField<>();
  private static final int DAYS_COUNT = 14;
  private final DataListener dataListener;
  /**
   * This value is fixed at construction, so the labels and the selected date are all measured from
   * the same instant.
   */
  private final Date currentDate = new Date();
  /**
   * Starts at 0, so pressing Done before any scroll selects the creation day.
   */
  private int weekDatePos;

  public DatePickerViewModel(DataListener dataListener) {
    this.dataListener = dataListener;
    weekDayArr.set(DateUtils.getWeekDayArray(currentDate, DAYS_COUNT, "EEEE, MMMM d, yyyy"));
  }

  public void onClickDone(View v) {
    // For example, position 3 yields currentDate plus three days' worth of milliseconds.
    long offsetMillis = weekDatePos * DateUtils.MILLIS_IN_DAY;
    final Date selectedDate = new Date(currentDate.getTime() + offsetMillis);
    Calendar calendarFromDate = DateUtils.getCalendarFromDate(selectedDate);
    // Calendar.MONTH is zero-based and is passed on unchanged.
    dataListener.onClickDone(calendarFromDate.get(Calendar.YEAR),
        calendarFromDate.get(Calendar.MONTH),
        calendarFromDate.get(Calendar.DAY_OF_MONTH));
  }

  public NumberPicker.OnValueChangeListener getWeekDayListener() {
    return (picker, oldVal, newVal) -> {
      weekDatePos = newVal;
    };
  }

  public interface DataListener {
    void onClickDone(int year, int month, int dayOfMonth);
  }
}

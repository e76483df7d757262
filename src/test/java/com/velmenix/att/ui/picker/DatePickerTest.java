/*
 * Builds the expected labels for today and the next thirteen days, upper-cased as DateUtils
 * formats them. It then checks that a DatePickerViewModel with an empty date listener offers
 * exactly those labels, in order.
 */
package com.velmenix.att.ui.picker;

import static org.junit.Assert.assertEquals;

import com.velmenix.att.AppTestBase;
import com.velmenix.att.util.DateUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DatePickerTest extends AppTestBase {

    @Test
    public void pickerOffersFourteenDaysFromTodayLabelledByTheirDate() {
        List<String> expected = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 14; i++) {
            expected.add(DateUtils.getFormatDateScheduleDay(day.getTime()).toUpperCase());
            // Calendar.add rolls over month and year, so 31 January plus one day gives 1 February.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        DatePickerViewModel picker = new DatePickerViewModel((year, month, dayOfMonth) -> { });
        assertEquals(expected, Arrays.asList(picker.weekDayArr.get()));
    }
}

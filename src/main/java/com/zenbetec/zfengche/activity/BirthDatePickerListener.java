/*
 * Writes the date picked in a date dialog into the activity's child-birthday text as
 * year-month-day.
 */
package com.zenbetec.zfengche.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.DecimalFormat;

class BirthDatePickerListener implements DatePickerDialog.OnDateSetListener {

    final UserInfoActivity activity;

    BirthDatePickerListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        // The picker's month is zero-based, so 1 is added, and the "00" pattern pads to two
        // digits: month index 2 and day 5 become "03" and "05".
        DecimalFormat df = new DecimalFormat("00");
        activity.childBirthdayText.setText(year + "-"
                + df.format(monthOfYear + 1) + "-" + df.format(dayOfMonth));
    }
}

/*
 * Turns a date picked in the birthday dialog into two strings on the account fragment, after
 * closing the soft keyboard tied to the nickname field. One is a shown year/month/day label; the
 * other is a zero-padded yyyy-MM-dd value kept in birthTime.
 */
package com.ixrenor.caldarex.module.mine;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quavilio.util.Tools;

/**
 * Birthday date set listener ({@link BirthdayClickListener})
 *
 * fields :{@link #birthdayListener}<br></br>
 */
class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final BirthdayClickListener birthdayListener;

    BirthdayDateSetListener(BirthdayClickListener listener) {
	birthdayListener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int date) {
	Tools.closeSoftInputFromWindow(birthdayListener.fragment.getActivity(),
		birthdayListener.fragment.nickNameEdit);
	StringBuilder dateBuilder = new StringBuilder();
	// DatePickerDialog months run 0 to 11, so 1 is added; picking 5 March 2001 arrives as month 2
	// and is shown as 2001/3/5.
	month += 1;
	dateBuilder.append(year).append("/").append(month).append("/")
		.append(date);
	birthdayListener.fragment.birthdayText.setText(dateBuilder);
	// yyyy-MM-dd form of the chosen date
	dateBuilder = new StringBuilder(year + "");
	dateBuilder.append("-");
	// Only values below 10 get a leading zero, so the same date is stored as 2001-03-05.
	if (month < 10) {
	    dateBuilder.append("0");
	}
	dateBuilder.append(month).append("-");
	if (date < 10) {
	    dateBuilder.append("0");
	}
	dateBuilder.append(date);
	birthdayListener.fragment.birthTime = dateBuilder.toString();
    }

}

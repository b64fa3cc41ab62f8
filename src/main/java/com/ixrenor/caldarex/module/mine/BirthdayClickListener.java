/*
 * Opens a date picker for the birthday that starts on January 1 (month 0) twenty years before the
 * current year; BirthdayDateSetListener receives the choice.
 */
package com.ixrenor.caldarex.module.mine;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

class BirthdayClickListener implements View.OnClickListener
{
	final AccountSettingFragment fragment;

	BirthdayClickListener(AccountSettingFragment fragment)
	{
	 this.fragment=fragment;
	}

	@Override
	public void onClick(View v)
	{
		int yearNow = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
		DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(),
				new BirthdayDateSetListener(this), yearNow - 20, 0,
				1);
		dialog.show();
	}
}

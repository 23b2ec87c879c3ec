/*
 * Stand-in for the fastaccess DateTimePicker library (com.fastaccess.datetimepicker, not served by
 * any registry here): a DialogFragment showing the platform's time picker, opened on the current
 * time (12- or 24-hour as the device is set). The chosen time, on today's date, goes to the target
 * fragment if it implements TimePickerCallback, else to the host activity if it does.
 */
package com.fastaccess.datetimepicker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.fastaccess.datetimepicker.callback.TimePickerCallback;

import java.util.Calendar;

public class TimePickerFragmentDialog extends DialogFragment {

    public static TimePickerFragmentDialog newInstance() {
        return new TimePickerFragmentDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        return new TimePickerDialog(requireContext(), (picker, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            TimePickerCallback callback = null;
            if (getTargetFragment() instanceof TimePickerCallback) {
                callback = (TimePickerCallback) getTargetFragment();
            } else if (getActivity() instanceof TimePickerCallback) {
                callback = (TimePickerCallback) getActivity();
            }
            if (callback != null) {
                callback.onTimeSet(calendar.getTimeInMillis(), calendar.getTimeInMillis());
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireContext()));
    }
}

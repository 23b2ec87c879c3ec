/*
 * Stand-in for the fastaccess DateTimePicker library (com.fastaccess.datetimepicker, not served by
 * any registry here): a DialogFragment showing the platform's date picker, opened on today. The
 * chosen date goes to the target fragment if it implements DatePickerCallback, else to the host
 * activity if it does.
 */
package com.fastaccess.datetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.fastaccess.datetimepicker.callback.DatePickerCallback;

import java.util.Calendar;

public class DatePickerFragmentDialog extends DialogFragment {

    public static DatePickerFragmentDialog newInstance() {
        return new DatePickerFragmentDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(requireContext(), (picker, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            DatePickerCallback callback = null;
            if (getTargetFragment() instanceof DatePickerCallback) {
                callback = (DatePickerCallback) getTargetFragment();
            } else if (getActivity() instanceof DatePickerCallback) {
                callback = (DatePickerCallback) getActivity();
            }
            if (callback != null) {
                callback.onDateSet(calendar.getTimeInMillis());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}

/*
 * Stand-in for the fastaccess DateTimePicker library (com.fastaccess.datetimepicker, not served by
 * any registry here): what the host of a DatePickerFragmentDialog implements to get the date.
 */
package com.fastaccess.datetimepicker.callback;

public interface DatePickerCallback {
    /** @param date the chosen day at the current time of day, in epoch milliseconds */
    void onDateSet(long date);
}

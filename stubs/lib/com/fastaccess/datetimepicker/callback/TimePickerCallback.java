/*
 * Stand-in for the fastaccess DateTimePicker library (com.fastaccess.datetimepicker, not served by
 * any registry here): what the host of a TimePickerFragmentDialog implements to get the time.
 */
package com.fastaccess.datetimepicker.callback;

public interface TimePickerCallback {
    /**
     * @param time today at the chosen hour and minute, in epoch milliseconds
     * @param date the same instant (the day part is today's date)
     */
    void onTimeSet(long time, long date);
}

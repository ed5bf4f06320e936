/*
 * Builds a list of time-zone entries from two parallel resource arrays, one of labels and one of
 * integer values, and offers lookups by index or by value plus a display list of current times.
 * The list is loaded once in the constructor and shared by every method. getList returns that same
 * list object rather than a copy.
 */
package net.velridor.decoblend.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import net.velridor.decoblend.R;
import net.velridor.decoblend.data.TimeZoneData;

public class TimeZoneCustom {
    private Context mContext;
    private ArrayList mList;

    public TimeZoneCustom(Context context) {
        mContext = context;
        mList = getListRaw();
    }

    private ArrayList getListRaw() {
        String[] timeZoneLabel = mContext.getResources().getStringArray(R.array.timezone_key);
        int[] timeZoneValue = mContext.getResources().getIntArray(R.array.timezone_value);

        ArrayList timeZoneList = new ArrayList();
        // Loops over the label array, so the value array needs at least as many entries; each
        // label/value pair becomes one TimeZoneData.
        for (int i = 0, length = timeZoneLabel.length; i < length; i++) {
            timeZoneList.add(new TimeZoneData(timeZoneLabel[i], timeZoneValue[i]));
        }

        return timeZoneList;
    }

    public TimeZoneData getDataByIndex(int pos) {
        return (TimeZoneData)(mList.get(pos));
    }

    public ArrayList getList() {
        return mList;
    }

    /**
     * Linear search that returns the index of the first entry whose value matches, or -1 when none
     * does.
     */
    public int getPosByValue(int timezoneValue) {
        int listSize = mList.size();
        int i = 0, position = -1;

        for (i = 0; i < listSize; i++) {
            if (((TimeZoneData)(mList.get(i))).getValue() == timezoneValue) {
                position = i;
                break;
            }
        }

        return position;
    }

    public String[] getSimpleList(int baseOffset) {
        int listSize = mList.size();
        String list[] = new String [listSize];

        for (int i = 0; i < listSize; i++) {
            TimeZoneData item = (TimeZoneData)(mList.get(i));
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat dateFormat = new SimpleDateFormat("M/d HH:mm");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The entry's value is added as hours to the current UTC time; for example, 22:00 on
            // 3/5 with value 9 gives "3/6 07:00".
            calendar.add(Calendar.HOUR, item.getValue());
            String date = dateFormat.format(calendar.getTime());

            list[i] = date + " (" + item.getLabel() +")";
        }

        return list;
    }
}

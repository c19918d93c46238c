/*
 * Reads the device call log through the application's content resolver and turns each row that has
 * a number into a CallLogEntity, newest first. The method is synchronized on the class, so
 * concurrent callers run one at a time. It returns null when there is no cursor, no rows, or any
 * exception; otherwise it returns a list, which may be empty.
 */
package com.zaldara.utils;

import android.database.Cursor;
import android.provider.CallLog.Calls;

import com.zaldara.MyApplication;
import com.zaldara.model.CallLogEntity;

import java.util.ArrayList;

public class ContactHelper {

    public synchronized static ArrayList<CallLogEntity> loadCallLogsCombined() {
        ArrayList<CallLogEntity> result = null;
        try {
            result = new ArrayList<CallLogEntity>();

            // Columns are read by position below, so this order must match indices 0 to 6; adding
            // or moving a column shifts every getter.
            String[] projection = new String[]{
                    Calls._ID,
                    Calls.TYPE,
                    Calls.CACHED_NAME,
                    Calls.CACHED_NUMBER_TYPE,
                    Calls.DATE,
                    Calls.DURATION,
                    Calls.NUMBER
            };

            Cursor callLogCursor = MyApplication.globalApplication.getContentResolver().query(Calls.CONTENT_URI, projection, null, null, Calls.DEFAULT_SORT_ORDER);
            // A null cursor and an empty log both lead to the null return, so callers get null
            // rather than an empty list in those cases.
            if (callLogCursor != null && callLogCursor.getCount() != 0 && callLogCursor.getCount() >= 0) {
                while (callLogCursor.moveToNext()) {
                    long Last_Contact_Call_ID = callLogCursor.getInt(0);
                    int Last_Contact_Call_Type  = callLogCursor.getInt(1);
                    String Last_Contact_Name  = callLogCursor.getString(2);
                    int Last_Contact_Phone_Type  = callLogCursor.getInt(3);
                    long Last_Time_Contacted = callLogCursor.getLong(4);
                    int Last_Contact_Duration = callLogCursor.getInt(5);
                    String Last_Contact_Number = callLogCursor.getString(6);

                    // A withheld caller has no number to invite, so the entry is skipped.
                    if (Last_Contact_Number == null) {
                        continue;
                    }
                    // Spaces and hyphens are stripped so each number is stored in one form: for
                    // example, 138 0013-8000 becomes 13800138000.
                    Last_Contact_Number = Last_Contact_Number.replaceAll(" ", "");
                    Last_Contact_Number = Last_Contact_Number.replace("-", "");

                    CallLogEntity callLogEntity = new CallLogEntity();
                    // Each row is one call and rows are not merged, so the count is always 1.
                    callLogEntity.Times_Contacted = 1;
                    callLogEntity.Last_Contact_Call_ID = Last_Contact_Call_ID;
                    callLogEntity.Last_Contact_Call_Type = Last_Contact_Call_Type;
                    callLogEntity.Last_Contact_Number = Last_Contact_Number;
                    callLogEntity.Last_Contact_Phone_Type = Last_Contact_Phone_Type;
                    callLogEntity.Last_Time_Contacted = Last_Time_Contacted;
                    callLogEntity.Last_Contact_Duration = Last_Contact_Duration;

                    // Values go both into public fields and through setters; code may read either,
                    // so a change must update both.
                    callLogEntity.setId((int) Last_Contact_Call_ID);
                    callLogEntity.setType(Last_Contact_Call_Type);
                    callLogEntity.setNumber(Last_Contact_Number);
                    callLogEntity.setPhone_Type(Last_Contact_Phone_Type);
                    // A cached name marks the caller as a saved contact; otherwise the cleaned
                    // number is used as the display name.
                    if (Last_Contact_Name != null && !Last_Contact_Name.equals("")) {
                        callLogEntity.setName(Last_Contact_Name);
                        callLogEntity.isMyContact = true;
                    } else {
                        callLogEntity.setName(Last_Contact_Number);
                        callLogEntity.isMyContact = false;
                    }
                    callLogEntity.setDuration(Last_Contact_Duration);
                    result.add(callLogEntity);
                }
                callLogCursor.close();
            } else {
                if (callLogCursor != null) {
                    callLogCursor.close();
                }
                return null;
            }
        } catch (Exception ex) {
            // Any failure while querying or reading, such as a missing call-log permission, yields
            // null.
            ex.printStackTrace();
            return null;
        }
        return result;
    }
}

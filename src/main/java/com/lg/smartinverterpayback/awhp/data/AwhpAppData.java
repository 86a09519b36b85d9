/*
 * Contract for objects that fill their own fields from a database Cursor.
 */
package com.lg.smartinverterpayback.awhp.data;

import android.database.Cursor;

public interface AwhpAppData {

    void setData(Cursor cursor);
}

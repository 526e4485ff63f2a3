package com.google.android.gms.internal.play_billing;

import android.content.Context;

import androidx.room.RoomDatabase;

import room.RoomBuilder;

public final class B_2 {
    /**
     * Starts a builder for the database class given, stored in the file name (a bare name lands in
     * the app's database folder, a full path is used as it is).
     */
    public static RoomBuilder l(Context context, Class<? extends RoomDatabase> klass, String name) {
        return new RoomBuilder(context, klass, name);
    }
}

/*
 * Abstract database that exposes oldMediaDao(), with a volatile static INSTANCE slot and a static
 * BlurKit LOCK object.
 */
package com.brisafen.home.trash;

import app.config.BlurKit;

import dao.MediaDao;

import y0.z_2;

public abstract class TrashOldMediaDatabase extends z_2 {
    public static volatile TrashOldMediaDatabase INSTANCE;
    public static final BlurKit LOCK = new BlurKit(18);

    public abstract MediaDao oldMediaDao();
}

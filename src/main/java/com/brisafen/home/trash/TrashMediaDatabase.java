/*
 * Abstract database that exposes a MediaDao, with a volatile static INSTANCE slot, a static LOCK
 * object and a per-instance Lazy built from a SubscriptionCallback.
 */
package com.brisafen.home.trash;

import app.config.AdLauncher;

import dao.MediaDao;

import com.bumptech.glide.c_2;

import subscription.SubscriptionCallback;

import y0.z_2;

public abstract class TrashMediaDatabase extends z_2 {
    public static volatile TrashMediaDatabase INSTANCE;
    public static final AdLauncher LOCK = new AdLauncher(18);
    public final kotlin.Lazy<Object> mediaDaoHolder = c_2.H(new SubscriptionCallback(this, 3));

    public abstract MediaDao mediaDao();
}

/*
 * Holds five public, mutable view and state references and has no behaviour. Callers set and read
 * the fields directly, and each field stays null until assigned.
 */
package app.gallery.adapter2;

import app.work.coroutine.RotationState;

import android.view.View;
import android.widget.ImageView;

import com.brisafen.common.scaleview.RegionScaleImageView;

import frame.view.TouchViewGroup;

/**
 * 视频播放视图缓存
 */
public final class PlayerViewCache {
    public View view;
    public RegionScaleImageView scaleView;
    public ImageView imageView;
    public TouchViewGroup touchGroup;
    public RotationState controls;
}

package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.rules.MediaCache;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.welcome.WelcomeActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Starts the program with Robolectric as its host (the README's start command): two photos and one
 * video are put on the device's storage, the Application is created, the launcher activity starts, activities that it starts follow, and the
 * screen reached is printed as its visible texts and saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class ProgramHost {
    @Test
    public void start() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        photo(new File(storage, "DCIM/Camera/IMG_0001.jpg"), 0xff3f7fbf);
        photo(new File(storage, "DCIM/Camera/IMG_0002.jpg"), 0xffbf7f3f);
        video(new File(storage, "Movies/VID_0001.mp4"));
        Context context = ApplicationProvider.getApplicationContext();
        System.out.println("Application: " + context.getClass().getName());
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        for (int hop = 0; intent != null && hop < 8; hop++) {
            ComponentName component = intent.getComponent();
            if (component == null || !component.getPackageName().equals(context.getPackageName())) {
                break;
            }
            System.out.println("Starting " + component.getClassName());
            Class<? extends Activity> type;
            try {
                type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println(component.getClassName() + " is not in the build yet (build/bring-up.txt)");
                break;
            }
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Lets the media work that the start queued finish (a task may queue another), and the main
     * thread take its results; thumbnails decode on Glide's threads meanwhile.
     */
    static void settle() throws Exception {
        for (int round = 0; round < 2; round++) {
            MediaCache.INSTANCE.getExecutor().submit(() -> { }).get();
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(100);
            }
        }
    }

    /** Settles until done holds (files move on the program's IO threads), for a few rounds at most. */
    static void settleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            settle();
        }
    }

    /**
     * Starts the program as the launcher does (intent null) or as another app does (an intent to
     * WelcomeActivity): the welcome screen, then the Home that it starts, settled.
     */
    static ActivityController<HomeActivity> startHome(Intent intent) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        settle();
        return home;
    }

    /** Three photos in two folders (Camera: a.jpg, b.jpg; Pictures/Trips: c.jpg) and a video, d.mp4. */
    static void placeMedia(File storage) throws Exception {
        photo(new File(storage, "DCIM/Camera/a.jpg"), 0xffff0000);
        photo(new File(storage, "DCIM/Camera/b.jpg"), 0xff0000ff);
        photo(new File(storage, "Pictures/Trips/c.jpg"), 0xff00ff00);
        video(new File(storage, "Movies/d.mp4"));
        // One modification second for all, so that lists ordered by date keep one order however the writes fall.
        long second = System.currentTimeMillis() / 1000 * 1000;
        for (String path : new String[] {"DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "Pictures/Trips/c.jpg", "Movies/d.mp4"}) {
            new File(storage, path).setLastModified(second);
        }
    }

    /** A small JPEG of one colour. */
    static void photo(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** A file that the media store lists as a video (its frames are not read here). */
    static void video(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /**
     * Taps a card of Home's play tab and picks the named photos as the user does: the collage card's
     * picker adds each once and confirms, the remove-background card's picker takes one tap. Home
     * gets the picker's result; gives the screen that Home starts then.
     */
    static Intent pick(HomeActivity home, boolean collage, String... names) throws Exception {
        app.home.HomeHeader play = play(home);
        tap(collage ? play.getBinding().cardB : play.getBinding().cardD);
        Intent picker = shadowOf(home).getNextStartedActivity();
        if (!collage) {
            pickOne(home, picker, names[0]);
            return shadowOf(home).getNextStartedActivity();
        }
        com.brisafen.album.AlbumRepeatActivity repeat = Robolectric.buildActivity(com.brisafen.album.AlbumRepeatActivity.class, picker).setup().get();
        settle();
        androidx.recyclerview.widget.RecyclerView grid = repeat.getBinding().rvMedia;
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 4000);
        java.util.List<com.brisafen.common.media.data.MediaData> items = repeat.getMediaAdapter().getMediaItems();
        for (String name : names) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getFileName().equals(name)) {
                    ((album.adapter.MediaListViewModel) grid.findViewHolderForAdapterPosition(i)).getAddView().performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        repeat.getBinding().tvConfirm.performClick();
        shadowOf(home).receiveResult(picker, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens Home's Play tab from the bottom bar, as the user does, and gives its page. */
    static app.home.HomeHeader play(HomeActivity home) throws Exception {
        tap(home.getHomeController().getBinding().llNavPlay);
        settle();
        return home.getHomeController().getPlayPage();
    }

    /** Taps a view that the screen shows (it and each of its parents visible), as a user's tap needs. */
    static void tap(View view) {
        assertTrue(view + " is not shown", view.isShown());
        view.performClick();
    }

    /** Answers the media picker that an activity started with a tap on the named photo, as the user does. */
    static void pickOne(Activity from, Intent picker, String name) throws Exception {
        com.brisafen.album.AlbumSelectedActivity album = Robolectric.buildActivity(com.brisafen.album.AlbumSelectedActivity.class, picker).setup().get();
        settle();
        AlbumPickerTest.cell(album, name).performClick();
        shadowOf(from).receiveResult(picker, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays out an activity's window at 720x1280 and runs what that posts. */
    static void lay(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The first view of the given type in a view tree. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Swipes a pager from its right edge to its left, as a finger does, and settles. */
    static void swipeLeft(View pager) throws Exception {
        long time = android.os.SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            pager.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step * 10, android.view.MotionEvent.ACTION_MOVE,
                    pager.getWidth() - 10 - step * pager.getWidth() / 12, y, 0));
        }
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 110, android.view.MotionEvent.ACTION_UP, 10, y, 0));
        settle();
    }
}

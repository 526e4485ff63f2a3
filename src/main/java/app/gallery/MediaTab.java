/*
 * Names the three tabs a gallery screen can switch between.
 */
package app.gallery;

public enum MediaTab {
    ALBUMS,
    PHOTOS,
    VIDEOS;

    MediaTab() {
    }
}

package android.app.wallpaper;

/**
 * Host plumbing, not app code: Robolectric 4.18.1's WallpaperManager shadow names this Android 16
 * class, which the SDK 35 jar lacks, so the shadow could not load without it.
 */
public final class WallpaperDescription {
}

/*
 * Checks the launcher screen sridatta from start-up through preview, setting the wallpaper, saving
 * and sharing. Native graphics mode makes decoded bitmaps hold real pixels. Each test builds a
 * fresh sridatta in start and reads its expected strings and counters from the "fashions"
 * preferences that the start writes. Images are compared by the single pixel at (5,5).
 * previewPixel polls for that pixel, because the preview is decoded off the UI thread and only
 * then posted back.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 5: start, preview, set wallpaper, save and share, from the launcher sridatta. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    private sridatta activity;
    private SharedPreferences prefs;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(sridatta.class).setup().get();
        prefs = activity.getSharedPreferences("fashions", 0);
    }

    private int pixelOf(int drawableId) {
        // Decodes the resource afresh each call. Tests rely on the drawables differing at this one
        // pixel.
        return BitmapFactory.decodeResource(activity.getResources(), drawableId).getPixel(5, 5);
    }

    /** The preview's pixel once the decode off the UI thread has shown the expected one. */
    private int previewPixel(int expected) throws InterruptedException {
        ImageView preview = activity.findViewById(R.id.ivory);
        int pixel = 0;
        // Up to 250 rounds of a 20 ms real sleep and a looper idle. The loop stops as soon as the
        // expected pixel shows. On timeout it returns the last pixel seen, or 0 if no drawable
        // appeared, so the caller's assertEquals reports what was actually there.
        for (int i = 0; i < 250 && pixel != expected; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (preview.getDrawable() != null) {
                pixel = ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(5, 5);
            }
        }
        return pixel;
    }

    private void grantStorage(String... permissions) {
        // The grant alone does not resume the save. The result callback is called by hand so the
        // pending action goes on, and the idle runs whatever it posts.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        activity.onRequestPermissionsResult(0, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startDecodesSettingsCachesConfigAndShowsGallery() throws Exception {
        // The cached stamp "jars" equals the default stamp stored as text under "palace", and the
        // cached config's httpd equals the "yankee" text.
        assertEquals(Long.parseLong(prefs.getString("palace", "")), prefs.getLong("jars", 0));
        assertTrue(prefs.getString("abhinanda", "").contains("\"httpd\":" + prefs.getString("yankee", "")));
        // One start counted under "govt", and no wallpaper set yet under "answering".
        assertEquals(1, prefs.getLong("govt", 0));
        assertEquals(0, prefs.getLong("answering", -1));
        assertEquals(prefs.getString("neat", "x"), prefs.getString("piles", ""));
        Gallery gallery = activity.findViewById(R.id.evening);
        assertEquals(activity.getResources().getStringArray(R.array.minnie).length, gallery.getAdapter().getCount());
        // Gallery lays out views only for visible positions, so three children here is fewer than
        // the item count.
        assertEquals(3, gallery.getChildCount());
        // The first item, crimson, is previewed at start.
        assertEquals(pixelOf(R.drawable.crimson), previewPixel(pixelOf(R.drawable.crimson)));
    }

    @Test
    public void newerSelectionWinsThePreview() throws Exception {
        Gallery gallery = activity.findViewById(R.id.evening);
        // Item 1's decode is started and posted first, then item 2 is selected at once. The
        // preview must settle on midnight, and 200 ms more must not let the slower decode for item
        // 1 replace it.
        gallery.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        gallery.setSelection(2);
        assertEquals(pixelOf(R.drawable.midnight), previewPixel(pixelOf(R.drawable.midnight)));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pixelOf(R.drawable.midnight), previewPixel(pixelOf(R.drawable.midnight)));
    }

    @Test
    public void setWallpaperOpensRateScreenWithMessage() {
        ((Gallery) activity.findViewById(R.id.evening)).setSelection(1);
        // With item 1 selected, the set-wallpaper button is expected to install violet as the
        // system wallpaper, set RESULT_OK and bump "answering" and "revisions" to 1.
        activity.findViewById(R.id.duraimurugan).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals(pixelOf(R.drawable.violet), wallpaper.getPixel(5, 5));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, prefs.getLong("answering", 0));
        assertEquals(1, prefs.getLong("revisions", 0));
        // The rate screen hires opens next and shows the "logan" message.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(hires.class.getName(), next.getComponent().getClassName());
        hires rate = Robolectric.buildActivity(hires.class, next).setup().get();
        assertEquals(prefs.getString("logan", "x"), ((TextView) rate.findViewById(R.id.anarchy)).getText().toString());
    }

    @Test
    public void saveAsksForStorageThenCopiesToDownloadsAndMediaStoreAndReplacesOnResave() throws Exception {
        activity.findViewById(R.id.glove).performClick();
        // Without the permission, saving first asks for WRITE_EXTERNAL_STORAGE through the
        // system's request-permissions activity.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        grantStorage(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // The file name is four stored parts wrapped around the item name, crimson.
        String name = prefs.getString("example", "") + prefs.getString("chloe", "") + "crimson"
                + prefs.getString("anish", "") + prefs.getString("travestis", "");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        byte[] wallpaper;
        // Raw resource bytes rather than a decoded bitmap, because the saved file must be a
        // byte-for-byte copy.
        try (InputStream original = activity.getResources().openRawResource(R.drawable.crimson)) {
            wallpaper = original.readAllBytes();
        }
        assertArrayEquals(wallpaper, Files.readAllBytes(saved.toPath()));
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals(saved.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(prefs.getString("awesome", "") + "/*", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // DATE_ADDED is in seconds, hence the division by 1000. The 60-second window allows for a
        // slow run.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - values.getAsLong(MediaStore.MediaColumns.DATE_ADDED)) < 60);
        assertEquals(1, prefs.getLong("straight", 0));
        assertEquals(1, prefs.getLong("darby", 0));
        // "undp" records the "enquire" prefix followed by the saved name.
        assertEquals(prefs.getString("enquire", "") + name, prefs.getString("undp", ""));
        assertEquals(hires.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.glove).performClick();
        // Saving again to the same name must leave the file holding exactly the original bytes.
        assertArrayEquals(wallpaper, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void shareWritesPngAndSendsProviderUri() throws Exception {
        // Granted up front, so sharing runs straight away without the permission round trip.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((Gallery) activity.findViewById(R.id.evening)).setSelection(2);
        activity.findViewById(R.id.vast).performClick();
        // The PNG goes into the "schultz" subfolder of the cache directory as image.png.
        File png = new File(new File(activity.getCacheDir(), prefs.getString("schultz", "")), "image.png");
        Bitmap written = BitmapFactory.decodeFile(png.getPath());
        assertEquals(pixelOf(R.drawable.midnight), written.getPixel(5, 5));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(prefs.getString("organism", "x"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The content URI's authority is the app's package name, and the send intent grants read
        // access to it.
        assertEquals(activity.getPackageName(), uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver must give the cached PNG's exact bytes, so the URI
        // resolves to that file.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }
}

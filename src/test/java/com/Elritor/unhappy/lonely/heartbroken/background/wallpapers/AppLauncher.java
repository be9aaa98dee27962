/*
 * Starts sridatta under Robolectric with native graphics and prints the gallery's item count, the
 * selected item's name, the three button labels and the preview's size. It then draws the window
 * into a bitmap and writes it out as a PNG.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts sridatta as Android does, prints what the screen shows and saves a PNG
 * of it to target/screen.png. Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        sridatta activity = Robolectric.buildActivity(sridatta.class).setup().get();
        Gallery gallery = activity.findViewById(R.id.evening);
        System.out.println("Gallery items: " + gallery.getAdapter().getCount()
                + ", selected: " + activity.getResources().getStringArray(R.array.minnie)[gallery.getSelectedItemPosition()]);
        for (int id : new int[] {R.id.duraimurugan, R.id.glove, R.id.vast}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
        ImageView preview = activity.findViewById(R.id.ivory);
        // the preview is decoded off the UI thread, then posted back to it
        for (int i = 0; i < 250 && preview.getDrawable() == null; i++) {
            // A real sleep is needed because idle runs only what has already been posted to the
            // main looper. The cap is 250 × 20 ms, five seconds, after which the preview prints as
            // "none".
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Preview: " + (preview.getDrawable() == null ? "none" : preview.getDrawable().getIntrinsicWidth()
                + "x" + preview.getDrawable().getIntrinsicHeight()));
        View root = activity.getWindow().getDecorView();
        // The size comes from the layout pass done by setup. createBitmap throws if either
        // dimension is zero.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The relative path resolves against the working directory, and opening the stream fails
        // if target does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }
}

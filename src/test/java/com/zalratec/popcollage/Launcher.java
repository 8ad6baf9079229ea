package com.zalratec.popcollage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.zalratec.popcollage.resultpage.ResultPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric hosts the app as a phone would, the result page opens on the picture
 * given as -Dpicture, and its screen is drawn to target/screen.png.
 * Run as: mvn -q test -Dtest=Launcher -Dpicture=photo.jpg
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Without -Dpicture, getProperty gives null and new File throws NullPointerException.
        File picture = new File(System.getProperty("picture")).getAbsoluteFile();
        Intent intent = new Intent().putExtra("share_uri", Uri.fromFile(picture).toString());
        // setup runs create, start and resume and makes the window visible, so the decor view is
        // laid out with a size.
        ResultPageActivity activity = Robolectric.buildActivity(ResultPageActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Width and height must both be above 0, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png").getAbsoluteFile();
        FileOutputStream out = new FileOutputStream(png);
        // PNG is lossless, so the quality 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The absolute path goes to the output so the run shows where the screen was written.
        System.out.println(png);
    }
}

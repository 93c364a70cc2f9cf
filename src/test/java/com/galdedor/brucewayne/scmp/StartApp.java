/*
 * Renders the app's screen after one Generate tap into a PNG so a board can be inspected by eye.
 * It builds MainActivity from the launch intent, clicks bGen, then draws the decor view into a
 * bitmap of the same size.
 */
package com.galdedor.brucewayne.scmp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric the way the launcher does, taps Generate and saves what the screen
 * shows to target/screen.png. Outside the default test run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.galdedor.brucewayne.scmp");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    activity.findViewById(R.id.bGen).performClick();

    View screen = activity.getWindow().getDecorView();
    // ARGB_8888 keeps full colour and alpha for the PNG.
    Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(shot));
    // The path is relative to the working directory, and FileOutputStream throws if target does
    // not exist.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}

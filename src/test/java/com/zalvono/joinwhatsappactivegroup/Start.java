/*
 * Runs the app's entry screen under Robolectric with native graphics so it can be rendered. It
 * resolves the launcher through the package manager and sets it up, then walks its view tree
 * printing visible text, draws the decor view into a bitmap and writes that bitmap out as a PNG.
 */
package com.zalvono.joinwhatsappactivegroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, run by start.sh: does the host's part (server address, picasso's provider, the activity
 * that the manifest names MAIN/LAUNCHER), prints the screen's texts and saves it as
 * target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The "server" system property overrides the address; if it is not set, the existing
        // BASE_URL stays.
        Constant.BASE_URL = System.getProperty("server", Constant.BASE_URL);
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Resolving MAIN/LAUNCHER within this package gives the manifest's entry activity; if
        // nothing resolves, this line throws.
        main.setClassName(context, context.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        // Built with the intent, as the system would start it, and set up through create, start
        // and resume so its views are laid out.
        Activity launcher = Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();

        View screen = launcher.getWindow().getDecorView();
        System.out.println("Screen " + launcher.getClass().getSimpleName() + ", server " + Constant.BASE_URL);
        print(screen);
        // The bitmap takes the decor view's laid-out size, at four bytes per pixel for ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The quality value is ignored for lossless PNG; the target directory must already exist,
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/launcher.png");
    }

    private static void print(View view) {
        // isShown skips text inside hidden or gone parents, so only what a user would see is
        // printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Recurses depth first in child order, so text prints in the order the views are
            // nested.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

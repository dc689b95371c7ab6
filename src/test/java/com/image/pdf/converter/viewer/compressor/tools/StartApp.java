package com.image.pdf.converter.viewer.compressor.tools;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on the host (`bash build/run.sh start`): Robolectric creates the manifest's
 * launcher activity and this prints the texts its first screen shows. Not a test: it asserts
 * nothing, and its name keeps it out of surefire's default run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Activity activity = AppTestSupport.launch();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        for (String text : AppTestSupport.shownTexts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}

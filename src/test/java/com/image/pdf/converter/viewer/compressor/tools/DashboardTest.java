/*
 * Checks the Home dashboard's bottom bar and its back handling under Robolectric, reading the
 * toolbar title through title after each tap or back press. One test walks from Home to More and
 * All Files by their icons and then back to Home. The other shows that back on a non-Home tab
 * returns to Home, and that back on Home opens an exit dialog whose cancel keeps the activity and
 * whose okay finishes it.
 */
package com.image.pdf.converter.viewer.compressor.tools;

import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.click;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.launch;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBaseMainDashBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * The toolbar title is the text of tvTitle: Home shows the app name from resources, and the
     * other tabs show their own names.
     */
    private static String title(ActivityBaseMainDashBoard activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void startShowsHomeWithItsTilesAndTheBottomBarSwitchesTabs() {
        ActivityBaseMainDashBoard activity = launch();
        List<String> home = shownTexts(activity.getWindow().getDecorView());
        assertEquals(activity.getString(R.string.app_name), title(activity));
        // containsAll allows other visible texts, so only these tile and tab labels are required.
        assertTrue(home.containsAll(List.of("Home", "Conversion", "Tools", "PDF Compressor", "PDF Merger")));

        click(activity.findViewById(R.id.icon_recent_id));
        assertEquals("More", title(activity));
        assertTrue(activity.findViewById(R.id.ll_ratingApp).isShown());

        click(activity.findViewById(R.id.icon_files_id));
        assertEquals("All Files", title(activity));
        assertTrue(shownTexts(activity.findViewById(R.id.tab_layout_id)).containsAll(
                List.of("Converted", "Compressed", "Merged", "Scanned", "PDFToImages")));

        click(activity.findViewById(R.id.icon_home_id));
        assertEquals(activity.getString(R.string.app_name), title(activity));
        assertTrue(activity.findViewById(R.id.tablayout).isShown());
    }

    @Test
    public void backOnAnotherTabReturnsHomeAndBackOnHomeAsksBeforeExiting() {
        ActivityBaseMainDashBoard activity = launch();
        click(activity.findViewById(R.id.icon_files_id));
        activity.onBackPressed();
        AppTestSupport.idle();
        assertEquals(activity.getString(R.string.app_name), title(activity));
        // Back from another tab restores the Home title and hides the back icon.
        assertEquals(View.GONE, activity.findViewById(R.id.iconback).getVisibility());

        // A second back, now on Home, shows the exit dialog instead of finishing.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.exit_cancel_btn_id));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A new exit dialog is raised on this back, so the latest dialog is the one whose okay
        // button is tapped.
        activity.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.exit_okay_btn_id));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Tests the More tab rows and the ad and analytics path of the dashboard under Robolectric. more
 * launches Home and opens the More tab. tapRow taps a row and returns the next started activity,
 * which is null for the rate and privacy rows because they show dialogs instead. Every expected
 * store link uses STORE_PAGE, built from the build's application id. The last test reads the ad
 * counter from MyPrefHelper before and after launch, and reads the FirebaseAnalytics log tag after
 * a tile tap.
 */
package com.image.pdf.converter.viewer.compressor.tools;

import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.click;
import static com.image.pdf.converter.viewer.compressor.tools.AppTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBaseMainDashBoard;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFConverter;
import com.image.pdf.converter.viewer.compressor.tools.myutils.MyPrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MoreTabAndAdsTest {
    /**
     * The store details uri for this build's application id; the rate, share and more-apps checks
     * all expect this exact string.
     */
    private static final String STORE_PAGE = "market://details?id=" + BuildConfig.APPLICATION_ID;

    private static ActivityBaseMainDashBoard more() {
        ActivityBaseMainDashBoard activity = launch();
        click(activity.findViewById(R.id.icon_recent_id));
        return activity;
    }

    /**
     * Returns null when the tap started no activity, which is what the dialog rows assert.
     */
    private static Intent tapRow(ActivityBaseMainDashBoard activity, int row) {
        click(activity.findViewById(row));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rateShowsTheRatingDialogWhoseSubmitOpensTheStorePage() {
        ActivityBaseMainDashBoard activity = more();
        // Rating opens a dialog, not an activity; only its submit button starts the store view.
        assertNull(tapRow(activity, R.id.ll_ratingApp));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.rating_bar).isShown());
        click(dialog.findViewById(R.id.submit));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
    }

    @Test
    public void shareSendsTheAppNameAndItsStoreLink() {
        Intent share = tapRow(more(), R.id.ll_shareApp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text must contain both the app name and the store uri; other text around them
        // is allowed.
        assertTrue(text.contains("PDF Converter") && text.contains(STORE_PAGE));
    }

    @Test
    public void feedbackOpensAnEmailComposerWithTheAppName() {
        Intent mail = tapRow(more(), R.id.ll_feedbackApp);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // A bare mailto uri with the app name as subject; no recipient is checked.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("PDF Converter", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void privacyShowsThePolicyInADialog() {
        ActivityBaseMainDashBoard activity = more();
        assertNull(tapRow(activity, R.id.ll_privacyApp));
        TextView policy = ShadowDialog.getLatestDialog().findViewById(R.id.textView5);
        // The dialog body must equal the privacy policy string resource exactly.
        assertEquals(activity.getString(R.string.privacy_policy), policy.getText().toString());
    }

    @Test
    public void moreAppsOpensTheStore() {
        Intent store = tapRow(more(), R.id.ll_MoreApp);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
    }

    @Test
    public void startLoadsAnInterstitialThatFindsNoFillSoATileGoesStraightToItsScreenAndLogsItsEvent() {
        // The counter is read from the prefs helper before launch; one launch must raise it by
        // exactly one.
        int before = MyPrefHelper.getPrefIns(AppTestSupport.context()).getAddCounter();
        ActivityBaseMainDashBoard activity = launch();
        assertEquals(before + 1, MyPrefHelper.getPrefIns(activity).getAddCounter());

        click(activity.findViewById(R.id.converter_layout_id));
        // With no ad shown, the tile tap starts the converter at once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityBasePDFConverter.class.getName(), next.getComponent().getClassName());
        // Analytics events are seen through the log under the FirebaseAnalytics tag, and the
        // message must match this exact event and item name.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.equals("event select_content, item_name converter_act_btn")));
    }
}

/*
 * Launches MainActivity under Robolectric on a fixed 411dp-wide xxhdpi screen. The tests check the
 * tiles, the ad banner and the crown, the drawer's theme switch and Back handling, and the
 * subscription dialog. BillingClient.setTestPurchases controls what the purchase query returns.
 * SubscriptionController's purchase flags and AppController's theme are stored in the app's
 * Context and persist across tests, so reset restores them after each test. slide steps the drawer
 * animation by hand because the host draws no frames.
 */
package com.drasazo.audiovideomixer;

import static com.drasazo.audiovideomixer.TestSupport.clickText;
import static com.drasazo.audiovideomixer.TestSupport.dialogText;
import static com.drasazo.audiovideomixer.TestSupport.findText;
import static com.drasazo.audiovideomixer.TestSupport.launch;
import static com.drasazo.audiovideomixer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.desasdk.controller.AppController;
import com.desasdk.subscription.controller.SubscriptionController;
import com.drasazo.audiovideomixer.dialog.DialogSubscription;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/**
 * Jobs 1 and 7: the main screen as it launches, the drawer with its theme menu and Back, and the
 * subscription dialog opened from the crown, with billing answering through its stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchTest {
    /**
     * The application context, which holds the purchase flags and the theme that the tests set and
     * reset.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // Without this reset, a test purchase, a stale purchase flag or the dark theme would
        // change the next test's launch.
        BillingClient.setTestPurchases(Collections.emptyList());
        SubscriptionController.setPurchasedYearly(context, false);
        SubscriptionController.setPurchasedMonthly(context, false);
        AppController.setTheme(context, AppController.THEME_LIGHT);
    }

    @Test
    public void launchShowsTilesBannerAndOutlineCrown() throws Exception {
        // A flag left from an expired subscription: the purchase query, answering no purchase,
        // must clear it.
        SubscriptionController.setPurchasedMonthly(context, true);

        MainActivity activity = launch();

        // 411dp at xxhdpi is 1233 px; (1233 - 48 * 2 - 24 * 2) / 3 = 363 px per tile.
        int[] tiles = {R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5};
        for (int tile : tiles) {
            View view = activity.findViewById(tile);
            // Both the layout params and the laid-out height are checked, so the size is proven to
            // be set in code and also to survive layout.
            assertTrue(view.isShown());
            assertEquals(363, view.getLayoutParams().height);
            assertEquals(363, view.getHeight());
        }
        // With no purchase, the banner is visible and the crown stays as the outline drawable
        // ic_crown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view).getVisibility());
        assertFalse(SubscriptionController.isPurchased(activity));
        assertEquals(R.drawable.ic_crown, crownResId(activity));
    }

    @Test
    public void purchaseGivenByStoreFillsCrownAndDropsBanner() throws Exception {
        // The store answers with one purchase whose JSON lists the yearly product, with an empty
        // signature.
        BillingClient.setTestPurchases(Collections.singletonList(
                new Purchase("{\"productIds\":[\"diamond_yearly\"]}", "")));

        MainActivity activity = launch();

        // Both stored flags are false after reset, so isPurchased being true here comes from the
        // launch-time purchase query.
        assertTrue(SubscriptionController.isPurchased(activity));
        assertEquals(R.drawable.ic_crown_fill, crownResId(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void drawerChangesThemeAndBackClosesItThenConfirmsExit() throws Exception {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View parent = activity.findViewById(R.id.layout_parent);
        TextView tile2Text = activity.findViewById(R.id.tv_2);
        // At launch the theme is light, and these are the background and tile-text colours
        // asserted for it.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) parent.getBackground()).getColor());
        assertEquals(0xFF212121, tile2Text.getCurrentTextColor());

        // The header's left icon opens the drawer, which only counts as open once slide has run
        // its animation.
        activity.findViewById(R.id.header).findViewById(R.id.iv_left).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // The drawer's menu row "Dark" switches the theme, and initTheme recolours the screen.
        View dark = findText(activity.findViewById(R.id.rv_left), "Dark");
        assertNotNull(dark);
        dark.performClick();
        // Idling runs the work posted by the click, so the recoloured views are read after the
        // theme change has been applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF121212, ((ColorDrawable) parent.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, tile2Text.getCurrentTextColor());

        // Back first closes the drawer, and only then asks to exit; OK finishes the activity.
        activity.onBackPressed();
        // Closing also animates, so isDrawerOpen is only false after the slide has been stepped to
        // its end.
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        assertNull(dialogText("Do you want to exit?"));

        activity.onBackPressed();
        // The exit dialog is shown through posted work, so the looper is idled before its text is
        // searched for.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialogText("Do you want to exit?"));
        clickText("OK");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void crownOpensSubscriptionWhosePurchaseEndsUnpaid() throws Exception {
        MainActivity activity = launch();

        // The header's right icon is the crown; the dialog it opens is found by the tag equal to
        // DialogSubscription's simple name.
        activity.findViewById(R.id.header).findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentByTag(DialogSubscription.class.getSimpleName()) instanceof DialogSubscription);

        clickText("Yearly plan");
        // With no test purchase returned, the flow ends with a message containing "did not
        // complete", which appears asynchronously, hence the wait.
        waitFor("the purchase's end", () -> dialogText("did not complete") != null);
        assertFalse(SubscriptionController.isPurchased(activity));
        assertEquals(R.drawable.ic_crown, crownResId(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view).getVisibility());
    }

    private static int crownResId(MainActivity activity) {
        ImageView crown = activity.findViewById(R.id.header).findViewById(R.id.iv_right);
        // getCreatedFromResId returns the drawable resource the crown's image was loaded from, so
        // the result can be compared with R.drawable ids.
        return shadowOf(crown.getDrawable()).getCreatedFromResId();
    }

    /**
     * Lets the drawer's slide run to its end. The host draws no frames, and a slide advances only
     * as its layout is drawn (computeScroll), so each frame's step is taken here.
     */
    private static void slide(DrawerLayout drawer) {
        // Sixty 16 ms steps give about 960 ms of looper time. Each step runs the events due in
        // that step, then computeScroll advances the drawer's settle by one frame.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }
}

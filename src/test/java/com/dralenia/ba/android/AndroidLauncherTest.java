/*
 * Starts the Android launcher under Robolectric and checks its layout and banner control. The
 * backend is instrumented so that the graphics shadow can answer the OpenGL ES 2.0 probe. The test
 * checks that the banner is the second of two children, pinned bottom-right, and that the activity
 * registers itself as the static handler. It then checks that showAdMob hides the banner, or shows
 * it with a fresh load.
 */
package com.dralenia.ba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dralenia.ba.BlocksAdventures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class AndroidLauncherTest {

    // Clears the static handler the launcher set, so later tests don't reach this activity.
    @After
    public void noHandler() {
        BlocksAdventures.app = null;
    }

    @Test
    public void startsWithGameViewAndBannerThatScreensShowAndHide() {
        AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).create().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        assertEquals(2, layout.getChildCount());
        assertSame(activity.adView, layout.getChildAt(1));
        int[] rules = ((RelativeLayout.LayoutParams) activity.adView.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertSame(activity, BlocksAdventures.app);
        assertTrue(activity.isAdMobActive());
        // The stub AdView stores each request passed to loadAd, so a non-null value means create
        // asked for an ad.
        assertNotNull(ReflectionHelpers.getField(activity.adView, "loaded"));

        // showAdMob's effect reaches the view only after the main looper runs, so each call is
        // followed by an idle.
        shadowOf(Looper.getMainLooper()).idle();
        BlocksAdventures.showAdMob(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.adView.getVisibility());

        Object before = ReflectionHelpers.getField(activity.adView, "loaded");
        BlocksAdventures.showAdMob(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        // Each built AdRequest is a new instance, so a different reference proves that showing the
        // banner loaded it again.
        assertNotSame(before, ReflectionHelpers.getField(activity.adView, "loaded"));

        // Without a handler, as on the desktop, nothing reaches the banner.
        BlocksAdventures.app = null;
        BlocksAdventures.showAdMob(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }
}

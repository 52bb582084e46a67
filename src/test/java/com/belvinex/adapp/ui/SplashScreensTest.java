/*
 * Drives the splash, onboarding, About and privacy screens under Robolectric and checks which
 * screen each one opens next and which flags it stores. Every test starts from an emptied
 * preferences store that StudyStats also reads, so consent and onboarding flags never carry over
 * between tests. Splash tests call startSplash first, which advances the paused main looper past
 * the delayed start. Only then do they call clickConsent, which needs a dialog that is already
 * showing. Navigation is read back through nextStarted, which takes the next queued intent from
 * the activity's shadow.
 */
package com.belvinex.adapp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import app.data.StudyStats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: splash with privacy consent, onboarding, About and the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {
    /**
     * The store the app writes its flags to; tests seed it before launching a screen and read it
     * afterwards.
     */
    private SharedPreferences prefs;

    @Before
    public void freshPrefs() {
        // StudyStats.prefs is static and App sets it only once per JVM: point it at this test's store.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("zhitu_store", 0);
        // commit writes synchronously, so the store is empty before any activity of the test is
        // built.
        prefs.edit().clear().commit();
        StudyStats.prefs = prefs;
    }

    /** Starts the splash and lets its 900 ms delayed start run. */
    private ActivityController<SplashActivity> startSplash() {
        // setup takes the activity through create, start and resume before the clock is advanced.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The main looper is paused, so posted work waits until idled. Advancing 900 ms of
        // simulated time lets the delayed callback run, so the consent dialog or the next activity
        // exists when the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        return splash;
    }

    private AlertDialog clickConsent(SplashActivity splash, int which) {
        // The consent dialog is the most recent one shown. The isShowing check fails fast if
        // startSplash did not get far enough.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        // Idling runs whatever the button's handler posted to the main thread before the caller
        // inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so a caller can compare it by identity with a later dialog.
        return dialog;
    }

    /** The class name of the next activity this one started, or null. */
    private static String nextStarted(Activity activity) {
        // Robolectric removes the intent it returns from the queue, so a second call sees the
        // activity started after it, or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void consentDialogAgreeStoresConsentAndOpensOnboarding() {
        SplashActivity splash = startSplash().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the positive button carries the agree label before the test relies on it.
        assertEquals("同意并继续", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A second check while the dialog shows opens no second dialog.
        splash.checkPrivacyAndNavigate();
        // The same instance means the repeated check returned early instead of building another
        // dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        clickConsent(splash, DialogInterface.BUTTON_POSITIVE);
        // Agreeing stores privacy_agreed as true. With onboarded still unset, the splash goes to
        // onboarding and not to main.
        assertTrue(prefs.getBoolean("privacy_agreed", false));
        assertEquals(OnboardingActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentDeclineShowsToastAndCloses() {
        SplashActivity splash = startSplash().get();
        clickConsent(splash, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("需同意隐私说明后才能使用，应用将退出", ShadowToast.getTextOfLatestToast());
        // Declining leaves the flag unset and starts nothing; the splash only finishes.
        assertFalse(prefs.getBoolean("privacy_agreed", false));
        assertNull(nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentReadOpensPrivacyOverSplashAndAsksAgainOnReturn() {
        ActivityController<SplashActivity> controller = startSplash();
        SplashActivity splash = controller.get();
        // The neutral button opens the privacy page without finishing the splash, so there is a
        // screen to come back to.
        AlertDialog first = clickConsent(splash, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(PrivacyActivity.class.getName(), nextStarted(splash));
        assertFalse(splash.isFinishing());
        // Back from the privacy page: the splash resumes and asks again.
        controller.pause().resume();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A different instance that is showing proves the resume built a new dialog rather than
        // leaving the first one up.
        assertTrue(again != first && again.isShowing());
    }

    @Test
    public void storedConsentAndOnboardedGoesStraightToMain() {
        // With both flags stored, the splash skips both the dialog and onboarding.
        prefs.edit().putBoolean("privacy_agreed", true).putBoolean("onboarded", true).commit();
        SplashActivity splash = startSplash().get();
        // ShadowDialog is reset for each test, so null means no dialog was shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onboardingPagesForwardWithDotsThenFinishes() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ViewPager2 pager = activity.binding.pager;
        LinearLayout dots = activity.binding.indicator;
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(3, dots.getChildCount());
        // The active dot's width at page 0; the later checks compare against it.
        int wide = dots.getChildAt(0).getLayoutParams().width;

        activity.binding.nextButton.performClick();
        assertEquals(1, pager.getCurrentItem());
        // After one click the pager is on page 1. Its dot takes the wide width, and dot 0 shrinks
        // below it.
        assertEquals(wide, dots.getChildAt(1).getLayoutParams().width);
        assertTrue(dots.getChildAt(0).getLayoutParams().width < wide);

        activity.binding.nextButton.performClick();
        // Page 2 is the last of three pages. The second click only moves there, and the third
        // stores onboarded and opens main.
        assertFalse(activity.isFinishing());
        activity.binding.nextButton.performClick();
        assertTrue(prefs.getBoolean("onboarded", false));
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onboardingSecondButtonFinishesAtOnce() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // The skip button ends onboarding from page 0 with the same result as paging through to
        // the end.
        activity.binding.skipButton.performClick();
        assertTrue(prefs.getBoolean("onboarded", false));
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsVersionOpensPrivacyAndGoesBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("v1.0.0", about.binding.versionText.getText().toString());
        // The privacy row opens the privacy page on top; About stays open until back is pressed.
        about.binding.privacyRow.performClick();
        assertEquals(PrivacyActivity.class.getName(), nextStarted(about));
        assertFalse(about.isFinishing());
        about.binding.backButton.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void privacyShowsBannerAndNineSectionsAndGoesBack() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        LinearLayout content = (LinearLayout) privacy.binding.content;
        // The ten children are the banner followed by nine sections. So index 9 is the ninth
        // section, and its first child holds that section's heading.
        assertEquals(10, content.getChildCount());
        LinearLayout ninth = (LinearLayout) content.getChildAt(9);
        assertEquals("09  更新日期", ((TextView) ninth.getChildAt(0)).getText().toString());
        privacy.binding.backButton.performClick();
        assertTrue(privacy.isFinishing());
    }
}

/*
 * Exercises the home screen under Robolectric. It covers the dialogs shown at start, the date of
 * birth and theme kept in preferences, the rating prompt and the intents the cards send.
 * LuckyScreensTest and QuoteTest share the static helpers here, and some rely on order: pickDate
 * expects the date picker to be the latest dialog, and saveTheme must run before the home screen
 * is built.
 */
package com.ixrotia.luckynumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Results are read from Robolectric shadows, which record toasts and dialogs as they are shown and
 * queue started intents to be popped one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs the whole sequence from create to resume, so the home screen's start-up dialogs
     * are already showing when this returns.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks a date in the date-of-birth picker that the home screen shows at start. */
    static void pickDate(int year, int month, int day) {
        // Months are 0-based Calendar constants such as Calendar.MARCH. The cast fails if another
        // dialog was shown after the date picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the positive click posted to the main looper, so the date is shown
        // and saved before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int digitSumOfToday() {
        Calendar today = Calendar.getInstance();
        // Day and month are joined without zero padding, and the month is made 1-based. On 5 March
        // 2024 the string is "532024" and the sum is 16. The result depends on the clock at the
        // moment of the call.
        String digits = "" + today.get(Calendar.DAY_OF_MONTH) + (today.get(Calendar.MONTH) + 1) + today.get(Calendar.YEAR);
        int sum = 0;
        for (char c : digits.toCharArray()) {
            sum += c - '0';
        }
        return sum;
    }

    static void saveTheme(String theme) {
        // commit() writes synchronously, so a home screen built right after this call sees the
        // theme.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.THEME_SHARED_PREF, Context.MODE_PRIVATE)
                .edit().putString(MainActivity.THEME, theme).commit();
    }

    @Test
    public void launcherOpensTheHomeScreenAndAsksForTheDateOfBirth() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher must be MainActivity; building it with this intent mirrors a tap
        // on the app icon.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.appBar);
        assertNotNull(toolbar.getMenu().findItem(R.id.theme));
        for (int id : new int[] {R.id.dob, R.id.sign_image, R.id.signtxt, R.id.luckyQuote, R.id.luckynumber,
                R.id.luckyLetters, R.id.luckyColor, R.id.luckyLottery, R.id.adView}) {
            // isShown also needs every ancestor to be visible, so this catches a hidden container
            // as well as a hidden view.
            assertTrue(activity.findViewById(id).isShown());
        }
        // Online, the date picker is the only dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineNoticeTriesAgainByRecreatingTheScreen() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the home screen shows its offline notice, which is the
        // first dialog shown in this test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();

        Dialog notice = ShadowDialog.getShownDialogs().get(0);
        notice.findViewById(R.id.bt_try_again).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After Try again and an idle looper the controller holds a new instance, so the screen
        // was recreated rather than redrawn.
        assertNotSame(first, controller.get());
    }

    @Test
    public void pickedDateIsShownSavedAndHandedToTheNumberScreen() {
        MainActivity activity = start();
        activity.findViewById(R.id.luckynumber).performClick();
        assertTrue(ShadowToast.showedToast("Enter your Date of Birth"));
        // getNextStartedActivity pops started intents, so null proves the card sent nothing before
        // a date was picked.
        assertNull(shadowOf(activity).getNextStartedActivity());

        pickDate(1990, Calendar.MARCH, 15);
        TextView dob = activity.findViewById(R.id.dob);
        // The date is shown as the day, the short month name and the year.
        assertEquals("15 Mar 1990", dob.getText().toString());
        assertTrue(ShadowToast.showedToast("Date Saved"));

        // Tapping the shown date reopens the picker so the date can be changed.
        activity.findViewById(R.id.dob).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);

        activity.findViewById(R.id.luckynumber).performClick();
        Intent number = shadowOf(activity).getNextStartedActivity();
        assertEquals(LuckyNumberActivity.class.getName(), number.getComponent().getClassName());
        // The digits of 15 March 1990 sum to 28, which is sent as EXTRA_TEXT; the number screen
        // adds today's sum to it.
        assertEquals(1 + 5 + 3 + 1 + 9 + 9 + 0, number.getIntExtra(MainActivity.EXTRA_TEXT, 0));
        assertEquals("", number.getStringExtra(MainActivity.THEME));

        // A fresh home screen shows the same date, so the date was stored and not only held by the
        // first instance.
        TextView dobAgain = start().findViewById(R.id.dob);
        assertEquals("15 Mar 1990", dobAgain.getText().toString());
    }

    @Test
    public void signImageIsPickedByTodaysDigitSum() {
        MainActivity activity = start();
        // The sign is zodiac1 to zodiac11, picked by today's digit sum modulo 11 plus one; a sum
        // of 16 gives 16 % 11 + 1 = 6, so zodiac6.
        int expected = activity.getResources().getIdentifier("zodiac" + (digitSumOfToday() % 11 + 1), "drawable",
                activity.getPackageName());
        ImageView sign = activity.findViewById(R.id.sign_image);
        assertEquals(expected, shadowOf(sign.getDrawable()).getCreatedFromResId());
    }

    /**
     * One theme colour is applied to the app bar, the sign and quote text and the lottery card's
     * tint, while the page background uses the theme's gradient drawable.
     */
    private static void assertHomeTheme(MainActivity activity, int drawable, int colorId) {
        int color = activity.getResources().getColor(colorId);
        assertEquals(drawable, shadowOf(activity.findViewById(R.id.main).getBackground()).getCreatedFromResId());
        assertEquals(color, ((ColorDrawable) activity.findViewById(R.id.appBar).getBackground()).getColor());
        assertEquals(color, ((TextView) activity.findViewById(R.id.signtxt)).getCurrentTextColor());
        assertEquals(color, ((TextView) activity.findViewById(R.id.luckyQuote)).getCurrentTextColor());
        assertEquals(color, activity.findViewById(R.id.luckyLottery).getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void themeRadioButtonRestylesTheHomeScreenAndIsRestored() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.theme);
        Dialog popup = ShadowDialog.getLatestDialog();
        RadioButton blue = popup.findViewById(R.id.blue_ray);
        RadioButton red = popup.findViewById(R.id.red_ray);
        // Clicking blue then red must leave only red checked, so the buttons act as one group.
        // Each click applies and saves its theme without closing the popup.
        blue.performClick();
        red.performClick();
        assertTrue(red.isChecked());
        assertFalse(blue.isChecked());
        assertHomeTheme(activity, R.drawable.gradient_red, R.color.red);
        assertEquals("red", activity.getSharedPreferences(MainActivity.THEME_SHARED_PREF, Context.MODE_PRIVATE)
                .getString(MainActivity.THEME, null));

        popup.findViewById(R.id.close).performClick();
        assertFalse(popup.isShowing());

        // A new home screen reads the saved red theme back from preferences.
        assertHomeTheme(start(), R.drawable.gradient_red, R.color.red);
    }

    @Test
    public void rateOpensTheStoreOrItsWebPageOrCloses() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.rate);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you like this app?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative answer closes the prompt and starts nothing.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).clickMenuItem(R.id.rate);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive answer first sends a market: link to the store app.
        assertEquals("market://details?id=com.ixrotia.luckynumbers",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // No store app: only a browser answers the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The market: link therefore fails, and the app must fall back
        // to this web page, which the browser entry below answers.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.ixrotia.luckynumbers"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity).clickMenuItem(R.id.rate);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void cardsOpenTheirScreensWithTheThemeAndLotteryNeedsADate() {
        // The theme is saved before the home screen is built, so all three card intents carry
        // blue.
        saveTheme("blue");
        MainActivity activity = start();
        activity.findViewById(R.id.luckyLetters).performClick();
        Intent letter = shadowOf(activity).getNextStartedActivity();
        assertEquals(LuckyLetterActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals("blue", letter.getStringExtra(MainActivity.THEME));
        activity.findViewById(R.id.luckyColor).performClick();
        Intent color = shadowOf(activity).getNextStartedActivity();
        assertEquals(LuckyColorActivity.class.getName(), color.getComponent().getClassName());
        assertEquals("blue", color.getStringExtra(MainActivity.THEME));

        // The lottery card needs a date, just like the number card; the letter and colour cards do
        // not.
        activity.findViewById(R.id.luckyLottery).performClick();
        assertTrue(ShadowToast.showedToast("Enter your Date of Birth"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        pickDate(2001, Calendar.DECEMBER, 25);
        activity.findViewById(R.id.luckyLottery).performClick();
        Intent lottery = shadowOf(activity).getNextStartedActivity();
        assertEquals(LuckyLotteryActivity.class.getName(), lottery.getComponent().getClassName());
        // 25 December 2001 gives the digits 2, 5, 1, 2, 2, 0, 0, 1, which sum to 13.
        assertEquals(2 + 5 + 1 + 2 + 2 + 0 + 0 + 1, lottery.getIntExtra(MainActivity.EXTRA_TEXT, 0));
        assertEquals("blue", lottery.getStringExtra(MainActivity.THEME));
    }
}

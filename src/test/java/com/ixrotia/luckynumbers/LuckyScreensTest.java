/*
 * Checks the number, letter, colour and lottery screens, each reached as a user would reach it.
 * Each starts from a fresh home screen, picks a date of birth when needed, clicks a card and
 * builds the screen from the intent that click recorded. Expected values are worked out with
 * MainActivityTest's helpers, so they depend on today's date and on preferences saved before the
 * home screen starts.
 */
package com.ixrotia.luckynumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each screen is started with the intent that the home screen's card builds. */
@RunWith(RobolectricTestRunner.class)
public class LuckyScreensTest {

    /**
     * Only the letter and colour cards are opened with withDate false, because the number and
     * lottery cards start nothing until a date is picked. getNextStartedActivity pops the intent,
     * so each call sees only its own card's intent.
     */
    private static <T extends Activity> T openFromHome(int card, Class<T> screen, boolean withDate) {
        MainActivity home = MainActivityTest.start();
        if (withDate) {
            MainActivityTest.pickDate(1990, Calendar.MARCH, 15);
        }
        home.findViewById(card).performClick();
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void numberScreenShowsTheSumsRemainders() {
        LuckyNumberActivity screen = openFromHome(R.id.luckynumber, LuckyNumberActivity.class, true);
        // The first seven terms are the digits of 15 03 1990, which sum to 28; the home screen
        // passes this on and the screen adds today's digit sum. With a today sum of 16 the total
        // is 44, shown as 44 % 7 = 2 and 44 % 100 = 44.
        int sum = 1 + 5 + 3 + 1 + 9 + 9 + 0 + MainActivityTest.digitSumOfToday();
        assertEquals(String.valueOf(sum % 7), ((TextView) screen.findViewById(R.id.luckyNumberSingle)).getText().toString());
        assertEquals(String.valueOf(sum % 100), ((TextView) screen.findViewById(R.id.luckyNumberDouble)).getText().toString());
    }

    /**
     * Checks the themed background by the drawable resource it was created from, and checks the
     * app bar's plain colour against the colour resource.
     */
    private static void assertScreenTheme(Activity screen, int drawable, int colorId) {
        assertEquals(drawable, shadowOf(screen.findViewById(R.id.background).getBackground()).getCreatedFromResId());
        assertEquals(screen.getResources().getColor(colorId),
                ((ColorDrawable) screen.findViewById(R.id.appBar).getBackground()).getColor());
    }

    @Test
    public void letterAndColourScreensShowTheWeekdaysTextInTheirTheme() {
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so this gives 0 for Sunday through 6
        // for Saturday. On a Wednesday it is 3, which expects "G, I, J, K" and "Green and Grey".
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        String[] letters = {"X, Q, Z", "D, E, Y", "A, B, C, H", "G, I, J, K", "M, N, O, P", "L, R, S, T", "U, V, W, F"};
        String[] colours = {"Red", "Yellow", "Pink", "Green and Grey", "Orange", "Blue", "purple"};
        // The theme is saved before any home screen starts, so the cards pass purple to both
        // screens.
        MainActivityTest.saveTheme("purple");

        LuckyLetterActivity letter = openFromHome(R.id.luckyLetters, LuckyLetterActivity.class, false);
        assertEquals(letters[weekday], ((TextView) letter.findViewById(R.id.todayletter)).getText().toString());
        assertScreenTheme(letter, R.drawable.gradient_purple, R.color.purple);
        // The up button in the app bar finishes the screen, as the back press does below.
        shadowOf(letter).clickMenuItem(android.R.id.home);
        assertTrue(letter.isFinishing());

        LuckyColorActivity colour = openFromHome(R.id.luckyColor, LuckyColorActivity.class, false);
        assertEquals(colours[weekday], ((TextView) colour.findViewById(R.id.todaycolor)).getText().toString());
        assertScreenTheme(colour, R.drawable.gradient_purple, R.color.purple);
        colour.onBackPressed();
        assertTrue(colour.isFinishing());
    }

    /**
     * Opens the label's number dialog, sets the value and confirms with button2, after which the
     * label must show the value. The picker is returned so the caller can check the bounds it had.
     */
    private static NumberPicker pick(Activity screen, int label, int value) {
        screen.findViewById(label).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.numberPicker1);
        picker.setValue(value);
        dialog.findViewById(R.id.button2).performClick();
        assertEquals(String.valueOf(value), ((TextView) screen.findViewById(label)).getText().toString());
        return picker;
    }

    @Test
    public void lotteryPicksCountAndRangeThenCalculates() {
        LuckyLotteryActivity screen = openFromHome(R.id.luckyLottery, LuckyLotteryActivity.class, true);
        // With count 5, the count picker's ceiling is 10. The picker used to set the lower bound
        // to 10 tops out at 39, and the upper-bound picker then starts at 20.
        assertEquals(10, pick(screen, R.id.lotteryDigit, 5).getMaxValue());
        assertEquals(49 - 10, pick(screen, R.id.lotteryRangeNumber, 10).getMaxValue());
        assertEquals(10 + 10, pick(screen, R.id.lotteryRangeToNumber, 30).getMinValue());

        // Calculate reveals the result, which must list count numbers separated by commas, each
        // within the chosen 10..30 with both ends included; repeats are not checked.
        screen.findViewById(R.id.calculate).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.result).getVisibility());
        String[] numbers = ((TextView) screen.findViewById(R.id.luckyLotteryResult)).getText().toString().split(",");
        assertEquals(5, numbers.length);
        for (String number : numbers) {
            int n = Integer.parseInt(number.trim());
            assertTrue(n + " outside 10..30", n >= 10 && n <= 30);
        }
    }
}

/*
 * Builds a list of lottery numbers from a count and a number range picked in dialogs, mixed with
 * an integer from the launching intent and the digit sum of today's date. Three TextViews hold the
 * count, range start and range end as text. Each view opens a NumberPicker dialog that writes the
 * chosen value back. The two range dialogs read the other end's text, so start and end stay at
 * least 10 apart. The calculate button parses the three texts and hands them to lotteryNumberCal,
 * which fills lotteryNumbers and reveals the result panel.
 */
package com.ixrotia.luckynumbers;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LuckyLotteryActivity extends AppCompatActivity implements NumberPicker.OnValueChangeListener {
    Toolbar toolbar;
    TextView lotteryDigit, lotteryRangeStart, lotteryRangeEnd, lotteryNumberResult;

    LinearLayout result, background;
    Button calculate;
    /**
     * sumOfDOB is read once from the intent in onCreate; totalSumofDate and dateCalculated are set
     * again on every calculation.
     */
    Integer sumOfDOB, totalSumofDate, dateCalculated;
    /**
     * Raw list holding Integer values; a new list is created on each calculation, so earlier
     * results never carry over.
     */
    ArrayList lotteryNumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_lottery);
        toolbar = findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setTitle("");

        lotteryDigit = findViewById(R.id.lotteryDigit);
        lotteryRangeStart = findViewById(R.id.lotteryRangeNumber);
        lotteryRangeEnd = findViewById(R.id.lotteryRangeToNumber);
        lotteryNumberResult = findViewById(R.id.luckyLotteryResult);

        result = findViewById(R.id.result);
        calculate = findViewById(R.id.calculate);
        background = findViewById(R.id.background);

        // Runs after background, toolbar and calculate are bound, because loadTheme restyles all
        // three.
        loadTheme();

        lotteryDigit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDigits();
            }
        });

        lotteryRangeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRangeStart();
            }
        });

        lotteryRangeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRangeEnd();
            }
        });

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println(lotteryDigit.getText() + ", " + lotteryRangeStart + ", " + lotteryRangeEnd + ".");
                // Each of the three texts must hold a decimal integer for parseInt; the dialogs
                // below only ever write picker values into them.
                lotteryNumberCal(Integer.parseInt(lotteryDigit.getText().toString()), Integer.parseInt(lotteryRangeStart.getText().toString()), Integer.parseInt(lotteryRangeEnd.getText().toString()));
            }
        });

        Intent intent = getIntent();
        // The default of 0 when the extra is absent leaves today's digit sum as the only step
        // between candidates.
        sumOfDOB = intent.getIntExtra(MainActivity.EXTRA_TEXT, 0);
        System.out.println("Date of Birth: " + sumOfDOB);

        initAds();
    }

    private void initAds() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public void showDigits(){
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("NumberPicker");
        dialog.setContentView(R.layout.dialog);
        Button b1 = dialog.findViewById(R.id.button2);
        final NumberPicker picker = dialog.findViewById(R.id.numberPicker1);
        // Caps the count of numbers to generate at 1 through 10.
        picker.setMaxValue(10);
        picker.setMinValue(1);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(this);
        b1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                lotteryDigit.setText(String.valueOf(picker.getValue()));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showRangeStart(){
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("NumberPicker");
        dialog.setContentView(R.layout.dialog);
        Button b1 = dialog.findViewById(R.id.button2);
        final NumberPicker picker = dialog.findViewById(R.id.numberPicker1);
        // The start may go no higher than 10 below the current end; an end of 40, for example,
        // caps the start picker at 30.
        int rangeEndNum = Integer.parseInt(lotteryRangeEnd.getText().toString());
        int rangeStartNum = rangeEndNum - 10;
        picker.setMaxValue(rangeStartNum);
        picker.setMinValue(1);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(this);
        b1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                lotteryRangeStart.setText(String.valueOf(picker.getValue()));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showRangeEnd(){
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("NumberPicker");
        dialog.setContentView(R.layout.dialog);
        Button b1 = dialog.findViewById(R.id.button2);
        final NumberPicker picker = dialog.findViewById(R.id.numberPicker1);
        // The end runs from 10 above the current start up to 99; a start of 25 gives a picker from
        // 35 to 99.
        picker.setMaxValue(99);
        int rangeStartNum = Integer.parseInt(lotteryRangeStart.getText().toString());
        int rangeEndNum = rangeStartNum + 10;
        picker.setMinValue(rangeEndNum);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(this);
        b1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                lotteryRangeEnd.setText(String.valueOf(picker.getValue()));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void lotteryNumberCal(int lotteryDigit, int lotteryRangeStart, int lotteryRangeEnd){
        totalSumofDate = sumOfDate(Calendar.getInstance().getTimeInMillis());
        // dateCalculated is the step between successive candidates below; an intent value of 12
        // plus a date digit sum of 18 gives 30.
        dateCalculated = sumOfDOB + totalSumofDate;

        System.out.println("Sum of Date Calculated is " + dateCalculated);

        lotteryNumbers = new ArrayList<Integer>();

        int lotteryCalculator = 0;

        // Each candidate starts at the range midpoint, steps by dateCalculated and is reduced
        // modulo the range width, so it lands in 0 to width minus 1. With start 5, end 25 and step
        // 33: i=0 gives 15 % 20 = 15, i=1 gives 48 % 20 = 8, and i=2 gives 81 % 20 = 1, which is
        // below 5 and is redrawn.
        for(int i = 0; i < lotteryDigit; i++) {
            lotteryCalculator = (((lotteryRangeStart + lotteryRangeEnd) / 2) + (dateCalculated * i)) % (lotteryRangeEnd - lotteryRangeStart);
            System.out.println("Calculation is " + lotteryCalculator);
            // A repeat is swapped for a random draw that avoids values already in the list. That
            // draw lies from start to end minus 1, so the range check below lets it through.
            if (lotteryNumbers.contains(lotteryCalculator)) {
                lotteryCalculator = getRandomValue(lotteryNumbers, lotteryRangeStart, lotteryRangeEnd);
            }
            // The modulo result is below the start whenever it is smaller than rangeStart, and
            // such values are redrawn the same way.
            if (lotteryCalculator < lotteryRangeStart || lotteryCalculator > lotteryRangeEnd) {
                lotteryCalculator = getRandomValue(lotteryNumbers, lotteryRangeStart, lotteryRangeEnd);
            }
            lotteryNumbers.add(lotteryCalculator);
        }

        System.out.println(lotteryNumbers);

        String lotteryNumberFilter;
        // ArrayList.toString gives text like "[15, 8, 12]"; replacing the brackets with spaces
        // leaves " 15, 8, 12 " for display.
        lotteryNumberFilter = lotteryNumbers.toString().replace('[',' ').replace(']',' ');
        System.out.println(lotteryNumberFilter);
        result.setVisibility(View.VISIBLE);
        lotteryNumberResult.setText(lotteryNumberFilter);
    }

    /**
     * Adds every decimal digit of the day of month, the one-based month and the year of the given
     * instant. For example, day 25 contributes 2 + 5 = 7 and month 10 contributes 1, and the
     * year's digits are summed the same way.
     */
    int sumOfDate(long milliSeconds){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        int dd = 0, mm = 0, yyyy = 0, add = 0;
        String days = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH is zero-based, so 1 is added before its digits are summed.
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Each pattern matches a single digit; the find loops below visit the digits one by one
        // and add them up.
        Pattern p = Pattern.compile("[0-9]");
        Pattern m = Pattern.compile("[0-9]");
        Pattern y = Pattern.compile("[0-9]");
        Matcher md = p.matcher(days);
        Matcher mm_ = m.matcher(month);
        Matcher my = y.matcher(year);
        while(md.find())
        {
            dd += Integer.parseInt(md.group());
        }
        while (mm_.find()) {
            mm += Integer.parseInt(mm_.group());
        }
        while (my.find()) {
            yyyy += Integer.parseInt(my.group());
        }
        System.out.println("Sum of day of DOB: " + dd);
        System.out.println("Sum of month of DOB: " + mm);
        System.out.println("Sum of year of DOB: " + yyyy);
        add = dd + mm + yyyy;
        System.out.println(add);
        return add;
    }

    /**
     * Uses the same six theme names as the other screens and also tints the calculate button with
     * the theme color; any other value changes nothing.
     */
    public void loadTheme() {
        String theme = getIntent().getStringExtra(MainActivity.THEME);
        System.out.println(theme);
        if (theme.equals("red")) {
            background.setBackgroundResource(R.drawable.gradient_red);
            toolbar.setBackgroundResource(R.color.red);
            calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));

        } else if (theme.equals("blue")) {
            background.setBackgroundResource(R.drawable.gradient_blue);
            toolbar.setBackgroundResource(R.color.blue);
            calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
        } else if (theme.equals("glass")) {
            background.setBackgroundResource(R.drawable.glassbg);
            toolbar.setBackgroundResource(R.color.glass);
            calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
        } else if (theme.equals("purple")) {
            background.setBackgroundResource(R.drawable.gradient_purple);
            toolbar.setBackgroundResource(R.color.purple);
            calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
        } else if (theme.equals("pink")) {
            background.setBackgroundResource(R.drawable.gradient_pink);
            toolbar.setBackgroundResource(R.color.pink);
            calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
        } else if (theme.equals("default")) {
            background.setBackgroundResource(R.drawable.gradient_default);
            toolbar.setBackgroundResource(R.color.def);
            calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
        }
    }



    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Log.i("value is",""+newVal);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate finishes this screen; the item is then still passed on
        // to the superclass.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns a value from rangeStart to rangeEnd minus 1 that is not yet in the list, retrying at
     * most 30 times. After the last retry the final draw is returned as it is. A new Random is
     * created on every call.
     */
    int getRandomValue(ArrayList lotteryNumberArray, int rangeStart, int rangeEnd){
        Random rand = new Random();

        // max - min specifies the range. + min at the end specifies that the
        // range begins at the specified minimum.
        int randomNumber = rand.nextInt(rangeEnd - rangeStart) + rangeStart;
        int counter = 0;
        while(counter < 30 && lotteryNumberArray.contains(randomNumber)){
            randomNumber = rand.nextInt(rangeEnd - rangeStart) + rangeStart;
            counter++;
        }
        return randomNumber;
    }

}

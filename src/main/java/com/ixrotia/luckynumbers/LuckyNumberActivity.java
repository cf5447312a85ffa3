/*
 * Shows two lucky numbers computed from a digit sum passed in the launching intent plus the digit
 * sum of today's date, and themes the screen from a second intent extra. onCreate binds the views,
 * reads the intent integer, and then calls luckyNumbers, loadTheme and initAds in that order.
 * luckyNumbers writes into views bound earlier in onCreate, so the binding has to come first.
 * sumOfDate feeds luckyNumbers with today's digit sum.
 */
package com.ixrotia.luckynumbers;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LuckyNumberActivity extends AppCompatActivity implements NumberPicker.OnValueChangeListener{
    Toolbar toolbar;
    TextView number;
    LinearLayout background,result,luckiestNumberLayout;
    Button calculate;
    /**
     * Digit sum supplied by the caller through the intent; it is 0 when the extra is absent.
     */
    Integer sumOfDOB;
    Integer totalSumofDate;
    String luckyNumberSingle, luckyNumberDouble;
    TextView luckyNumberSingleText, luckyNumberDoubleText;
    /**
     * Caller's sum plus today's digit sum; both displayed numbers are derived from it.
     */
    Integer dateCalculated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_number);

        toolbar = findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        // getIntExtra falls back to 0 when no value was passed, so the results then depend on
        // today's date alone.
        sumOfDOB = getIntent().getIntExtra(MainActivity.EXTRA_TEXT, 0);
        System.out.println("Date of Birth: " + sumOfDOB);

        result = findViewById(R.id.result);

        luckyNumberSingleText = findViewById(R.id.luckyNumberSingle);
        luckiestNumberLayout = findViewById(R.id.luckiestNumber);
        luckyNumberDoubleText = findViewById(R.id.luckyNumberDouble);

        background = findViewById(R.id.background);

        // This call must follow the findViewById calls above, because it sets text on those views
        // and makes the result layout visible.
        luckyNumbers();
        loadTheme();
        initAds();
    }

    /**
     * Requests a banner ad with a default request for the adView in the layout.
     */
    private void initAds() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * The single number is the combined sum modulo 7 (0 to 6), and the double number is the sum
     * modulo 100 (0 to 99). For example, a supplied 20 plus today's 17 gives 37, so the screen
     * shows 2 and 37.
     */
    public void luckyNumbers(){
        result.setVisibility(View.VISIBLE);
        totalSumofDate = sumOfDate(Calendar.getInstance().getTimeInMillis());
        dateCalculated = sumOfDOB+totalSumofDate;
        System.out.println(dateCalculated);
        luckyNumberSingle = (dateCalculated%7)+"";
        System.out.println(luckyNumberSingle);
        luckyNumberSingleText.setText(luckyNumberSingle);
        luckyNumberDouble = (dateCalculated%100)+"";
        System.out.println(luckyNumberDouble);
        luckyNumberDoubleText.setText(luckyNumberDouble);
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        Log.i("value is",""+newVal);
    }

    /**
     * Adds up every decimal digit of the day, month and year of the given instant, using the
     * default time zone. For example, day 25 gives 7 and month 11 gives 2; with year digits
     * summing to 8, the total is 17.
     */
    int sumOfDate(long date){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);

        //get day, month, year
        String day  = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH counts from 0, so the +1 makes November count as 11 rather than 10.
        String month = String.valueOf(cal.get(Calendar.MONTH)+1);
        String year = String.valueOf(cal.get(Calendar.YEAR));

        //creating pattern of regex for SUM
        Pattern p = Pattern.compile("[0-9]");
        Pattern mont = Pattern.compile("[0-9]");
        Pattern yr = Pattern.compile("[0-9]");

        //create object Matcher for sum of day, month and year digits
        Matcher m1 = p.matcher(day);
        Matcher m2 = mont.matcher(month);
        Matcher m3 = yr.matcher(year);
        int sum = 0;
        int sum1 = 0;
        int sum2 = 0;

        // Each find matches one single digit character, so this loop adds the string's digits one
        // by one.
        while (m1.find()) {
            sum = sum + Integer.parseInt(m1.group());
        }
        while (m2.find()) {
            sum1 = sum1 + Integer.parseInt(m2.group());
        }
        while (m3.find()) {
            sum2 = sum2 + Integer.parseInt(m3.group());
        }
        System.out.println("Sum of day of DOB: " + sum);
        System.out.println("Sum of month of DOB: " + sum1);
        System.out.println("Sum of year of DOB: " + sum2);

        int total = sum+sum1+sum2;
        System.out.println(total);
        return total;
    }

    /**
     * Maps the theme extra to a background drawable and a toolbar colour. Any value not listed
     * here leaves the layout's own backgrounds.
     */
    public void loadTheme(){
        String selectedTheme = getIntent().getStringExtra(MainActivity.THEME);
        System.out.println(selectedTheme);
        if(selectedTheme.equals("red")){
            background.setBackgroundResource(R.drawable.gradient_red);
            toolbar.setBackgroundResource(R.color.red);
        } else if(selectedTheme.equals("blue")){
            background.setBackgroundResource(R.drawable.gradient_blue);
            toolbar.setBackgroundResource(R.color.blue);
        } else if(selectedTheme.equals("glass")){
            background.setBackgroundResource(R.drawable.glassbg);
            toolbar.setBackgroundResource(R.color.glass);
        }else if(selectedTheme.equals("purple")){
            background.setBackgroundResource(R.drawable.gradient_purple);
            toolbar.setBackgroundResource(R.color.purple);
        } else if(selectedTheme.equals("pink")){
            background.setBackgroundResource(R.drawable.gradient_pink);
            toolbar.setBackgroundResource(R.color.pink);
        } else if(selectedTheme.equals("default")){
            background.setBackgroundResource(R.drawable.gradient_default);
            toolbar.setBackgroundResource(R.color.def);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // This is the up arrow enabled in onCreate, and it closes the screen.
        if(id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

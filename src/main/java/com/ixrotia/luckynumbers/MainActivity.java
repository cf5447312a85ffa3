/*
 * Drives the app's home screen. It asks for a birth date through a date picker and reduces that
 * date to a digit sum; the sum gates the lucky number and lottery screens and is passed to them.
 * It also shows a sign image chosen from today's digit sum. A theme picked from a radio-button
 * popup recolours the background, toolbar, texts and the four cards, and is saved to shared
 * preferences so that onCreate can reapply it through loadTheme and then updateTheme. The
 * displayed birth date is saved the same way and restored as text, and a quote is fetched over
 * Retrofit into the quote view.
 */
package com.ixrotia.luckynumbers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixrotia.response.QuoteResponse;
import com.ixrotia.utils.Constant;
import com.ixrotia.webservice.APIClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity registers itself as the change listener for every radio button in the theme popup,
 * so onCheckedChanged receives both check and uncheck events from all six buttons.
 */
public class MainActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * dob shows the chosen birth date and opens the picker when tapped; signtxt and quotetxt are
     * recoloured by each theme.
     */
    TextView dob, signtxt, quotetxt;
    /**
     * The four cards lead to the other screens, and each theme tints all four of them with the
     * same colour.
     */
    CardView luckyNumber, luckyColor, luckyLottery, luckyLetter;
    RelativeLayout main;
    /**
     * These buttons are assigned only in popupWindow, each time the popup is built, and
     * onCheckedChanged unchecks them through these fields.
     */
    RadioButton blue, red, glass, purple, pink, default_color;
    /**
     * One flag per theme; each theme branch of onCheckedChanged sets its own flag true and the
     * other five false.
     */
    Boolean isBlue=false, isRed=false, isGlass=false, isPurple=false, isPink=false, isNormal=true;
    /**
     * Digit sum of the birth date picked in this activity instance, assigned only by
     * datePickerListener. It stays 0 until a date is picked, even when a saved date is shown, so
     * the number and lottery cards show a toast instead of opening.
     */
    public int totalSumOfDate;
    Toolbar toolbar;
    /**
     * sumOfDate holds today's digit sum, and luckySign holds that sum modulo 11, which selects the
     * sign image.
     */
    int sumOfDate, luckySign;
    ImageView signImage;
    /**
     * Intent extra key under which the birth-date digit sum is passed to the number and lottery
     * screens.
     */
    public static final String EXTRA_TEXT = "com.ixrotia.luckynumbers.EXTRA_TEXT";
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String THEME_SHARED_PREF = "themeSharedPref";
    /**
     * DATE and THEME have the same key string, but they are written to different preference files
     * (SHARED_PREFS and THEME_SHARED_PREF), so the saved date and theme do not overwrite each
     * other.
     */
    public static final String DATE = "text";
    /**
     * THEME is also the intent extra key that carries the theme name to every screen these cards
     * open.
     */
    public static final String THEME = "text";
    String currentDate;
    /**
     * theme holds one of the names set in onCheckedChanged, or an empty string when none is saved;
     * date holds the saved birth-date text.
     */
    private String theme, date;
    private QuoteResponse quote;
    TextView luckyQuote;
    private List<QuoteResponse> responses, responseList_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById, and the toolbar must be set as the
        // action bar before the options menu is inflated onto it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        // Runs first, so the no-connection dialog can appear over the date picker that enterDOB
        // opens on every launch.
        checkInternet();
        // The picker opens before dob is looked up below; this works because dob is only used once
        // the user confirms a date, after onCreate has finished.
        enterDOB();

        main = findViewById(R.id.main);
        dob = findViewById(R.id.dob);
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterDOB();
            }
        });
        luckyNumber = findViewById(R.id.luckynumber);
        luckyNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check relies on totalSumOfDate staying 0 until a date is picked; no real
                // birth date has a digit sum of 0.
                if(totalSumOfDate > 0) {
                    Intent intent = new Intent(MainActivity.this, LuckyNumberActivity.class);
                    intent.putExtra(EXTRA_TEXT, totalSumOfDate);
                    intent.putExtra(THEME, theme);
                    startActivity(intent);
                }
                else{
                    Toast.makeText(MainActivity.this, "Enter your Date of Birth", Toast.LENGTH_SHORT).show();
                }
            }
        });
        luckyLetter = findViewById(R.id.luckyLetters);
        luckyLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The letter and color screens get only the theme, because they do not depend on
                // the birth date.
                Intent intent = new Intent(MainActivity.this, LuckyLetterActivity.class);
                intent.putExtra(THEME, theme);
                startActivity(intent);
            }
        });
        luckyColor = findViewById(R.id.luckyColor);
        luckyColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, LuckyColorActivity.class);
                intent.putExtra(THEME, theme);
                startActivity(intent);
            }
        });
        luckyLottery = findViewById(R.id.luckyLottery);
        luckyLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(totalSumOfDate > 0) {
                    Intent intent = new Intent(MainActivity.this, LuckyLotteryActivity.class);
                    intent.putExtra(EXTRA_TEXT, totalSumOfDate);
                    intent.putExtra(THEME, theme);
                    startActivity(intent);
                }
                else{
                    Toast.makeText(MainActivity.this, "Enter your Date of Birth", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // luckyQuote and quotetxt are both bound to the same view id, so a quote written through
        // quotetxt appears in luckyQuote.
        luckyQuote = findViewById(R.id.luckyQuote);
        signtxt = findViewById(R.id.signtxt);
        quotetxt = findViewById(R.id.luckyQuote);
        signImage = findViewById(R.id.sign_image);
        // These calls need the views found above: luckySign sets signImage, updateViews writes to
        // dob, and updateTheme recolours the themed views.
        currentDate();
        luckySign();
        // loadDOB must come before updateViews, because updateViews shows whatever text loadDOB
        // read.
        loadDOB();
        updateViews();
        // theme is null until loadTheme sets it, and updateTheme calls theme.equals, so the order
        // of these two calls must stay as it is.
        loadTheme();
        updateTheme();
        getQuote();
        initAds();
    }
    public void getQuote()  {
        // enqueue runs the request off the main thread and, on Android, Retrofit delivers the
        // callbacks on the main thread, so the callbacks can update views and show toasts
        // directly.
        APIClient.createService("").getQuote().enqueue(new Callback<QuoteResponse>() {
            @Override
            public void onResponse(Call<QuoteResponse> call, Response<QuoteResponse> response) {
                // Any status that reached the server arrives here rather than in onFailure, so
                // each status constant from Constant gets its own toast branch.
                int statusCode = response.code();
                if (statusCode == Constant.ERR_CODE_200)
                {
                    // Only the success branch reads the body; its title is written into the quote
                    // view and also checked for null so a missing quote is reported.
                    quote =  response.body();
                    Log.i(TAG,"response : " + String.valueOf(quote));
                    Log.i(TAG,"Quiz Id -----> : " + quote.getTitle());
                    quotetxt.setText(quote.title);
                    if(quote.getTitle() == null) {
                        Toast.makeText(getApplicationContext(), "Quote Not Available", Toast.LENGTH_LONG).show();
                    }
                }
                else if (statusCode == Constant.ERR_CODE_404)
                {
                    Toast.makeText(getApplicationContext(), "Quote Not Available!", Toast.LENGTH_LONG).show();
                }
                else if (statusCode == Constant.ERR_CODE_500)
                {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end!", Toast.LENGTH_LONG).show();
                }else if (statusCode == Constant.ERR_CODE_401){
                    Toast.makeText(getApplicationContext(), "Authentication Failed!", Toast.LENGTH_LONG).show();

                }else
                {
                    // Every status code not matched above falls through to this connectivity
                    // message.
                    Toast.makeText(getApplicationContext(), "Device not connected to Internet!", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<QuoteResponse>call, Throwable t) {
                Log.i(TAG,"FAil methodss" );
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.err_other), Toast.LENGTH_LONG).show();
            }
        });
    }
    public void checkInternet() {
        // The active network info is null when there is no active network, and the condition below
        // treats that case the same as a disconnected or unavailable network.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable()) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.internet_dialog);
            // A tap outside the dialog does not close it, which leaves Try Again as the way
            // forward.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            Button bt_tryAgain = dialog.findViewById(R.id.bt_try_again);
            bt_tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // recreate() rebuilds the activity, so onCreate runs its whole sequence again,
                    // including this check and the date picker.
                    recreate();
                }
            });
            dialog.show();
        }
    }
    public void currentDate(){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        // Formats today as year-month-day into currentDate and logs it.
        currentDate=simpleDateFormat.format(calendar.getTime());
        Log.i("TAG","--->"+ currentDate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // finish() closes this screen and System.exit(0) then ends the whole process.
        if(id == R.id.power){
            finish();
            System.exit(0);
        }
        if(id == R.id.rate) {
            rate();
            return true;
        }
        // The theme item opens the popup and then falls through to the superclass call, unlike the
        // rate item, which returns true itself.
        if(id == R.id.theme){
            popupWindow();
        }

        return super.onOptionsItemSelected(item);
    }

    protected void rate(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.app_name);
        builder.setMessage("Do you like this app?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tries the store app's market: URI first; the catch falls back to the web page
                // when no installed app can handle that URI.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixrotia.luckynumbers")));

                } catch (ActivityNotFoundException anfe) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixrotia.luckynumbers")));

                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void popupWindow(){
        // A new dialog is built on every call, so the six radio fields are reassigned to fresh
        // buttons. None of them starts checked to match the saved theme.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.theme_popup);
        TextView exit = dialog.findViewById(R.id.close);
        blue = dialog.findViewById(R.id.blue_ray);
        // Each button reports to this activity's onCheckedChanged, which unchecks the others by
        // hand instead of relying on a group.
        blue.setOnCheckedChangeListener(this);
        red = dialog.findViewById(R.id.red_ray);
        red.setOnCheckedChangeListener(this);
        glass = dialog.findViewById(R.id.glass_ray);
        glass.setOnCheckedChangeListener(this);
        purple = dialog.findViewById(R.id.purple_ray);
        purple.setOnCheckedChangeListener(this);
        pink = dialog.findViewById(R.id.pink_ray);
        pink.setOnCheckedChangeListener(this);
        default_color = dialog.findViewById(R.id.default_ray);
        default_color.setOnCheckedChangeListener(this);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void enterDOB (){
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The picker starts at today's date, uses the Holo light dialog style and reports the
        // chosen date to datePickerListener.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, datePickerListener, year, month, day);
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.setTitle("Enter Your Date of Birth");
        datePickerDialog.show();
    }

    /**
     * Turns the picked date into the displayed text, the saved preference and the digit sum, in
     * that order.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            // A Calendar for now is reused with only its year, month and day replaced; the time of
            // day left in it does not affect the digit sum.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            // The text must be set before saveDOB, because saveDOB stores whatever text dob
            // currently shows.
            dob.setText(sdf.format(c.getTime()));
            saveDOB();
            // For example, a day of 25, month index 11 and year 1987 give 2+5, 1+2 and 1+9+8+7, so
            // totalSumOfDate becomes 7+3+25 = 35.
            totalSumOfDate =  sumOfDate(c.getTimeInMillis());
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking the other buttons below calls this method again with isChecked == false. The
        // guard ignores those calls, so only the newly checked button applies its theme and saves
        // it.
        if (isChecked){
            // Each branch of the ladder handles one button id. It unchecks the other five, sets
            // the matching flag, applies the same drawable and colour resources that updateTheme
            // uses for that name, and saves the name.
            if (compoundButton.getId()==R.id.blue_ray) {
                red.setChecked(false);
                glass.setChecked(false);
                purple.setChecked(false);
                pink.setChecked(false);
                default_color.setChecked(false);
                isBlue = true;
                isRed = false;
                isGlass = false;
                isPurple = false;
                isPink = false;
                isNormal = false;
                main.setBackgroundResource(R.drawable.gradient_blue);
                toolbar.setBackgroundResource(R.color.blue);
                signtxt.setTextColor(getResources().getColor(R.color.blue));
                quotetxt.setTextColor(getResources().getColor(R.color.blue));
                luckyColor.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                luckyNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                luckyLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                // These theme names must match the strings updateTheme compares against, or a
                // saved theme will not be reapplied on the next launch.
                theme = "blue";
                saveTheme();
            }
            if (compoundButton.getId() == R.id.red_ray) {
                blue.setChecked(false);
                glass.setChecked(false);
                purple.setChecked(false);
                pink.setChecked(false);
                default_color.setChecked(false);
                isBlue = false;
                isRed = true;
                isGlass = false;
                isPurple = false;
                isPink = false;
                isNormal = false;
                main.setBackgroundResource(R.drawable.gradient_red);
                toolbar.setBackgroundResource(R.color.red);
                signtxt.setTextColor(getResources().getColor(R.color.red));
                quotetxt.setTextColor(getResources().getColor(R.color.red));
                luckyColor.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                luckyNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                luckyLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                theme = "red";
                saveTheme();
            }
            if (compoundButton.getId() == R.id.glass_ray ){
                red.setChecked(false);
                blue.setChecked(false);
                purple.setChecked(false);
                pink.setChecked(false);
                default_color.setChecked(false);
                isBlue = false;
                isRed = false;
                isGlass = true;
                isPurple = false;
                isPink = false;
                isNormal = false;
                main.setBackgroundResource(R.drawable.glassbg);
                toolbar.setBackgroundResource(R.color.glass);
                signtxt.setTextColor(getResources().getColor(R.color.glass));
                quotetxt.setTextColor(getResources().getColor(R.color.glass));
                luckyColor.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                luckyNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                luckyLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                theme = "glass";
                saveTheme();
            }
            if (compoundButton.getId() == R.id.purple_ray ) {
                red.setChecked(false);
                glass.setChecked(false);
                blue.setChecked(false);
                pink.setChecked(false);
                default_color.setChecked(false);
                isBlue = false;
                isRed = false;
                isGlass = false;
                isPurple = true;
                isPink = false;
                isNormal = false;
                main.setBackgroundResource(R.drawable.gradient_purple);
                toolbar.setBackgroundResource(R.color.purple);
                signtxt.setTextColor(getResources().getColor(R.color.purple));
                quotetxt.setTextColor(getResources().getColor(R.color.purple));
                luckyColor.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                luckyNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                luckyLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                theme = "purple";
                saveTheme();
            }
            if (compoundButton.getId() == R.id.pink_ray) {
                red.setChecked(false);
                glass.setChecked(false);
                purple.setChecked(false);
                blue.setChecked(false);
                default_color.setChecked(false);
                isBlue = false;
                isRed = false;
                isGlass = false;
                isPurple = false;
                isPink = true;
                isNormal = false;
                main.setBackgroundResource(R.drawable.gradient_pink);
                toolbar.setBackgroundResource(R.color.pink);
                signtxt.setTextColor(getResources().getColor(R.color.pink));
                quotetxt.setTextColor(getResources().getColor(R.color.pink));
                luckyColor.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                luckyNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                luckyLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                theme = "pink";
                saveTheme();
            }
            // The default branch uses the def colour and gradient_default, and stores the name
            // "default".
            if (compoundButton.getId() == R.id.default_ray){
                red.setChecked(false);
                glass.setChecked(false);
                purple.setChecked(false);
                pink.setChecked(false);
                blue.setChecked(false);
                isBlue = false;
                isRed = false;
                isGlass = false;
                isPurple = false;
                isPink = false;
                isNormal = true;
                main.setBackgroundResource(R.drawable.gradient_default);
                toolbar.setBackgroundResource(R.color.def);
                signtxt.setTextColor(getResources().getColor(R.color.def));
                quotetxt.setTextColor(getResources().getColor(R.color.def));
                luckyColor.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                luckyNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                luckyLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                theme = "default";
                saveTheme();
            }
        }

    }

    public void saveTheme(){
        SharedPreferences sharedPreferences = getSharedPreferences(THEME_SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(THEME, theme);
        // apply() writes the preference in the background, so a saved theme may not reach disk at
        // once but is visible to later reads in this process.
        editor.apply();
    }
    public void loadTheme(){
        SharedPreferences sharedPreferences = getSharedPreferences(THEME_SHARED_PREF, Context.MODE_PRIVATE);
        // Returns an empty string when no theme has been saved yet, and updateTheme then matches
        // no branch.
        theme = sharedPreferences.getString(THEME, "");
    }
    public void updateTheme(){

        // A name that is not listed here, including the empty string on a first run, leaves the
        // colours defined in the layout unchanged.
        if (theme.equals("blue")){
            main.setBackgroundResource(R.drawable.gradient_blue);
            toolbar.setBackgroundResource(R.color.blue);
            signtxt.setTextColor(getResources().getColor(R.color.blue));
            quotetxt.setTextColor(getResources().getColor(R.color.blue));
            luckyColor.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            luckyNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            luckyLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
        }
        else if (theme.equals("red")){
            main.setBackgroundResource(R.drawable.gradient_red);
            toolbar.setBackgroundResource(R.color.red);
            signtxt.setTextColor(getResources().getColor(R.color.red));
            quotetxt.setTextColor(getResources().getColor(R.color.red));
            luckyColor.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            luckyNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            luckyLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
        }
        else if (theme.equals("glass")){
            main.setBackgroundResource(R.drawable.glassbg);
            toolbar.setBackgroundResource(R.color.glass);
            signtxt.setTextColor(getResources().getColor(R.color.glass));
            quotetxt.setTextColor(getResources().getColor(R.color.glass));
            luckyColor.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            luckyNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            luckyLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
        }
        else if (theme.equals("pink")){
            main.setBackgroundResource(R.drawable.gradient_pink);
            toolbar.setBackgroundResource(R.color.pink);
            signtxt.setTextColor(getResources().getColor(R.color.pink));
            quotetxt.setTextColor(getResources().getColor(R.color.pink));
            luckyColor.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            luckyNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            luckyLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
        }
        else if (theme.equals("purple")){
            main.setBackgroundResource(R.drawable.gradient_purple);
            toolbar.setBackgroundResource(R.color.purple);
            signtxt.setTextColor(getResources().getColor(R.color.purple));
            quotetxt.setTextColor(getResources().getColor(R.color.purple));
            luckyColor.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            luckyNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            luckyLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
        }
        else if (theme.equals("default")){
            main.setBackgroundResource(R.drawable.gradient_default);
            toolbar.setBackgroundResource(R.color.def);
            signtxt.setTextColor(getResources().getColor(R.color.def));
            quotetxt.setTextColor(getResources().getColor(R.color.def));
            luckyColor.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            luckyNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            luckyLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
        }
    }

    /**
     * Adds the decimal digits of the day, the one-based month and the four-digit year separately,
     * then totals the three sums.
     */
    int sumOfDate(long timeInMillis) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeInMillis);
        // Calendar.MONTH counts from 0, so one is added to get the calendar month number before
        // its digits are taken.
        String date = String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)),
                month = String.valueOf(mCalendar.get(Calendar.MONTH) + 1),
                year = String.valueOf(mCalendar.get(Calendar.YEAR));

        // Each pattern matches a single digit, so every find() call below yields one digit, in
        // order.
        Pattern P_date = Pattern.compile("[0-9]"), P_month = Pattern.compile("[0-9]"), P_yr = Pattern.compile("[0-9]");
        Matcher M_date = P_date.matcher(date);
        Matcher M_month = P_month.matcher(month);
        Matcher M_yr = P_yr.matcher(year);

        int sumDate = 0, sumMonth = 0,
                sumYr = 0, sumOfDOB = 0;

        while (M_date.find()) { // condition to get sum of date
            // For example, a day of 25 matches 2 and then 5, giving sumDate 7; a single-digit day
            // such as 9 gives 9.
            sumDate = sumDate + (Integer.parseInt(M_date.group()));
        }
        while (M_month.find()) {// condition to get sum of month
            sumMonth = sumMonth + (Integer.parseInt(M_month.group()));
        }
        while (M_yr.find()) {// condition to get sum of year
            sumYr = sumYr + (Integer.parseInt(M_yr.group()));
        }

        sumOfDOB = sumDate + sumMonth + sumYr;
        return sumOfDOB;
    }

    // Picks the sign image from the digit sum of today's date
    public void luckySign(){
        // Today's date goes through the same digit sum as the birth date.
        sumOfDate = sumOfDate(Calendar.getInstance().getTimeInMillis());
        // The remainder is always between 0 and 10, and cases 0 to 10 map it to zodiac1 to
        // zodiac11. For example, a digit sum of 35 gives 35 % 11 = 2, which shows zodiac3.
        luckySign = sumOfDate % 11;
        switch (luckySign){
            case 0: signImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zodiac1));
                break;
            case 1 : signImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zodiac2));
                break;
            case 2 : signImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zodiac3));
                break;
            case 3 : signImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zodiac4));
                break;
            case 4 : signImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zodiac5));
                break;
            case 5 : signImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zodiac6));
                break;
            case 6 : signImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zodiac7));
                break;
            case 7 : signImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zodiac8));
                break;
            case 8 : signImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zodiac9));
                break;
            case 9 : signImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zodiac10));
                break;
            case 10: signImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zodiac11));
                break;
            case  11: signImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zodiac12));
                break;
        }
    }

    public void saveDOB(){
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Stores the formatted display text, not the date value itself, so a reload can show the
        // text but cannot recompute totalSumOfDate from it.
        editor.putString(DATE, dob.getText().toString());
        editor.apply();

        Toast.makeText(this, "Date Saved", Toast.LENGTH_SHORT).show();

    }

    public void loadDOB(){
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Defaults to an empty string, so on a first run updateViews leaves dob blank.
        date = sharedPreferences.getString(DATE, "");
    }

    public void updateViews() {

        // Shows the restored text only; totalSumOfDate is left at 0 until a date is picked again.
        dob.setText(date);
    }

    private void initAds() {
        // Loads a default ad request into the banner defined in the layout, once per onCreate.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

}

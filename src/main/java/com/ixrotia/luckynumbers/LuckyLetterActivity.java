/*
 * Shows a set of letters for the current weekday, on a screen whose colors come from the theme
 * name in the launching intent, followed by a banner ad. onCreate makes the toolbar the action bar
 * and binds the views. It calls loadTheme only after background and toolbar are assigned, since
 * loadTheme restyles both. It then picks the weekday letters and loads the ad last. Pressing the
 * up arrow or the back key ends the activity.
 */
package com.ixrotia.luckynumbers;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class LuckyLetterActivity extends AppCompatActivity {
    Toolbar toolbar;

    TextView luckyLetter;
    LinearLayout background;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_letter);

        toolbar = findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        // Returns the toolbar set just above; the up arrow it enables is handled in
        // onOptionsItemSelected.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setTitle("");

        background = findViewById(R.id.background);

        luckyLetter = findViewById(R.id.todayletter);

        // Needs background and toolbar already found, because both are written by loadTheme.
        loadTheme();

        // The weekday comes from a calendar in the device's default time zone. All seven
        // DAY_OF_WEEK values have a case, so the text is always set; a Friday, for example, shows
        // "L, R, S, T".
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case Calendar.SUNDAY:
                luckyLetter.setText("X, Q, Z");
                break;
            case Calendar.MONDAY:
                luckyLetter.setText("D, E, Y");
                break;
            case Calendar.TUESDAY:
                luckyLetter.setText("A, B, C, H");
                break;
            case Calendar.WEDNESDAY:
                luckyLetter.setText("G, I, J, K");
                break;
            case Calendar.THURSDAY:
                luckyLetter.setText("M, N, O, P");
                break;
            case Calendar.FRIDAY:
                luckyLetter.setText("L, R, S, T");
                break;
            case Calendar.SATURDAY:
                luckyLetter.setText("U, V, W, F");
                break;

        }
        initAds();
    }

    /**
     * Needs an AdView with id adView in activity_lucky_letter; the request is built with no
     * options set.
     */
    private void initAds() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * The THEME extra picks one of six background and toolbar pairs. Any other value keeps the
     * layout's own backgrounds.
     */
    public void loadTheme(){
        String theme = getIntent().getStringExtra(MainActivity.THEME);
        System.out.println(theme);
        // Comparison with equals is exact and case-sensitive, so a name such as "Blue" selects no
        // branch and keeps the layout's colors.
        if(theme.equals("red")){
            background.setBackgroundResource(R.drawable.gradient_red);
            toolbar.setBackgroundResource(R.color.red);
        }else if(theme.equals("blue")){
            background.setBackgroundResource(R.drawable.gradient_blue);
            toolbar.setBackgroundResource(R.color.blue);
        }else if(theme.equals("glass")){
            background.setBackgroundResource(R.drawable.glassbg);
            toolbar.setBackgroundResource(R.color.glass);
        }else if(theme.equals("purple")){
            background.setBackgroundResource(R.drawable.gradient_purple);
            toolbar.setBackgroundResource(R.color.purple);

        } else if(theme.equals("pink")){
            background.setBackgroundResource(R.drawable.gradient_pink);
            toolbar.setBackgroundResource(R.color.pink);
        } else if(theme.equals("default")){
            background.setBackgroundResource(R.drawable.gradient_default);
            toolbar.setBackgroundResource(R.color.def);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow turned on in onCreate; pressing it finishes the activity
        // before the superclass also sees the item.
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
}

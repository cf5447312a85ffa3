/*
 * Shows a color chosen by the current weekday, on a screen whose colors come from the theme name
 * in the launching intent, with a banner ad underneath. onCreate installs the toolbar as the
 * action bar and binds the views. It calls loadTheme only after background and toolbar are
 * assigned, because loadTheme writes to both. It then sets the weekday text and finally requests
 * the ad. The up arrow and the back key both end the activity.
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

public class LuckyColorActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView luckycolor;
    LinearLayout background;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_color);
        toolbar = findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed just above, so the up arrow, home
        // display and empty title apply to that toolbar.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setTitle("");
        background = findViewById(R.id.background);
        luckycolor = findViewById(R.id.todaycolor);

        // Must run after the findViewById calls for background and toolbar, since loadTheme sets
        // backgrounds on both fields.
        loadTheme();
        // Calendar.getInstance uses the device's default time zone, so the weekday, and with it
        // the color, changes at local midnight. Each of the seven DAY_OF_WEEK values has a case,
        // so the text is always replaced; a Wednesday, for example, shows "Green and Grey".
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_WEEK);
        switch (day){
            case Calendar.SUNDAY:
                luckycolor.setText("Red");
                break;
            case Calendar.MONDAY:
                luckycolor.setText("Yellow");
                break;
            case Calendar.TUESDAY:
                luckycolor.setText("Pink");
                break;
            case Calendar.WEDNESDAY:
                luckycolor.setText("Green and Grey");
                break;
            case Calendar.THURSDAY:
                luckycolor.setText("Orange");
                break;
            case Calendar.FRIDAY:
                luckycolor.setText("Blue");
                break;
            case Calendar.SATURDAY:
                luckycolor.setText("purple");
                break;
        }
        initAds();

    }

    /**
     * The THEME extra picks one of six background and toolbar pairs. Any other value leaves the
     * layout's own backgrounds in place.
     */
    public void loadTheme(){
        String theme = getIntent().getStringExtra(MainActivity.THEME);
        System.out.println(theme);
        // equals is exact and case-sensitive, so a value such as "Red" matches no branch and
        // leaves the backgrounds as laid out.
        if(theme.equals("red")){
            background.setBackgroundResource(R.drawable.gradient_red);
            toolbar.setBackgroundResource(R.color.red);
        }else if(theme.equals("blue")){
            background.setBackgroundResource(R.drawable.gradient_blue);
            toolbar.setBackgroundResource(R.color.blue);
        }else if(theme.equals("glass")){
            background.setBackgroundResource(R.drawable.glassbg);
            toolbar.setBackgroundResource(R.color.glass);
        } else if(theme.equals("purple")){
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
        // android.R.id.home is the up arrow enabled in onCreate; it closes this screen, and the
        // item is still passed on to the superclass.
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
     * Expects the activity_lucky_color layout to contain an AdView with id adView; the request is
     * built with no options set.
     */
    private void initAds() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}

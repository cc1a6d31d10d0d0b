/*
 * Presents eight extra-study slots that are each bought once from a stored time balance and then
 * opened as topic lists in Extra_Topic_List. One SharedPreferences file holds three kinds of
 * value: the balance (BUCKET_TIME), one bought flag per slot (CLICK_10 to CLICK_80), and the last
 * opened label (EXTRA_CHAPTER). onCreate reads the balance once and runs every threshold block it
 * reaches, in ascending order; each block restyles labels and binds row listeners, and a row keeps
 * only the listener bound last. Rows within reach call popupBucketUpdate, whose Yes button sets
 * the slot's flag, opens its topics and deducts its cost.
 */
package com.norlatra.rsninglr.extra_study;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatra.rsninglr.R;
import com.norlatra.rsninglr.change_theme.Utils;
import com.norlatra.rsninglr.dbhelper.DBHelper;
import com.norlatra.rsninglr.subject_chapters.MainActivity;

import java.util.ArrayList;

/**
 * Keeps no purchase state of its own between launches. Flags and balance are read from preferences
 * inside each handler at tap time. Which handler a row receives is settled once, when onCreate
 * runs, and is not revisited until the activity is created again.
 */
public class Extra_Study_List extends AppCompatActivity{

    /**
     * Tappable rows, one per slot. The digits pair each row with a cost and with the CLICK key of
     * the same digits: layout10 costs 20, layout20 40, layout30 60, layout40 133, layout50 153,
     * layout60 173, layout70 193 and layout80 213. A row that onCreate binds no listener to
     * ignores taps.
     */
    LinearLayout layout10,layout20,layout30,layout40,layout50,layout60,layout70,layout80;
    /**
     * Slot labels plus txt_bucket. A label is given the same background resource once its slot is
     * within the balance or already bought; unstyled labels keep whatever the layout gives them.
     * txt_bucket shows the balance as it stood when onCreate read it.
     */
    TextView txt_10,txt_20,txt_30,txt_40,txt_50,txt_60,txt_70,txt_80,txt_bucket;
    /**
     * Topic list of the row tapped most recently. Each handler refetches it right before building
     * its intent, so a list from an earlier tap never reaches the topic screen.
     */
    ArrayList<String> list_extra_topic;
    /**
     * Database helper made once in onCreate. Every handler calls get_extra_topics on it with a
     * slot's label string as the key.
     */
    DBHelper db;
    /**
     * Preferences file shared by all handlers. It is read at tap time rather than cached in
     * fields, so a purchase made earlier on this same screen is visible to later taps.
     */
    SharedPreferences preferences;
    /**
     * One editor reused for every write in this activity. Each change is followed by apply(),
     * which updates the in-memory values at once and writes to disk in the background, so later
     * reads in this process already see the change.
     */
    SharedPreferences.Editor editor;
    boolean return_stat=true;
    /**
     * Receives each value popupBucketUpdate hands back to a row listener. Only those listeners
     * write it.
     */
    boolean compare = false;

    /**
     * Builds the screen from stored state in one pass: theme, layout, toolbar, view lookups and
     * balance text come first. Then come the threshold blocks for 20, 40, 60, 133, 153, 173, 193
     * and 213, and last the block for balances under 20. The threshold blocks are not exclusive.
     * With a balance of 150, the 20, 40, 60 and 133 blocks all run and the 153 block does not, so
     * rows 10 to 40 end with what the 133 block bound. Reordering the blocks would change which
     * listener each row keeps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it sets on the activity is already in place
        // when the layout is inflated.
        Utils.changeTheme(this);
        setContentView(R.layout.activity_extra__study__list);

        // The layout's toolbar becomes the action bar. getSupportActionBar() only returns it after
        // setSupportActionBar, which is why the Up arrow settings come next. Taps on that arrow
        // arrive in onOptionsItemSelected as android.R.id.home.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // These lookups must come after setContentView. Done earlier they would return null, and
        // the styling and listener calls below would throw.
        layout10 = (LinearLayout)findViewById(R.id.lay10);
        layout20 = (LinearLayout)findViewById(R.id.lay20);
        layout30 = (LinearLayout)findViewById(R.id.lay30);
        layout40 = (LinearLayout)findViewById(R.id.lay40);
        layout50 = (LinearLayout)findViewById(R.id.lay50);
        layout60 = (LinearLayout)findViewById(R.id.lay60);
        layout70 = (LinearLayout)findViewById(R.id.lay70);
        layout80 = (LinearLayout)findViewById(R.id.lay80);

        txt_10 = (TextView)findViewById(R.id.txt_10);
        txt_20 = (TextView)findViewById(R.id.txt_20);
        txt_30 = (TextView)findViewById(R.id.txt_30);
        txt_40 = (TextView)findViewById(R.id.txt_40);
        txt_50 = (TextView)findViewById(R.id.txt_50);
        txt_60 = (TextView)findViewById(R.id.txt_60);
        txt_70 = (TextView)findViewById(R.id.txt_70);
        txt_80 = (TextView)findViewById(R.id.txt_80);
        txt_bucket = (TextView)findViewById(R.id.txt_bucket);

        // Missing keys fall back to the defaults passed at each read: a balance of 0 and a flag of
        // false. On a first run every slot is therefore unbought. The under-20 block is the only
        // balance block that runs, and it binds nothing.
        preferences = this.getSharedPreferences("com.norlatra.rsninglr",Context.MODE_PRIVATE);
        editor = preferences.edit();

        // String.valueOf is needed because TextView.setText with a bare int treats the number as a
        // string resource id rather than as text to show.
        txt_bucket.setText(String.valueOf(preferences.getInt("BUCKET_TIME",0)));

        // Must exist before any row can be tapped, since every handler bound below calls it.
        db = new DBHelper(this);

        // Logs the same balance under the tag bucket_time_extra. It has no effect on what the
        // screen shows or does.
        Log.i("bucket_time_extra",String.valueOf(preferences.getInt("BUCKET_TIME",0)));

        // Tier for row 10, entered for any balance of 20 or more, including balances that also
        // enter the higher tiers below. It styles label 10, gives each bought row from 20 to 80 a
        // direct-open listener, and binds row 10 last. Example: with a balance of 25 and only
        // CLICK_50 true, row 10 offers the purchase and row 50 opens at once. Rows 20, 30, 40, 60,
        // 70 and 80 get no listener.
        if (preferences.getInt("BUCKET_TIME",0) >= 20){
            txt_10.setBackgroundResource(R.drawable.a);
            // A row above the reachable tier is opened from here only if it was bought before. Its
            // cost was already paid, so no balance check or deduction applies. Its label gets the
            // same styling as a reachable slot's, so bought and affordable slots look alike.
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.a);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label string serves twice: as the key get_extra_topics looks up and
                        // as the EXTRA_CHAPTER value. If one were edited without the other, the
                        // fetched topics and the stored chapter would refer to different slots.
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 40 Points");
                        editor.apply();
                        // startActivity only asks the system to launch the topic list. This
                        // activity is not finished, so it stays beneath it in the task.
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        // Extras for Extra_Topic_List are status "1", the fetched topic_list and
                        // from "2". Every path in this activity that opens the topic list sends
                        // these same three values, including the purchase path in
                        // popupBucketUpdate.
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            // Row 30 gets the same treatment: bound only when CLICK_30 is true, since a balance in
            // this tier is below its cost of 60.
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.a);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 60 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.a);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 133 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 133 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.a);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 153 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 153 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.a);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 173 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 173 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_70",false)){
                txt_70.setBackgroundResource(R.drawable.a);
                layout70.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 193 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 193 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            // Row 80, the most expensive slot at 213, follows the same open-only pattern in this
            // tier.
            if(preferences.getBoolean("CLICK_80",false)){
                txt_80.setBackgroundResource(R.drawable.a);
                layout80.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 213 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 213 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }

            // Bound after the flag checks, so this is what row 10 keeps when 20 is the highest
            // tier reached. It tests CLICK_10 at tap time, not at bind time. An unbought slot
            // shows the purchase dialog and a bought one opens the list. After a purchase, the
            // next tap on this same row therefore opens directly without the screen being rebuilt.
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The balance is not checked here, because popupBucketUpdate reads the stored
                    // value itself. Example: with a balance of 45, buying row 20 for 40 leaves 5.
                    // A later tap here finds 5 below 20, and no dialog appears.
                    if(!preferences.getBoolean("CLICK_10",false))
                        compare = popupBucketUpdate("Redeem 20 Points",20);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 20 Points");
                        // The remove and the put are applied in call order, so the key ends up
                        // holding this row's label.
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 20 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
        }

        // Tier for row 20, entered for balances of 40 or more after the 20 tier has run. It
        // restyles labels 10 and 20 and binds direct-open listeners for bought rows. It finishes
        // by binding rows 10 and 20 to purchase-or-open handlers. Example: with a balance of 50,
        // tiers 20 and 40 run and 60 does not. Rows 10 and 20 can be bought or opened, and row 30
        // responds only if CLICK_30 is true.
        if (preferences.getInt("BUCKET_TIME",0) >= 40){
            txt_10.setBackgroundResource(R.drawable.a);
            txt_20.setBackgroundResource(R.drawable.a);
            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.a);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 20 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            // Rows from 30 upward cost more than 59. When this is the highest tier reached, an
            // unbought one is left without a listener, so it ignores taps.
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.a);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 60 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.a);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 133 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 133 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.a);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 153 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 153 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.a);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 173 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 173 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_70",false)){
                txt_70.setBackgroundResource(R.drawable.a);
                layout70.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 193 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 193 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_80",false)){
                txt_80.setBackgroundResource(R.drawable.a);
                layout80.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 213 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 213 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }

            // Row 10 receives a handler identical to the one the 20 tier bound. Every tier binds
            // this same one, so row 10 behaves alike for any balance of 20 or more.
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_10",false))
                        compare = popupBucketUpdate("Redeem 20 Points",20);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 20 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 20 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            // Row 20 costs 40 and uses flag CLICK_20. Example: with a balance of 47 and the slot
            // unbought, a tap followed by Yes sets CLICK_20 to true and stores 7 as the new
            // balance.
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at tap time, so a purchase confirmed earlier on this screen
                    // turns the next tap into a direct open.
                    if(!preferences.getBoolean("CLICK_20",false))
                        compare = popupBucketUpdate("Redeem 40 Points",40);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 40 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
        }

        // Tier for row 30 (cost 60). For balances 60 to 132 this is the last tier that runs,
        // because the next one needs 133. Rows 10 to 30 end with purchase-or-open handlers. Rows
        // 40 to 80 get direct-open handlers only when bought. Example: with a balance of 132,
        // unbought row 40 is 1 short and stays without a listener.
        if (preferences.getInt("BUCKET_TIME",0) >= 60){
            txt_10.setBackgroundResource(R.drawable.a);
            txt_20.setBackgroundResource(R.drawable.a);
            txt_30.setBackgroundResource(R.drawable.a);
            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.a);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 20 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.a);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            // Row 40 and above are open-only here, bound only for a true flag. Like the upper-row
            // handlers of the lower tiers, they store EXTRA_CHAPTER before the launch.
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.a);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 133 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 133 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.a);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 153 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 153 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.a);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 173 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 173 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_70",false)){
                txt_70.setBackgroundResource(R.drawable.a);
                layout70.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 193 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 193 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_80",false)){
                txt_80.setBackgroundResource(R.drawable.a);
                layout80.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 213 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 213 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }

            // Rows 10, 20 and 30 are bound last in this tier, each to its purchase-or-open
            // handler. That handler is the one each of these rows keeps when 60 is the highest
            // tier reached.
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_10",false))
                        compare = popupBucketUpdate("Redeem 20 Points",20);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 20 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 20 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_20",false))
                        compare = popupBucketUpdate("Redeem 40 Points",40);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 40 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            // Row 30 costs 60 and uses flag CLICK_30. The label passed to popupBucketUpdate only
            // appears in the dialog message. The Yes handler picks its topic label, flag and
            // deduction from the number alone.
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_30",false))
                        compare = popupBucketUpdate("Redeem 60 points",60);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 60 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
        }

        // Tier for row 40 (cost 133). The step up from 60 is 73, the widest gap between tiers, so
        // any balance from 60 to 132 stays in the previous tier. Reaching 133 styles labels 10 to
        // 40 and makes rows 10 to 40 purchase-or-open. Rows 50 to 80 open only when bought.
        if (preferences.getInt("BUCKET_TIME",0) >= 133){
            txt_10.setBackgroundResource(R.drawable.a);
            txt_20.setBackgroundResource(R.drawable.a);
            txt_30.setBackgroundResource(R.drawable.a);
            txt_40.setBackgroundResource(R.drawable.a);
            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.a);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 20 points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.a);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.a);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            // Rows 50 to 80 keep the open-only pattern in this tier. Each writes EXTRA_CHAPTER
            // before launching, so the stored chapter always names the row last opened.
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.a);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 153 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 153 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.a);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 173 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 173 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_70",false)){
                txt_70.setBackgroundResource(R.drawable.a);
                layout70.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 193 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 193 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_80",false)){
                txt_80.setBackgroundResource(R.drawable.a);
                layout80.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 213 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 213 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }

            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_10",false))
                        compare = popupBucketUpdate("Redeem 20 Points",20);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 20 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 20 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_20",false))
                        compare = popupBucketUpdate("Redeem 40 Points",40);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 40 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_30",false))
                        compare = popupBucketUpdate("Redeem 60 points",60);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 60 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            // Row 40 costs 133 and uses flag CLICK_40. Example: with a balance of 140, Yes stores
            // 7 and sets CLICK_40. On the next onCreate, 7 is below 20, so only the under-20 block
            // runs, and row 40 opens through its flag.
            layout40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at tap time, as on every purchase-or-open row. Once bought,
                    // this row skips the dialog even on the screen where the purchase happened.
                    if(!preferences.getBoolean("CLICK_40",false))
                        compare = popupBucketUpdate("Redeem 133 points",133);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 133 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 133 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
        }

        // Tier for row 50 (cost 153). For balances 153 to 172 it is the last tier to run. Labels
        // 10 to 50 are styled and rows 10 to 50 end purchase-or-open. Rows 60, 70 and 80 are bound
        // only when bought.
        if (preferences.getInt("BUCKET_TIME",0) >= 153){
            txt_10.setBackgroundResource(R.drawable.a);
            txt_20.setBackgroundResource(R.drawable.a);
            txt_30.setBackgroundResource(R.drawable.a);
            txt_40.setBackgroundResource(R.drawable.a);
            txt_50.setBackgroundResource(R.drawable.a);
            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.a);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 20 points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.a);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.a);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.a);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 133 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            // When this is the highest tier run, the balance is below 173 and covers none of rows
            // 60 to 80, so they stay open-only.
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.a);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 173 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 173 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_70",false)){
                txt_70.setBackgroundResource(R.drawable.a);
                layout70.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 193 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 193 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_80",false)){
                txt_80.setBackgroundResource(R.drawable.a);
                layout80.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 213 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 213 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }

            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_10",false))
                        compare = popupBucketUpdate("Redeem 20 Points",20);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 20 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 20 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_20",false))
                        compare = popupBucketUpdate("Redeem 40 Points",40);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 40 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_30",false))
                        compare = popupBucketUpdate("Redeem 60 points",60);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 60 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_40",false))
                        compare = popupBucketUpdate("Redeem 133 points",133);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 133 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 133 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            // Row 50 costs 153 and uses flag CLICK_50. Example: with a balance of 160, Yes stores
            // 7 and marks the slot bought.
            layout50.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_50",false))
                        compare = popupBucketUpdate("Redeem 153 points",153);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 153 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 153 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
        }

        // Tier for row 60 (cost 173), the last tier to run for balances 173 to 192. Labels 10 to
        // 60 are styled and rows 10 to 60 become purchase-or-open. Rows 70 and 80 are bound only
        // when bought.
        if (preferences.getInt("BUCKET_TIME",0) >= 173){
            txt_10.setBackgroundResource(R.drawable.a);
            txt_20.setBackgroundResource(R.drawable.a);
            txt_30.setBackgroundResource(R.drawable.a);
            txt_40.setBackgroundResource(R.drawable.a);
            txt_50.setBackgroundResource(R.drawable.a);
            txt_60.setBackgroundResource(R.drawable.a);

            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.a);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 20 points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.a);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.a);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.a);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 133 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.a);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 153 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            // Rows 70 and 80 stay open-only in this tier, each storing its label before the
            // launch.
            if(preferences.getBoolean("CLICK_70",false)){
                txt_70.setBackgroundResource(R.drawable.a);
                layout70.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 193 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 193 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_80",false)){
                txt_80.setBackgroundResource(R.drawable.a);
                layout80.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 213 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 213 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }

            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_10",false))
                        compare = popupBucketUpdate("Redeem 20 Points",20);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 20 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 20 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_20",false))
                        compare = popupBucketUpdate("Redeem 40 Points",40);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 40 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_30",false))
                        compare = popupBucketUpdate("Redeem 60 points",60);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 60 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_40",false))
                        compare = popupBucketUpdate("Redeem 133 points",133);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 133 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 133 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout50.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_50",false))
                        compare = popupBucketUpdate("Redeem 153 points",153);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 153 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 153 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            // Row 60 costs 173 and uses flag CLICK_60. Example: with a balance of 200, buying row
            // 60 leaves 27. A tap on unbought row 50 (153) on the same screen then finds 27 too
            // little, and no dialog appears.
            layout60.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_60",false))
                        compare = popupBucketUpdate("Redeem 173 points",173);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 173 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 173 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
        }

        // Tier for row 70 (cost 193), the last tier for balances 193 to 212. Labels 10 to 70 are
        // styled and rows 10 to 70 become purchase-or-open. Row 80 is bound only when bought.
        if (preferences.getInt("BUCKET_TIME",0) >= 193){
            txt_10.setBackgroundResource(R.drawable.a);
            txt_20.setBackgroundResource(R.drawable.a);
            txt_30.setBackgroundResource(R.drawable.a);
            txt_40.setBackgroundResource(R.drawable.a);
            txt_50.setBackgroundResource(R.drawable.a);
            txt_60.setBackgroundResource(R.drawable.a);
            txt_70.setBackgroundResource(R.drawable.a);

            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.a);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 20 points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.a);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.a);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.a);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 133 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.a);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 153 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.a);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 173 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            // Row 80 is the only row left open-only in this tier. It stores EXTRA_CHAPTER before
            // opening, like the other open-only rows.
            if(preferences.getBoolean("CLICK_80",false)){
                txt_80.setBackgroundResource(R.drawable.a);
                layout80.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 213 Points");
                        editor.putString("EXTRA_CHAPTER","Redeem 213 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }

            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_10",false))
                        compare = popupBucketUpdate("Redeem 20 Points",20);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 20 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 20 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_20",false))
                        compare = popupBucketUpdate("Redeem 40 Points",40);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 40 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_30",false))
                        compare = popupBucketUpdate("Redeem 60 points",60);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 60 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_40",false))
                        compare = popupBucketUpdate("Redeem 133 points",133);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 133 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 133 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout50.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_50",false))
                        compare = popupBucketUpdate("Redeem 153 points",153);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 153 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 153 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout60.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_60",false))
                        compare = popupBucketUpdate("Redeem 173 points",173);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 173 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 173 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            // Row 70 costs 193 and uses flag CLICK_70. Example: with a balance of 212, Yes stores
            // 19. That is just under the 20 the cheapest row needs, so the next onCreate runs only
            // the under-20 block.
            layout70.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_70",false))
                        compare = popupBucketUpdate("Redeem 193 points",193);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 193 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 193 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
        }

        // Top tier (cost 213). All eight labels are styled, and at the end of the block all eight
        // rows are bound to purchase-or-open handlers. From 213 up, each row's behavior depends
        // only on its flag at tap time.
        if (preferences.getInt("BUCKET_TIME",0) >= 213){
            txt_10.setBackgroundResource(R.drawable.a);
            txt_20.setBackgroundResource(R.drawable.a);
            txt_30.setBackgroundResource(R.drawable.a);
            txt_40.setBackgroundResource(R.drawable.a);
            txt_50.setBackgroundResource(R.drawable.a);
            txt_60.setBackgroundResource(R.drawable.a);
            txt_70.setBackgroundResource(R.drawable.a);
            txt_80.setBackgroundResource(R.drawable.a);


            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.a);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 20 points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.a);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.a);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.a);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 133 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.a);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 153 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.a);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 173 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_70",false)){
                txt_70.setBackgroundResource(R.drawable.a);
                layout70.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 193 Points");
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }

            // From here to the end of the block, every row gets the handler it keeps for balances
            // of 213 or more. Each handler either offers the purchase or opens the list, as its
            // flag dictates.
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_10",false))
                        compare = popupBucketUpdate("Redeem 20 Points",20);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 20 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 20 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_20",false))
                        compare = popupBucketUpdate("Redeem 40 Points",40);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 40 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_30",false))
                        compare = popupBucketUpdate("Redeem 60 points",60);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 60 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_40",false))
                        compare = popupBucketUpdate("Redeem 133 points",133);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 133 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 133 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout50.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_50",false))
                        compare = popupBucketUpdate("Redeem 153 points",153);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 153 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 153 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout60.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_60",false))
                        compare = popupBucketUpdate("Redeem 173 points",173);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 173 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 173 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            layout70.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_70",false))
                        compare = popupBucketUpdate("Redeem 193 points",193);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 193 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 193 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
            // Row 80 costs 213 and uses flag CLICK_80. Example: with a balance of 250, Yes stores
            // 37. When the screen is next built, 37 reaches the 20 tier but not the 40 tier.
            layout80.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_80",false))
                        compare = popupBucketUpdate("Redeem 213 points",213);
                    else {
                        list_extra_topic = db.get_extra_topics("Redeem 213 points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 213 points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                }
            });
        }

        // Runs only when none of the threshold blocks ran, that is, for a stored balance below 20,
        // including any negative value. Nothing is affordable, so a row gets a listener only
        // through its flag. Unbought rows ignore taps and keep unstyled labels.
        if (preferences.getInt("BUCKET_TIME",0) < 20){
            // Like the tier blocks' direct-open handlers, these store EXTRA_CHAPTER before opening
            // the topic list.
            if(preferences.getBoolean("CLICK_10",false)){
                // Label styling follows the flag alone here, since there is no tier to style by.
                txt_10.setBackgroundResource(R.drawable.a);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens row 10's topics directly. No balance is read or changed on this
                        // path.
                        list_extra_topic = db.get_extra_topics("Redeem 20 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 20 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.a);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 40 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.a);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.a);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 133 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 133 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.a);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 153 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 153 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.a);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 173 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 173 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_70",false)){
                txt_70.setBackgroundResource(R.drawable.a);
                layout70.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 193 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 193 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
            // Row 80 opens the same way, so a bought slot stays reachable however low the balance
            // falls.
            if(preferences.getBoolean("CLICK_80",false)){
                txt_80.setBackgroundResource(R.drawable.a);
                layout80.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 213 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 213 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                        intent.putExtra("status","1");
                        intent.putExtra("topic_list",list_extra_topic);
                        intent.putExtra("from","2");
                        startActivity(intent);
                    }
                });
            }
        }

        if(!preferences.getBoolean("CLICK_10",false) && !preferences.getBoolean("CLICK_20",false) &&
                !preferences.getBoolean("CLICK_30",false) && !preferences.getBoolean("CLICK_40",false) &&
                !preferences.getBoolean("CLICK_50",false) && !preferences.getBoolean("CLICK_60",false) &&
                !preferences.getBoolean("CLICK_70",false) && !preferences.getBoolean("CLICK_80",false)){

        }
    }

    /**
     * Shows a yes/no dialog for buying a slot whose cost is `hours`. AlertDialog.show() does not
     * block, so the return statement runs before the user answers. The caller gets whatever
     * return_stat held beforehand: true until some earlier confirmation has set it to false.
     * The listeners were chosen from the balance at onCreate, so a slot whose cost the stored
     * balance no longer covers shows no dialog.
     */
    public boolean popupBucketUpdate(String extra_study,final int hours){
        // The cost is compared with the stored value, not the one shown at onCreate. Example:
        // onCreate saw 200 and row 60 was bought for 173, leaving 27. A tap on unbought row 40
        // (133) then ends here. Equal values pass: a balance of exactly 20 can buy row 10 and
        // leaves 0.
        if (preferences.getInt("BUCKET_TIME",0) < hours)
            return return_stat;
        // The builder uses this activity as its context. The message is only a prompt; both
        // outcomes are handled in the button listeners that follow.
        new AlertDialog.Builder(Extra_Study_List.this)
                .setMessage("Are you sure you want to select "+extra_study)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    // Yes handler. In order, it sets the slot's flag, fetches its topics, writes
                    // EXTRA_CHAPTER and starts Extra_Topic_List, then deducts the cost and sets
                    // return_stat. All preference writes go through apply(), so any read made in
                    // this process after the handler returns sees the new flag and balance.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Cost selects the slot: 20 maps to CLICK_10, 40 to CLICK_20, 60 to
                        // CLICK_30, 133 to CLICK_40, 153 to CLICK_50, 173 to CLICK_60, 193 to
                        // CLICK_70 and 213 to CLICK_80. Each branch repeats the same steps with
                        // its own label. Every call made in onCreate passes one of these eight
                        // numbers. Any other number matches no branch, sets no flag and opens
                        // nothing, while the deduction after the chain still runs.
                        if (hours == 20){
                            // The flag is set first, so a rebuilt screen treats row 10 as bought
                            // and opens it directly instead of offering it again.
                            editor.putBoolean("CLICK_10",true);
                            editor.apply();
                            // Topics for the slot just bought are fetched with the capitalised
                            // label, and that same label is then stored as EXTRA_CHAPTER.
                            list_extra_topic = db.get_extra_topics("Redeem 20 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 20 Points");
                            editor.apply();
                            // Sends the same three extras as every other open path in this
                            // activity.
                            Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                            intent.putExtra("status","1");
                            intent.putExtra("topic_list",list_extra_topic);
                            intent.putExtra("from","2");
                            startActivity(intent);
                        }else if (hours == 40){
                            // Row 20 branch, cost 40: the same steps with CLICK_20 and the
                            // 40-point label.
                            editor.putBoolean("CLICK_20",true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 40 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 40 Points");
                            editor.apply();
                            Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                            intent.putExtra("status","1");
                            intent.putExtra("topic_list",list_extra_topic);
                            intent.putExtra("from","2");
                            startActivity(intent);
                        }else if (hours == 60){
                            // Row 30 branch, cost 60, with flag CLICK_30.
                            editor.putBoolean("CLICK_30",true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 60 Points");
                            editor.apply();
                            Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                            intent.putExtra("status","1");
                            intent.putExtra("topic_list",list_extra_topic);
                            intent.putExtra("from","2");
                            startActivity(intent);
                        }else if (hours == 133){
                            // Row 40 branch, cost 133, with flag CLICK_40.
                            editor.putBoolean("CLICK_40",true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 133 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 133 Points");
                            editor.apply();
                            Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                            intent.putExtra("status","1");
                            intent.putExtra("topic_list",list_extra_topic);
                            intent.putExtra("from","2");
                            startActivity(intent);
                        }else if (hours == 153){
                            // Row 50 branch, cost 153, with flag CLICK_50.
                            editor.putBoolean("CLICK_50",true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 153 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 153 Points");
                            editor.apply();
                            Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                            intent.putExtra("status","1");
                            intent.putExtra("topic_list",list_extra_topic);
                            intent.putExtra("from","2");
                            startActivity(intent);
                        }else if (hours == 173){
                            // Row 60 branch, cost 173, with flag CLICK_60.
                            editor.putBoolean("CLICK_60",true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 173 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 173 Points");
                            editor.apply();
                            Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                            intent.putExtra("status","1");
                            intent.putExtra("topic_list",list_extra_topic);
                            intent.putExtra("from","2");
                            startActivity(intent);
                        }else if (hours == 193){
                            // Row 70 branch, cost 193, with flag CLICK_70.
                            editor.putBoolean("CLICK_70",true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 193 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 193 Points");
                            editor.apply();
                            Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                            intent.putExtra("status","1");
                            intent.putExtra("topic_list",list_extra_topic);
                            intent.putExtra("from","2");
                            startActivity(intent);
                        }else if (hours == 213){
                            // Row 80 branch, cost 213, the highest cost. Only a stored balance of
                            // 213 or more gets past the early return and reaches it.
                            editor.putBoolean("CLICK_80",true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 213 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 213 Points");
                            editor.apply();
                            Intent intent = new Intent(Extra_Study_List.this,Extra_Topic_List.class);
                            intent.putExtra("status","1");
                            intent.putExtra("topic_list",list_extra_topic);
                            intent.putExtra("from","2");
                            startActivity(intent);
                        }

                        // The cost is deducted from the balance as stored in preferences now, not
                        // the value displayed at onCreate. For example, 70 - 60 leaves 10. The
                        // dialog only shows while the balance covers the cost, so it does not go
                        // negative here. txt_bucket is not refreshed until the screen is recreated.
                        int bucket = preferences.getInt("BUCKET_TIME",0) - hours;

                        editor.putInt("BUCKET_TIME", bucket);
                        editor.apply();

                        // Set only here, after the balance is written. Nothing sets it back to
                        // true while this instance lives.
                        return_stat = false;
                        // Closes the dialog. The launch already requested above goes ahead
                        // regardless.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // No handler. Flag, balance, return_stat and EXTRA_CHAPTER stay as they were,
                    // and the row offers the purchase again on its next tap.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        return return_stat;
    }

    /**
     * Handles only the Up arrow, id android.R.id.home. It starts MainActivity with DRAWER_STAT set
     * to "close" and returns true to mark the event consumed. No finish() call is made, so this
     * activity stays in the task beneath the new MainActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button

            case android.R.id.home:
                Intent intent = new Intent(Extra_Study_List.this, MainActivity.class);
                intent.putExtra("DRAWER_STAT", "close");
                startActivity(intent);
                return true;
        }
        // Any item other than Up is passed to the superclass unchanged.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Overrides Back without calling super, so the default finish does not happen. Instead,
     * MainActivity is started with the same DRAWER_STAT "close" extra the Up arrow sends, giving
     * both exits one destination. This activity remains in the task beneath it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Extra_Study_List.this, MainActivity.class);
        intent.putExtra("DRAWER_STAT", "close");
        startActivity(intent);
    }
}

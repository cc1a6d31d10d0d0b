/*
 * Main screen whose one wired-up control, the extra-study button, starts Extra_Study_List with an
 * explicit intent carrying no extras.
 */
package com.norlatra.rsninglr.subject_chapters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norlatra.rsninglr.R;
import com.norlatra.rsninglr.extra_study.Extra_Study_List;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_extra_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this is needed here because a plain this inside the anonymous
                // listener would be the listener, not a Context.
                startActivity(new Intent(MainActivity.this, Extra_Study_List.class));
            }
        });
    }
}

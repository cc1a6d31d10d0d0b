/*
 * Shows the strings it receives in the starting intent's "topic_list" extra as a
 * one-text-line-per-item list. The list comes straight from the extra, so rows keep the sender's
 * order.
 */
package com.norlatra.rsninglr.extra_study;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norlatra.rsninglr.R;

/**
 * Lists, a row each, the topics that Extra_Study_List hands over in the "topic_list" extra.
 */
public class Extra_Topic_List extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra__topic__list);

        ListView list_topics = (ListView) findViewById(R.id.list_topics);
        // Each string becomes exactly one row through the framework's single-text-line item
        // layout.
        list_topics.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getIntent().getStringArrayListExtra("topic_list")));
    }
}

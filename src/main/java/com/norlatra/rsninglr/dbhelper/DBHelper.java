package com.norlatra.rsninglr.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The app's database. Its extra-study topics are loaded from assets/extra_topics.txt, one
 * "chapter label, tab, topic" line each, when the database is created.
 */
public class DBHelper extends SQLiteOpenHelper {

    private final Context context;

    public DBHelper(Context context) {
        // The asset is read only when this database file is first created, so later edits to
        // extra_topics.txt reach only fresh installs.
        super(context, "rsninglr.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE extra_topics (_id INTEGER PRIMARY KEY, chapter TEXT NOT NULL, topic TEXT NOT NULL)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("extra_topics.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split("\t");
                // Each line needs exactly one tab. A blank line or a missing topic binds null to a
                // NOT NULL column, and a third field is one argument too many; either makes the
                // insert fail.
                db.execSQL("INSERT INTO extra_topics (chapter, topic) VALUES (?, ?)", fields);
            }
        } catch (IOException e) {
            // onCreate cannot throw a checked exception. Failing here leaves the create
            // transaction uncommitted, so the next open runs onCreate again.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The topics stored for a chapter label, in their stored order. The label is matched without
     * regard to case, since callers spell it both "Points" and "points".
     */
    public ArrayList<String> get_extra_topics(String label) {
        ArrayList<String> topics = new ArrayList<>();
        // Rows get increasing ids in file order, so ORDER BY _id gives the asset's line order. An
        // unknown label gives an empty list, not null.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT topic FROM extra_topics WHERE chapter = ? COLLATE NOCASE ORDER BY _id",
                new String[]{label})) {
            while (cursor.moveToNext()) {
                topics.add(cursor.getString(0));
            }
        }
        return topics;
    }
}

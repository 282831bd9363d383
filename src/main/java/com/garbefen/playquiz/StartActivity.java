/*
 * Builds the quiz's SQLite database from a bundled SQL script when the start screen is created,
 * then wires two buttons that open ClsSecond and MoreAppsdata. onCreate runs createDatabase before
 * either listener is set, so the tables exist before a button can be pressed. The database is
 * opened and closed within that one call.
 */
package com.garbefen.playquiz;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Start screen: creates the question database on first run, then leads to the level picker and to
 * the promoted apps.
 */
public class StartActivity extends Activity {
    public SQLiteDatabase database;
    public Button playButton, moreAppsButton;

    /**
     * Runs res/raw/quiz.sql, one statement a line, when MILIGK.db has no Ques table yet.
     */
    public void createDatabase() throws IOException {
        database = openOrCreateDatabase("MILIGK.db", MODE_PRIVATE, null);
        // Only whether a table named Ques exists decides if the script runs, so on every later
        // start the file is left as it is.
        Cursor tables = database.rawQuery("select name from sqlite_master where type='table' and name=?", new String[]{"Ques"});
        if (tables.getCount() == 0) {
            BufferedReader in = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.quiz), "UTF-8"));
            String line;
            // execSQL runs a single statement and each line is passed to it alone, so the script
            // must keep every statement whole on one line.
            while ((line = in.readLine()) != null) {
                database.execSQL(line);
            }
            in.close();
        }
        tables.close();
        database.close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        try {
            createDatabase();
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so a failure reading the script stops the
            // activity here rather than leaving it with no questions.
            throw new RuntimeException(e);
        }
        playButton = findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, ClsSecond.class));
            }
        });
        moreAppsButton = findViewById(R.id.btnMoreApps);
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, MoreAppsdata.class));
            }
        });
    }
}

/*
 * Shows the stored score for each level and reports all three scores to a web endpoint when any
 * level holds the top prize text and the device is online. onCreate reads tblScore from MILIGK.db
 * and labels the buttons. A background FetchScoreTask then sends a GET through fetchUrl and passes
 * any non-empty body to handleResponse on the main thread. Network errors and non-200 replies both
 * end as an empty string, which is only logged.
 */
package com.garbefen.playquiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.promo.ConnectivityChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClsScore extends Activity {
    public SQLiteDatabase database;
    public Button easyButton, mediumButton, hardButton;
    public ConnectivityChecker connectivityChecker = new ConnectivityChecker();
    /**
     * These stay empty until a matching tblScore row is found, so a level with no row never
     * matches the prize text.
     */
    public String easyScore = "", hardScore = "", mediumScore = "";

    public void openDatabase() {
        // Opens the app-private database, creating it if needed; onCreate closes it again after
        // reading.
        database = openOrCreateDatabase("MILIGK.db", MODE_PRIVATE, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_score);

        easyButton = findViewById(R.id.btnEasy);
        mediumButton = findViewById(R.id.btnMedium);
        hardButton = findViewById(R.id.btnHard);
        openDatabase();
        // Rows are matched by Category ignoring case; if two rows share a category, the later row
        // wins.
        Cursor rsScore = database.rawQuery("select Category,Score from tblScore", null);
        int intNoOfRows = rsScore.getCount();

        if (intNoOfRows > 0) {
            rsScore.moveToFirst();
            for (int i = 0; i < intNoOfRows; i++) {
                String strCategory = rsScore.getString(rsScore.getColumnIndex("Category"));
                String strScore = rsScore.getString(rsScore.getColumnIndex("Score"));
                if (strCategory.equalsIgnoreCase("easy")) {
                    easyButton.setText("EASY LEVEL SCORE : " + strScore);
                    easyScore = strScore;
                } else if (strCategory.equalsIgnoreCase("medium")) {
                    mediumButton.setText("HIGH SCORE : " + strScore);
                    mediumScore = strScore;
                } else if (strCategory.equalsIgnoreCase("hard")) {
                    hardButton.setText("HARD LEVEL SCORE : " + strScore);
                    hardScore = strScore;
                }
                rsScore.moveToNext();
            }
        }
        rsScore.close();
        database.close();

        // Example: easyScore "7 Crore" with wifi connected starts the upload. With no match, &&
        // stops early and the connectivity check never runs.
        if ((easyScore.equalsIgnoreCase("7 Crore") || mediumScore.equalsIgnoreCase("7 Crore") || hardScore.equalsIgnoreCase("7 Crore")) && connectivityChecker.isOnline(this)) {
            //Send Data to Website on Crore Score
            String saveScoreUrl = ConnectivityChecker.getBaseUrl();
            // Scores are appended as stored; a level with no row gives an empty value, as in
            // Medium=&Hard=.
            saveScoreUrl += "SaveScroll.ashx?User=DEMOUSER&Easy=" + easyScore + "&Medium=" + mediumScore + "&Hard=" + hardScore;
            new FetchScoreTask().execute(saveScoreUrl);
        }
    }

    /**
     * Runs fetchUrl off the main thread and hands its result back to the main thread in
     * onPostExecute.
     */
    public class FetchScoreTask extends AsyncTask<String, Integer, String> {
        public ProgressDialog progressDialog;

        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ClsScore.this);
        }

        @Override
        public void onPostExecute(String value) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // fetchUrl returns an empty string rather than null on every failure path, so this
            // check is the only failure signal.
            if (value.equals("")) {
                Log.e("No Result :", "No data received.");
            } else {
                handleResponse(value);
            }
        }

        @Override
        public String doInBackground(String... params) {
            return fetchUrl(params[0]);
        }
    }

    /**
     * Returns the whole response body with its lines joined without separators. It returns an
     * empty string on a non-200 status, a malformed URL or an I/O error.
     */
    public String fetchUrl(String dataUrl) {
        String result = "";

        try {
            URL url = new URL(dataUrl);
            HttpURLConnection conn = (HttpURLConnection)
                    url.openConnection();
            conn.setRequestMethod("GET");

            int responseCode = conn.getResponseCode();

            // Any other status skips reading and falls through to the empty result.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));

                String aLine = "";
                String myResponse = "";
                //reading the response
                while ((aLine = in.readLine()) != null)
                    myResponse = myResponse + aLine;
                Log.e("Response 3 ", myResponse);
                return myResponse;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.e("", "Error ! while getting data");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "Error ! while getting data 2");
        }
        Log.e("Response blk ", result);
        return result;
    }

    /**
     * Parses the body as a JSON array. If the text contains the marker key, it logs that key's
     * value from the first element. A parse error, a non-object first element or a missing key all
     * land in the catch and are logged.
     */
    public void handleResponse(String value) {
        try {
            JSONArray jsonArray = new JSONArray(value);
            if (value.contains("Abc123successz123")) {
                Log.e("SQL Query Error :",""+ ((JSONObject) jsonArray.get(0)).getString("Abc123successz123"));
            }
        }catch(Exception x){
            Log.e("App Error :",x.getMessage());
        }
    }

}

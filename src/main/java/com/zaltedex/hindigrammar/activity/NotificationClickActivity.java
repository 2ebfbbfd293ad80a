/*
 * Shows a waiting screen with a banner ad and, when the network is available, downloads new quiz
 * questions into the local encrypted database before opening MainCategoryActivity. The current
 * highest question id from maxIdapp is sent to the server in the request URL. The Volley response
 * listener inserts each returned row, stamps the update date and shifts the stored last-question
 * ids. Navigation can be triggered by the response, by a 2.5 second timer started from the
 * AsyncTask, or by Back. The movedOn flag makes only the first of these launch the next screen.
 */
package com.zaltedex.hindigrammar.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonArrayRequest;
import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.dbhelper.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationClickActivity extends Activity {
    /**
     * Helper used here for the database, the network check, analytics and the stored last-question
     * ids.
     */
    MyPersonalData myPersonalData;
    private SQLiteDatabase database;
    /**
     * updateqcount holds the number of elements in the last server response; lastquidnow holds the
     * value read back from the helper before it is compared with the new maximum id.
     */
    int updateqcount, lastquidnow;
    boolean movedOn;
    private static final int TIME_OUT = 2500;
    TextView wait;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomeactivity);
        myPersonalData= new MyPersonalData(this);
        // Kept in a field so that maxIdapp and the Volley response listener share the same open
        // database.
        database = myPersonalData.openDatabase(this);
        wait=findViewById(R.id.wait);
        AdView mAdView;
        // Create a new ad view.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        LinearLayout adLayout=findViewById(R.id.adnew);
        adLayout.addView(mAdView);
        AdRequest adRequestb = new AdRequest.Builder().build();
        // The ad is requested before the connectivity check; offline, the layout holding it is
        // hidden instead.
        mAdView.loadAd(adRequestb);
        // check for network connectivity
        if (myPersonalData.isInternetAvailable()) {
            adLayout.setVisibility(View.VISIBLE);
            // The string argument is ignored by doInBackground.
            new LongOperation().execute("");
        } else {
            adLayout.setVisibility(View.GONE);
            gomaincat();
        }
        myPersonalData.setAnalytics(this);
    }
// get details from database
    public int maxIdapp() {
        int maxidapp;
        String selectQuery = "select MAX(_id) as maxidapp from questions";
        Cursor cursor = database.rawQuery(selectQuery, null);
        // An aggregate with no GROUP BY always returns exactly one row, so moveToFirst has a row
        // to land on even when the table is empty.
        cursor.moveToFirst();
        maxidapp = cursor.getInt(0);
        cursor.close();
        return maxidapp;
    }
    // asynchronous task
    private class LongOperation  extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Volley queues the request and returns at once, so this finishes before any response
            // arrives, and onPostExecute runs without waiting for the download.
            makeJsonArrayRequest();
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            wait.setText(getResources().getString(R.string.waitb));
            // After TIME_OUT milliseconds the screen moves on whether or not the response has come
            // back; if the listener already moved on, movedOn turns this call into a no-op.
            new Handler().postDelayed(() -> {
                gomaincat();
            }, TIME_OUT);

        }

        @Override
        protected void onPreExecute() {
            wait.setText(getResources().getString(R.string.waitb));
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    private void makeJsonArrayRequest() {

        // For example, if the highest local id is 350, the query string ends in "?qid=350".
        String url = myPersonalData.weblink() + ("arrayofquenc.php?qid="+maxIdapp());
        JsonArrayRequest req = new JsonArrayRequest(url,
                response -> {
                    try {

                        // loop through each json object
                        updateqcount = response.length();
                        for (int i = 0; i < response.length(); i++) {
                            // getString throws if any key is missing, which ends the loop; rows
                            // inserted before that point stay in the table.
                            JSONObject person = (JSONObject) response.get(i);
                            String qid = person.getString("id");
                            String questions = person.getString("question");
                            String opta = person.getString("opta");
                            String optb = person.getString("optb");
                            String optc = person.getString("optc");
                            String optd = person.getString("optd");
                            String answer = person.getString("ans");
                            String catid = person.getString("catid");
                            String explanation = person.getString("explanation");
                            String img = person.getString("img");
                            String yourans = person.getString("yourans");
                            ContentValues values = new ContentValues();
                            // The server id is used as the primary key; insert reports a conflict
                            // by returning -1 rather than throwing, so a duplicate id is skipped
                            // without stopping the loop.
                            values.put("_id", qid);
                            values.put("question", questions);
                            values.put("opta", opta);
                            values.put("optb", optb);
                            values.put("optc", optc);
                            values.put("optd", optd);
                            values.put("ans", answer);
                            values.put("catid", catid);
                            // Every downloaded question starts with status 0.
                            values.put("status", 0);
                            values.put("explanation", explanation);
                            values.put("img", img);
                            values.put("yourans", yourans);
                            database.insert("questions", null, values);

                        }
                        String currentDateandTime;
                        Date date = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        currentDateandTime = dateFormat.format(date);
                        ContentValues updateupdationinfo = new ContentValues();
                        updateupdationinfo.put("updationdate", currentDateandTime);
                        // Only the row whose id is 1 is updated; if that row does not exist,
                        // nothing is written.
                        database.update("updation_info", updateupdationinfo, "id=" + 1, null);
                        lastquidnow = myPersonalData.getLastquidnow();
                        // The stored id pair moves forward only when the table now holds a higher
                        // id. For example, stored 300 and new maximum 320 give lastquid 300 and
                        // lastquidnow 320.
                        if (lastquidnow < maxIdapp()) {
                            myPersonalData.setLastquid(lastquidnow);
                            myPersonalData.setLastquidnow(maxIdapp());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.errorupdate), Toast.LENGTH_LONG).show();
                    }

                    // A non-empty response moves on at once; an empty array leaves navigation to
                    // the delayed handler.
                    if (updateqcount > 0) {
                        gomaincat();
                    }
                }, error -> {
        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(req);
    }


    public void gomaincat(){
        // Only the first call moves on: the download, the delayed move and Back may each call it.
        if (movedOn) return;
        movedOn = true;
        Intent intent=new Intent(this,MainCategoryActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the current task, so MainCategoryActivity
        // becomes its root and this screen is gone from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same guarded path instead of finishing, so presses after the first
        // navigation have no effect.
        gomaincat();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

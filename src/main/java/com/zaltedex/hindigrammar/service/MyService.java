/*
 * IntentService that pulls new quiz questions into the local SQLCipher database.
 * makeJsonArrayRequest opens the database, reads the highest stored question _id and enqueues a
 * Volley request with that id as qid. Its response callback inserts each returned object into
 * questions and writes today's date into updation_info. It then moves the highest-id markers in
 * MyPersonalData forward and posts a notification with the number of objects received. The
 * callback runs when Volley delivers the response, separately from the worker thread.
 */
package com.zaltedex.hindigrammar.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.android.volley.toolbox.JsonArrayRequest;
import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MainCategoryActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.dbhelper.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends IntentService {
    // A constant int for the notification ID
    public static final int NOTIFICATION_ID = 1;
    /**
     * Opened in makeJsonArrayRequest; maxIdapp reads through it, so maxIdapp must not be called
     * before that method.
     */
    private SQLiteDatabase database;
    MyPersonalData myPersonalData;
    int lastquidnow;
    /**
     * Set to the length of the last response array; onHandleIntent declares a local variable of
     * the same name.
     */
    private int updateqcount;

    /**
     * A constructor is required, and must call the super
     * IntentService(String) constructor with a name for the worker thread.
     */
    public MyService() {
        super("MyService");
    }

    /**
     * Called on the worker thread when the service is started. Requests new
     * questions and posts a notification if any were reported.
     *
     * @param intent The Intent supplied to Context.startService(Intent).
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        int updateqcount = makeJsonArrayRequest();

        if(updateqcount>0) {
            //send the notification
            sendNotification(updateqcount);
        }
    }

    /**
     * Posts a notification to the notification center about the new updated questions.
     */
    private void sendNotification(int updateqcount) {
        NotificationManager nm = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);

        PendingIntent contentIntent;
        // From Android 12 (API 31) a PendingIntent must state its mutability, so FLAG_MUTABLE is
        // passed there; older releases get no flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, MainCategoryActivity.class), 0);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, MainCategoryActivity.class), PendingIntent.FLAG_MUTABLE);
        }
        // Uses the channel whose id is the channel_id string. The title and text join the Hindi
        // app name with fixed escaped text, and the count goes into both the text and the ticker.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this,getResources().getString(R.string.channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name_hin)+" \u0905\u0926\u094d\u092f\u0924\u0928 \u0939\u0941\u0906 \u0964")
                .setContentText("\u0928\u092f\u0947 "+updateqcount+" \u092a\u094d\u0930\u0936\u094d\u0928 \u091c\u0941\u095c \u0917\u090f \u0939\u0948\u0902\u0964")
                .setTicker(getString(R.string.app_name_hin) + " : New " + updateqcount + " questions added !");

        // Auto-cancel removes the notification when it is tapped; the fixed NOTIFICATION_ID makes
        // each new post replace the previous one.
        builder.setAutoCancel(true);
        // Set the content for Notification
        builder.setContentIntent(contentIntent);

        // Post the notification
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Builds and enqueues the fetch, and all handling of the response happens in its callback.
     * Example: if the highest stored _id is 250, the URL is weblink() followed by
     * arrayofquenc.php?qid=250.
     */
    private int makeJsonArrayRequest() {
        myPersonalData = new MyPersonalData(getApplicationContext());
        database=myPersonalData.openDatabase(getApplicationContext());
        String lastId = ""+maxIdapp();
        String url = myPersonalData.weblink() + "arrayofquenc.php?qid="+lastId;

        JsonArrayRequest req = new JsonArrayRequest(url,
                response -> {
                    try {
                        // The count is the number of objects received, not the number of rows
                        // inserted: five objects of which two are already stored still count as
                        // five.
                        updateqcount = response.length();
                        for (int i = 0; i < response.length(); i++) {
                            // Each element must be an object with all eleven keys read below. A
                            // missing key throws JSONException, which skips the remaining rows,
                            // the date update and the id markers, but the notification still
                            // follows with the full count.
                            JSONObject object = (JSONObject) response
                                    .get(i);

                            String id = object
                                    .getString("id");
                            String question = object
                                    .getString("question");
                            String opta = object
                                    .getString("opta");
                            String optb = object
                                    .getString("optb");
                            String optc = object
                                    .getString("optc");
                            String optd = object
                                    .getString("optd");
                            String ans = object
                                    .getString("ans");
                            String catid = object
                                    .getString("catid");

                            String explanation = object
                                    .getString("explanation");

                            String img = object.
                                    getString("img");

                            String yourans = object
                                    .getString("yourans");

                            // Every new row starts with status 0 whatever the server sends; the
                            // other columns copy the JSON strings.
                            ContentValues myValues = new ContentValues();
                            myValues.put("_id",id);
                            myValues.put("question",question);
                            myValues.put("opta",opta);
                            myValues.put("optb",optb);
                            myValues.put("optc",optc);
                            myValues.put("optd",optd);
                            myValues.put("ans",ans);
                            myValues.put("catid",catid);
                            myValues.put("status",0);
                            myValues.put("explanation",explanation);
                            myValues.put("img",img);
                            myValues.put("yourans",yourans);

                            // A row whose _id is already stored is skipped (insert returns -1)
                            // and the rest are still added.
                            database.insert("questions", null, myValues);


                        }

                        Date rightNow = new Date();
                        SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy");
                        String currentDateTime=sdfDate.format(rightNow);
                        ContentValues myValues1 = new ContentValues();
                        myValues1.put("updationdate",currentDateTime);
                        // Only the row with id 1 is updated, so if that row is absent nothing is
                        // written.
                        database.update("updation_info", myValues1, "id="+1,null);

                        // Moves the markers only when new rows raised the maximum. Example:
                        // lastquidnow 250 and a new max of 255 give lastquid 250 and lastquidnow
                        // 255; with no new rows both stay as they are.
                        lastquidnow = myPersonalData.getLastquidnow();
                        if(lastquidnow<maxIdapp()){
                            myPersonalData.setLastquid(lastquidnow);
                            myPersonalData.setLastquidnow(maxIdapp());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(updateqcount>0) {
                        //send the notification
                        sendNotification(updateqcount);
                    }
                }, error -> {
        });
        // Runs on the application-wide Volley queue. A failure reaches the empty error listener,
        // so nothing is stored and no notification is posted.
        MyApplication.getInstance().addToRequestQueue(req);
        return updateqcount;
    }

    /**
     * Reads MAX(_id) over questions from the first column of the single aggregate row; on an empty
     * table MAX is SQL NULL. The database field must already be open.
     */
    public int maxIdapp() {
        int maxId ;
        String selectquery = "select MAX(_id) as maxidapp from questions";
        Cursor cr = database.rawQuery(selectquery,null);
        cr.moveToFirst();
        maxId = cr.getInt(0);
        cr.close();
        return maxId;
    }
}

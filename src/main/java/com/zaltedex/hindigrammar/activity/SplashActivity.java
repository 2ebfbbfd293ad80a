/*
 * Opens the app on a full-screen splash and applies the stored night-mode choice. It starts
 * MyNotesService when online and either no notes list is saved for this version or at least ten
 * minutes have passed since the stored headerimgtime. On first launch it records the current
 * highest question id as both stored last-question ids and starts MyService. Notification channels
 * are created unless the per-version flag reads "yes". After one second MainActivity is started
 * and this screen finishes.
 */
package com.zaltedex.hindigrammar.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.content_new.notes_new.NotesModel;
import com.zaltedex.hindigrammar.service.MyNotesService;
import com.zaltedex.hindigrammar.service.MyService;

import java.util.Date;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class SplashActivity extends Activity {
    MyPersonalData myPersonalData;
    /**
     * Filled from preferences under "s_Notes_" plus the version string; null means nothing is
     * saved.
     */
    List<NotesModel > notesModelListsaved;
    /**
     * Preference key whose empty value marks a first launch.
     */
    public static final String Name = "nameKey";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //for nitemode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
         myPersonalData= new MyPersonalData(this);
      // The returned database is not kept; maxIdapp opens its own.
      myPersonalData.openDatabase(this);
        // for night mode//////////
        if (myPersonalData.sharedPref.getBoolean("nightmode",false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Current Time
        Long tsLong = new Date().getTime();
        //Time in header image
        Long lastHdrImgTime = (myPersonalData.readSharedPref("headerimgtime") != null && !myPersonalData.readSharedPref("headerimgtime").equals("")) ? Long.parseLong(myPersonalData.readSharedPref("headerimgtime")) : 0L;
        Long timeDiff = tsLong - lastHdrImgTime;
        String vname = getResources().getString(R.string.appversion);
        boolean isSavedNotes = ((notesModelListsaved = myPersonalData.getNotesArrayList("s_Notes_" + vname)) != null);
        // Refresh notes when none are saved or ten minutes have passed
        if (!isSavedNotes || timeDiff >= 600000) { //ten minutes 600000
            if (myPersonalData.isInternetAvailable()) {
                Intent intentservice = new Intent(this, MyNotesService.class);
                startService(intentservice);
            }
        }

        // Storing the app_prefs string here means this block runs only while the Name value is
        // empty.
        if(myPersonalData.readSharedPref(SplashActivity.Name).equals("")) {
            myPersonalData.storeSharedPref(SplashActivity.Name, getString(R.string.app_prefs));
            // calling database service
            myPersonalData.setLastquid(maxIdapp());
            myPersonalData.setLastquidnow(maxIdapp());
            Intent intent = new Intent(this, MyService.class);
            startService(intent);
        }
        // Runs after onCreate returns, so the channel setup below has already executed.
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);

            startActivity(intent);
            finish();
        }, 1000);
        // The flag is checked per version string, so a new version string leads to the channels
        // being created again.
        if (!myPersonalData.readSharedPref("channelcreated" + vname).equals("yes")) {
            myPersonalData.createNotificationChannel(getString(R.string.channel_id_high), NotificationManager.IMPORTANCE_HIGH, this);
            myPersonalData.createNotificationChannel(getString(R.string.channel_id), NotificationManager.IMPORTANCE_HIGH, this);
            myPersonalData.createNotificationChannel(getString(R.string.channel_id_low), NotificationManager.IMPORTANCE_LOW, this);
            myPersonalData.createNotificationChannel(getString(R.string.channel_id_none), NotificationManager.IMPORTANCE_NONE, this);
        }
    }
    // get details from database
    public int maxIdapp() {
        int maxidapp;
        String selectQuery = "select MAX(_id) as maxidapp from questions";
        // Each call opens and closes its own database, so the two calls on first launch each open
        // one.
        SQLiteDatabase database = myPersonalData.openDatabase(this);
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        maxidapp = cursor.getInt(0);
        cursor.close();
        database.close();
        return maxidapp;
    }



@Override
    protected void onDestroy() {
    super.onDestroy();
}



}

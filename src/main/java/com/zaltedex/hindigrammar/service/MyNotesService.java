/*
 * Started service that refreshes the cached notes. Each start command observes the notes LiveData
 * of a new NotesViewModel and stores every delivered list under a key that includes the app
 * version. It also records the current time, then a second later broadcasts a refresh intent.
 * Binding is not supported.
 */
package com.zaltedex.hindigrammar.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.content_new.notes_new.NotesViewModel;

import java.util.Date;

public class MyNotesService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        load1data();
        return super.onStartCommand(intent, flags, startId);
    }

    public void load1data() {
        MyPersonalData myPersonalData = new MyPersonalData(this);
        NotesViewModel notesViewModel = new NotesViewModel();
        // observeForever has no lifecycle owner, so the observer stays registered after this
        // method returns, and each start command adds another one.
        notesViewModel.getNotesLiveData().observeForever(notesList -> {
            // Cache the received notes and notify listeners
            myPersonalData.saveNotesArrayList(notesList, "s_Notes_" + getResources().getString(R.string.appversion));
            myPersonalData.storeSharedPref("headerimgtime", "" + new Date().getTime());
            sendbroadcast();
        });
    }

    public void sendbroadcast() {
        // The no-argument Handler uses the looper of the calling thread, and the broadcast goes
        // out 1000 ms after the cache is written.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Intent intent = new Intent("data_action");
            intent.putExtra("refresh", "yes");
            sendBroadcast(intent);
            // The same intent goes both to system-wide receivers and to LocalBroadcastManager
            // receivers, and each of them sees refresh=yes.
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(intent);
        }, 1000);
    }

    @Override
    public void onDestroy() {
    }
}

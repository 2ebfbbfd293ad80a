/*
 * Background WorkManager job that refreshes the locally stored notes once enough time has passed
 * since the last save. It compares the current time with the millisecond stamp under notes_time
 * against R.integer.default_number. If the gap is large enough, it observes the notes LiveData on
 * the main thread, saving each emitted list and restamping the time.
 */
package com.zaltedex.hindigrammar.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.content_new.notes_new.NotesViewModel;

import java.util.Date;

public class MyNotesWorker extends Worker {

    public MyPersonalData preferences;

    public MyNotesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        preferences = new MyPersonalData(getApplicationContext());
        long currentTime = new Date().getTime();
        String lastTimeString = preferences.readSharedPref("notes_time");
        long lastTime = 0;
        // A missing or empty stamp leaves lastTime at 0, so the gap equals the current epoch time
        // and the refresh runs.
        if (!(lastTimeString == null) && !lastTimeString.equals("")) {
            lastTime = Long.parseLong(lastTimeString);
        }
        long differenceFromLast = currentTime - lastTime;

        if (differenceFromLast >= getApplicationContext().getResources().getInteger(R.integer.default_number)) {
            MyPersonalData data = new MyPersonalData(getApplicationContext());
            NotesViewModel viewModel = new NotesViewModel();
            // observeForever must be called on the main thread, so the observation is posted
            // there; doWork returns success without waiting for notes to arrive.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> viewModel.getNotesLiveData().observeForever(notesList -> {
                data.saveNotesArrayList(notesList, "s_Notes_" + data.versionNum());
                data.storeSharedPref("notes_time", "" + new Date().getTime());
            }));
        }

        return Result.success();
    }

}

/*
 * Lists the notes of one chapter and keeps the local notes cache fresh. onCreate reads the chapter
 * id, lesson name and positions from the intent, and starts MyNotesService when the stored refresh
 * time is at least ten minutes old. It then shows notes from the chapter's filtered cache, or
 * filters the full cached list, or waits when nothing is cached. A local "data_action" broadcast,
 * listened to only between onResume and onPause, triggers showdata to refilter and redraw. Each
 * display pads the chapter's read marks to the note count before NotesAdapter uses them.
 */
package com.zaltedex.hindigrammar.content_new.notes_new;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.content_new.chapters.ChaptersListActivity;
import com.zaltedex.hindigrammar.service.MyNotesService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotesListActivity extends AppCompatActivity {

    List<NotesModel> notesModelListsaved;
    Toolbar toolbar;
    NotesAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    RelativeLayout r2;
    /**
     * position is the chapter-list position sent back to ChaptersListActivity; positionnotes is
     * the note to scroll to.
     */
    int position, positionnotes;
    String catid, lessonname;
    MyPersonalData myPersonalData;
    FrameLayout adContainerView;
    /**
     * Strategy that selects, from a full list, the notes belonging to one chapter.
     */
    public static interface Criteria {
        List<NotesModel> applyFilter(String catid, List<NotesModel> notes);
    }
    /**
     * Inner rather than static because it uses the activity's myPersonalData to decode lesson ids.
     * It keeps input order and skips notes whose decoded lesson id is null. For catid "3" and
     * lesson ids decoding to 3, 5, 3, it returns the first and third notes.
     */
    public class CriteriaPage implements Criteria{
        @Override
        public List<NotesModel> applyFilter(String catid, List<NotesModel> notes) {
            List<NotesModel> filtered = new ArrayList<>();
            for(NotesModel point : notes){
                if(myPersonalData.decodeBase64(point.getlessonid()) != null) {
                    if (myPersonalData.decodeBase64(point.getlessonid()).equals(catid)) {
                        filtered.add(point);
                    }
                }
            }
            return filtered;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pageslist);
        r2= findViewById(R.id.r2);
        myPersonalData = new MyPersonalData(this);
        Bundle b = getIntent().getExtras();
        catid = (b!=null && getIntent().hasExtra("catid")) ? b.getString("catid") : "";
        lessonname = (b!=null && getIntent().hasExtra("lessonname")) ? b.getString("lessonname") : "";
        position = (b!=null && getIntent().hasExtra("position")) ? b.getInt("position") : 0;
        positionnotes = (b!=null && getIntent().hasExtra("positionnotes")) ? b.getInt("positionnotes") : 0;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(lessonname);
        }
        adContainerView = findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(NotesListActivity.this, adContainerView, getResources().getString(R.string.ad_unit_id));
        progressBar = findViewById(R.id.progressBar2);
        recyclerView= findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        Long tsLong = new Date().getTime();
        // Last refresh time in milliseconds, read from shared preferences. A missing or empty
        // value becomes 0, so the difference equals the whole current time and the refresh starts.
        Long headerlaststoredtime = (myPersonalData.readSharedPref("headerimgtime") != null
                && !myPersonalData.readSharedPref("headerimgtime").equals("")) ? Long.parseLong(myPersonalData.readSharedPref("headerimgtime")) : 0;
        Long diff = tsLong - headerlaststoredtime;
        String appversion = getResources().getString(R.string.appversion);
        // Refresh when at least 10 * 60 * 1000 = 600000 ms have passed. A stored time of 1000000
        // and a current time of 1700000 give a difference of 700000, so MyNotesService starts.
        if (diff >= 10*60*1000) {
            startService(new Intent(NotesListActivity.this, MyNotesService.class));
        }

        notesModelListsaved = myPersonalData.getNotesArrayList("filterednotes_" + catid + "_" + appversion);
        // Fast path: this chapter's notes were already filtered and cached for the current app
        // version, so the list appears without reading the full list.
        if (notesModelListsaved != null && notesModelListsaved.size() > 0) {
            progressBar.setVisibility(View.GONE);
            Log.d("MIK ab","saved data");
            setdata_recyler(notesModelListsaved);
        }else{
            // No usable chapter cache, so fall back to the full notes list cached for this app
            // version.
            notesModelListsaved = myPersonalData.getNotesArrayList("s_Notes"+ "_" + appversion);
            Log.d("MIK ab", "yes here");
            if (notesModelListsaved == null) {
                progressBar.setVisibility(View.VISIBLE);
                // With nothing cached the spinner stays visible while the service runs. The list
                // fills only if a "data_action" broadcast arrives while this screen is resumed.
                if (myPersonalData.isInternetAvailable()) {
                    Intent i = new Intent(NotesListActivity.this, MyNotesService.class);
                    startService(i);
                } else {
                    if (notesModelListsaved == null) {
                        if (!myPersonalData.isInternetAvailable()) {
                            // Offline with no cache: the spinner is hidden and the no-internet box
                            // shown. Try again finishes and restarts this activity with the same
                            // intent, so onCreate repeats every check.
                            RelativeLayout nointernetbox = findViewById(R.id.nointernetbox);
                            nointernetbox.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            nointernetbox.setVisibility(View.VISIBLE);
                            View tryagainbutton = findViewById(R.id.tryagainbutton);
                            tryagainbutton.setOnClickListener(view -> {
                                finish();
                                startActivity(getIntent());
                            });
                        }
                    }
                }
            } else {
                showdata();
            }
        }
    }
    /**
     * Any exception thrown by showdata is caught and ignored, leaving the screen as it was.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            try {
                showdata();
            }catch(Exception e){
            }
        }
    };

    /**
     * Reloads the full cached list, filters it to this chapter and shows the result. The filtered
     * list is also saved under the chapter's key, so later visits and NotesActivity can read it
     * directly.
     */
    void showdata(){
        Log.d("MIK ab", "yes here 1");
        progressBar.setVisibility(View.GONE);
        Criteria criteria = new CriteriaPage();
        String appversion = getResources().getString(R.string.appversion);
        notesModelListsaved = myPersonalData.getNotesArrayList("s_Notes"+ "_" + appversion);
        filterednotesModelListsaved = criteria.applyFilter(catid, notesModelListsaved);
        Log.d("MIK ab", "size " + filterednotesModelListsaved.size());
        myPersonalData.saveNotesArrayList(filterednotesModelListsaved,"filterednotes_" + catid + "_" + appversion);
        setdata_recyler(filterednotesModelListsaved);
    }

    public void setdata_recyler(List<NotesModel> notesModels) {
        progressBar.setVisibility(View.GONE);
        Log.d("MIK ab", "finallyset");
        // Read marks: one per note, "0" for each note not seen before.
        ArrayList<String> youranswer = myPersonalData.getArrayList("yournotesanswer_" + catid);
        if(youranswer == null) {
            youranswer = new ArrayList<String>();
        }
        // Pads with "0" only when there are more notes than marks. For example, 5 notes and 3
        // marks append 2 unread entries; a longer marks list is left unchanged.
        if(youranswer.size() < notesModels.size()) {
            makeanswersarray(youranswer, notesModels.size() - youranswer.size());
        }
        adapter = new NotesAdapter(this, notesModels, youranswer, lessonname, position);
        recyclerView.setAdapter(adapter);
        // Returns the view to the note last opened in NotesActivity.
        recyclerView.scrollToPosition(positionnotes);
    }
    /**
     * Adds size entries of "0" (unread) and persists the list under the chapter's key.
     */
    private void makeanswersarray(ArrayList<String> youranswer_new, int size) {
        for (int i=0;i<size; i++){
            youranswer_new.add("0");
        }
        // save youranswers
        MyPersonalData mp = new MyPersonalData(NotesListActivity.this);
        mp.saveArrayList(youranswer_new,"yournotesanswer_" + catid);
    }

    /**
     * Back and home lead to the chapter list, carrying this chapter's list position.
     */
    public void gohome(){
        Intent intent = goHomeIntent();
        startActivity(intent);
    }
    @Override
    public void onResume()  {
        super.onResume();
        if (broadcastReceiver != null) {
            // The receiver is registered only while the screen is resumed and removed in onPause.
            // Broadcasts sent while the screen is in the background are missed and not replayed.
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("data_action"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public void onPause() {
        super.onPause();
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
    }
    public Intent goHomeIntent(){
        Intent intent = new Intent(NotesListActivity.this, ChaptersListActivity.class);
        intent.putExtra("position", position);
        return intent;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // super.onOptionsItemSelected runs before menuLinks is called, because its result is
        // passed in as an argument.
        return myPersonalData.menuLinks(NotesListActivity.this, item,goHomeIntent(), super.onOptionsItemSelected(item));
    }
    @Override
    public void onBackPressed() {
        gohome();
    }

    /**
     * Most recent chapter-filtered list built by showdata.
     */
    List<NotesModel> filterednotesModelListsaved;

}

/*
 * Shows the topics of one lesson in a single-column list; the screen is opened with lessonid,
 * subjectid and quserial extras. The topics come from the first TopicsNotesModel of a list cached
 * per lesson in preferences. When that list is missing or older than ten minutes,
 * TopicsNotesViewModel refreshes it from the server, and a good result replaces the cache and its
 * time. The toolbar title is then taken from the lesson list cached per subject, filtered by
 * lesson id with CriteriaTestID. Back simply closes this screen.
 */
package com.zaltedex.hindigrammar.classwise.topics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.classwise.lessons.LessonsModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class TopicsListActivity extends AppCompatActivity   {
    Toolbar toolbar;
    RecyclerView recyclerView;
    TopicsListAdapter adapter;
    ProgressBar progressBar;
    LinearLayout nodatabox;
    FrameLayout adContainerView;
    /**
     * All three default to 0 when their extra is absent; a lessonid of 0 then keys the caches as
     * "topicsnoteslist_0" and "lessonname0".
     */
    int quserial,lessonid,subjectid;
    MyPersonalData myPersonalData;
    String usercurrentidstring,title,fr,lessonname,lessondes,email;
    List<TopicsNotesModel> topicsnotesListModelsaved;

    List<LessonsModel> lessonListModelsaved;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pageslist);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        myPersonalData = new MyPersonalData(this);
        email=myPersonalData.readSharedPref("email");
        usercurrentidstring=myPersonalData.readSharedPref("currentuserid");
        adContainerView=findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(this,adContainerView,getResources().getString(R.string.ad_unit_id));
        Bundle b = getIntent().getExtras();
        quserial=0;
        lessonid=0;
        subjectid=0;
        if(b!=null){
            if (getIntent().hasExtra("quserial")) {
                quserial = b.getInt("quserial");
            }
            if (getIntent().hasExtra("lessonid")) {
                lessonid = b.getInt("lessonid");
            }
            if (getIntent().hasExtra("subjectid")) {
                subjectid = b.getInt("subjectid");
            }
        }
        // Per-lesson keys: lesson 12, for example, reads "lessonname12" and "lessondes12".
        lessonname=myPersonalData.readSharedPref("lessonname"+lessonid);
        lessondes=myPersonalData.readSharedPref("lessondes"+lessonid);
        progressBar = findViewById(R.id.progressBar2);
        nodatabox=findViewById(R.id.nodatabox);
        nodatabox.setVisibility(View.GONE);
        recyclerView =  findViewById(R.id.recyclerview);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        TopicsNotesViewModel model = new TopicsNotesViewModel();
        // The cache key carries the lesson id, for example "topicsnoteslist_12" for lesson 12.
        topicsnotesListModelsaved=myPersonalData.getTopicsArrayList("topicsnoteslist_"+lessonid);
        if(topicsnotesListModelsaved!=null ){
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // Only the first element's topics are listed; the observer below saves a list only
            // when that element has at least one topic.
            adapter = new TopicsListAdapter(this, topicsnotesListModelsaved.get(0).getTopicsmodel(), subjectid);
            recyclerView.setAdapter(adapter);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
        Long tsLong = new Date().getTime();
        // A missing or empty timestamp counts as 0 and forces a refresh. The single key
        // "headerimgtime6" serves every lesson, so a fetch for any lesson within ten minutes skips
        // the refresh of another lesson that already has a cached list.
        Long ts_pref= myPersonalData.readSharedPref("headerimgtime6")==null || myPersonalData.readSharedPref("headerimgtime6").equals("") ? 0 :Long.parseLong(myPersonalData.readSharedPref("headerimgtime6"));
        Long t = tsLong - ts_pref;
        // Refresh from the server when nothing is cached or the cache is at least ten minutes old
        if (topicsnotesListModelsaved == null || t >= 1000 * 60 * 10) {
            // When online, the request always goes out on this path, even when a cached list is
            // already on screen.
            if (myPersonalData.isInternetAvailable()) {
                model.getTopicsListData(lessonid).observe(this, postList -> {
                    // A null result, an empty list, or a first element without topics shows the
                    // no-data box. The cache and its timestamp stay as they were, so the next
                    // visit tries again. Unlike the subject screen, this also hides a cached list
                    // that was already shown.
                    if (postList == null || postList.isEmpty() || postList.get(0).getTopicsmodel().size()<1) {
                        recyclerView.setVisibility(View.GONE);
                        nodatabox.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        nodatabox.setVisibility(View.GONE);
                        topicsnotesListModelsaved=postList;
                        myPersonalData.saveTopicsArrayList(postList,"topicsnoteslist_"+lessonid);
                        progressBar.setVisibility(View.GONE);
                        adapter = new TopicsListAdapter(TopicsListActivity.this, postList.get(0).getTopicsmodel(), subjectid);
                        recyclerView.setAdapter(adapter);
                        // The quserial scroll happens only after a server delivery, never for the
                        // cached list.
                        recyclerView.scrollToPosition(quserial);
                        myPersonalData.storeSharedPref("headerimgtime6", new Date().getTime() + "");
                    }

                });
            }else {
                // Offline with a cached list does nothing here and leaves the cached topics on
                // screen; only offline with nothing cached shows the no-internet box.
                if (topicsnotesListModelsaved==null && !myPersonalData.isInternetAvailable()) {
                    RelativeLayout nointernetbox = findViewById(R.id.nointernetbox);
                    nointernetbox.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    nointernetbox.setVisibility(View.VISIBLE);
                    // Retry relaunches the same intent, so the lesson, subject and quserial extras
                    // carry over.
                    findViewById(R.id.tryagainbutton).setOnClickListener(view -> {
                        finish();
                        startActivity(getIntent());
                    });
                }
            }
        }
        // Runs from the cache on every onCreate, whatever the network state; subject 3, for
        // example, reads "lessonslist_3".
        lessonListModelsaved=myPersonalData.getLessonsArrayList("lessonslist_"+ subjectid);
        if (lessonListModelsaved != null && lessonListModelsaved.size() > 0) {

            List<LessonsModel> matchingLessons = new CriteriaTestID().applyFilter(lessonid, lessonListModelsaved);
            // When no lesson matches, the toolbar keeps whatever title it already has.
            if (matchingLessons != null &&  matchingLessons.size() > 0) {
                ActionBar actionBar = getSupportActionBar();
                // setSupportActionBar above supplies the action bar, so requireNonNull passes
                // here.
                Objects.requireNonNull(actionBar).setTitle(matchingLessons.get(0).getLesson());
            }
        }
    }

    /**
     * Returns a new list of the lessons whose id parses to the given id. A null input gives an
     * empty list, never null, and an id that is not numeric throws NumberFormatException. For
     * example, id 12 over lessons with ids "5" and "12" returns only the one with "12".
     */
    public static class CriteriaTestID implements TopicsListActivity.Criteria {
        @Override
        public List<LessonsModel> applyFilter(int id, List<LessonsModel> lessons) {
            List<LessonsModel> results = new ArrayList<>();
            if (lessons != null) {
                for (LessonsModel model : lessons) {
                    if (id == Integer.parseInt(model.getId())) {
                        results.add(model);
                    }
                }
            }
            return results;
        }
    }
    /**
     * Filter contract for the lesson lookup in onCreate, implemented here by CriteriaTestID.
     */
    public interface Criteria {
        List<LessonsModel> applyFilter(int id, List<LessonsModel> lessons);
    }
    /**
     * Shares plain text made of title, fr and a store link for this package, through a chooser.
     */
    public void sharenow(View view) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                getString(R.string.app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                title+ "\n" +fr+"\n Find at - \n https://play.google.com/store/apps/details?id="+
                        getPackageName());
        startActivity(Intent.createChooser(sharingIntent, "How do you want to share?"));

    }
    /**
     * Only finishes, so both back and this method return to whatever screen started this one.
     */
    public void gohome(){
        finish();
    }
    /**
     * Opens the publisher's store page through the market scheme, with a web fallback when no app
     * handles market links.
     */
    public void goappsa(){
        Intent intent;
        try {
            intent =new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:example_publisher"));
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            intent =new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=example_publisher"));
            startActivity(intent);
        }
    }
    /**
     * Opens a feedback mail chooser; if no app can take it, a toast says so.
     */
    public void sendmaila(){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL  , new String[]{getString(R.string.email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from "+getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT   , "Please write your feedback here.......");
        try {
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(TopicsListActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns null, which is handed to menuLinks as the home intent.
     */
    public Intent goHomeIntent() {
        return null;
    }

    @Override
    public void onBackPressed() {
        gohome();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result is whatever menuLinks returns for the item, the null home intent and the
        // superclass's own result.
        return myPersonalData.menuLinks(this,item, goHomeIntent(), super.onOptionsItemSelected(item));
    }


}

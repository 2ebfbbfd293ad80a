/*
 * Shows the lesson list of one subject, whose id and scroll position come from the launching
 * intent. A saved list for that subject is shown at once. A fetch through LessonsViewModel runs
 * when nothing is saved or the shared refresh time is ten minutes old or more, and its observer
 * replaces the adapter, the saved list and the time. Offline with nothing saved, a retry box
 * restarts the activity. The toolbar title comes from the saved subject list, filtered by subject
 * id through CriteriaTestID.
 */
package com.zaltedex.hindigrammar.classwise.lessons;

import android.content.ActivityNotFoundException;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.classwise.subjects.SubjectsModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class LessonListActivity extends AppCompatActivity {
    Toolbar toolbar;
        ProgressBar progressBar;
    LinearLayout nodatabox;
    RecyclerView recyclerView;

    MyPersonalData myPersonalData;
    /**
     * Holds the list being shown: the saved copy first, then whatever the fetch observer delivers,
     * null included.
     */
    List<LessonsModel> lessonListModelsaved;
    List<SubjectsModel> subjectListModelsaved;

    LessonsListAdapter adapter;

    String title;
    String fr;
    /**
     * Row index scrolled to after a fetch, or 0 when the intent has no such extra.
     */
    int quserial;
    String email;
    String usercurrentidstring;
    FrameLayout adContainerView;
    /**
     * Subject id from the intent, or 0 when absent; it keys the saved lessons, the fetch and the
     * title lookup.
     */
    int  subjectid;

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
        email = myPersonalData.readSharedPref("email");
        usercurrentidstring = myPersonalData.readSharedPref("currentuserid");


        Intent intent = LessonListActivity.this.getIntent();
        Bundle extras = intent.getExtras();
        quserial = (extras != null && intent.hasExtra("quserial")) ? extras.getInt("quserial") : 0;
         subjectid = (extras != null && intent.hasExtra("subjectid")) ? extras.getInt("subjectid") : 0;

        adContainerView = findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(LessonListActivity.this, adContainerView, getResources().getString(R.string.ad_unit_id));




        progressBar = findViewById(R.id.progressBar2);
        nodatabox=findViewById(R.id.nodatabox);
        nodatabox.setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        int numberOfColumns = 1;
        // One column makes the grid a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, numberOfColumns));


        // Built with new rather than through a ViewModelProvider, so each onCreate gets a fresh
        // instance and its first getLessonsListData call starts a new request.
        LessonsViewModel lessonsViewModel = new LessonsViewModel();

        // The key includes the subject id, so each subject has its own saved list; null is treated
        // as nothing saved.
        lessonListModelsaved = myPersonalData.getLessonsArrayList("lessonslist_" +subjectid);
        if (lessonListModelsaved != null) {
            recyclerView.setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.GONE);
            // The saved list is shown without scrolling; only the fetch path scrolls to quserial.
            adapter = new LessonsListAdapter(LessonListActivity.this, lessonListModelsaved,subjectid);
            recyclerView.setAdapter(adapter);

        } else {
            // The progress bar is left as it is here; only the fetch observer or the offline
            // branch hides it.
            recyclerView.setVisibility(View.GONE);

        }
        Long currenttime;
        Date d = new Date();
        currenttime = d.getTime();
        long previoustime;

        // A missing or empty time counts as 0, which makes the difference huge and forces a fetch;
        // a stored value that is not a number makes parseLong throw.
        if (myPersonalData.readSharedPref("headerimgtime4") != null && !myPersonalData.readSharedPref("headerimgtime4").equals("")) {
            previoustime = Long.parseLong(myPersonalData.readSharedPref("headerimgtime4"));
        } else {
            previoustime = 0;
        }

        // Example: saved at 1,000,000 ms and now 1,500,000 ms gives 500,000, under the 600,000 ms
        // limit, so a saved list is used with no fetch; at 1,600,000 ms the fetch runs. The key
        // carries no subject id, so one subject's fetch resets the time for all of them.
        long timeDifference = currenttime - previoustime;

        // Reload from the server when nothing is cached or the cache is at least ten minutes old
        if (lessonListModelsaved == null || timeDifference >= 10 * 60 * 1000) {

            // Stale or missing data is fetched only with a connection; offline with a saved list,
            // that list stays on screen with no message.
            if (myPersonalData.isInternetAvailable()) {

                // The observer stores the result, null included, in both the field and the
                // per-subject cache before rebuilding the adapter. A null result shows the no-data
                // box instead of the list; with a cached list (a failed refresh) it keeps that list.
                lessonsViewModel.getLessonsListData(subjectid).observe(LessonListActivity.this, lessonListModelsaved -> {
                    // The lambda parameter shadows the field; this.lessonListModelsaved is the
                    // list shown before this delivery.
                    if (lessonListModelsaved == null && this.lessonListModelsaved != null) {
                        return;
                    }

                    if (lessonListModelsaved == null) {

                        recyclerView.setVisibility(View.GONE);
                        nodatabox.setVisibility(View.VISIBLE);
                    }else {

                        recyclerView.setVisibility(View.VISIBLE);
                        nodatabox.setVisibility(View.GONE);
                    }
                    this.lessonListModelsaved = lessonListModelsaved;
                    myPersonalData.saveLessonsArrayList(lessonListModelsaved, "lessonslist_" +subjectid);
                    progressBar.setVisibility(View.GONE);

                    // A null list is allowed here, because the adapter counts it as zero rows.
                    adapter = new LessonsListAdapter(LessonListActivity.this, lessonListModelsaved,subjectid);
                    recyclerView.setAdapter(adapter);
                    recyclerView.scrollToPosition(quserial);

                    // The timestamp is written only when a list or, with nothing cached, a null is
                    // delivered. A failed refresh leaves the old time in place, so the next open
                    // tries again.
                    myPersonalData.storeSharedPref("headerimgtime4", "" + new Date().getTime());

                });

            } else if (lessonListModelsaved == null && !myPersonalData.isInternetAvailable()) {

                // Reached only when offline with nothing saved; the progress bar gives way to the
                // no-internet box.
                RelativeLayout nointernetbox = findViewById(R.id.nointernetbox);
                (findViewById(R.id.nointernetbox)).setVisibility(View.GONE);

                progressBar.setVisibility(View.GONE);
                nointernetbox.setVisibility(View.VISIBLE);

                (findViewById(R.id.tryagainbutton)).setOnClickListener(view -> {
                    // Finishing first and then restarting with the same intent reruns onCreate
                    // with the same subject id and position.
                    finish();

                    startActivity(getIntent());
                });


            }
        }

        // When the saved subject list is missing or empty, the title is left unchanged.
        subjectListModelsaved = myPersonalData.getSubjectsArrayList("subjectlist1");
        if (subjectListModelsaved != null && subjectListModelsaved.size() > 0) {
            // More than one subject can match; the first match's name becomes the title.
            List<SubjectsModel> subjectListModel=new CriteriaTestID().applyFilter(subjectid,subjectListModelsaved);
            if (subjectListModel!=null && subjectListModel.size()>0){
                // requireNonNull throws if there is no action bar, but the toolbar set as the
                // action bar above supplies one.
                Objects.requireNonNull(getSupportActionBar()).setTitle(subjectListModel.get(0).getSubject());

            }
        }
    }


    /**
     * Builds a plain-text share of title, fr and a store link made from this app's package name,
     * then lets the user pick the target app.
     */
    public void sharenow(View view) {
        String shareBody;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareBody = title + "\n" + fr + "\n Find at - \n https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "How do you want to share?"));
    }


    public void gohome() {
        finish();
    }

    /**
     * Tries the market scheme first; when no app handles it, ActivityNotFoundException sends the
     * user to the publisher page on the web instead.
     */
    public void goappsa() {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:example_publisher"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=example_publisher"));
            startActivity(intent);
        }
    }

    /**
     * The message/rfc822 type aims the chooser at email apps; if starting it throws
     * ActivityNotFoundException, a toast is shown instead.
     */
    public void sendmaila() {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
        email.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
        email.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
        try {
            startActivity(Intent.createChooser(email, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {

        gohome();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // super.onOptionsItemSelected is evaluated first, as an argument, and its result goes to
        // menuLinks along with the null from goHomeIntent.
        return myPersonalData.menuLinks(this, item, goHomeIntent(), super.onOptionsItemSelected(item));


    }

    // go home intent
    public Intent goHomeIntent() {
        return null;
    }



    /**
     * Strategy for picking, from a subject list, the subjects that match an id.
     */
    public interface Criteria {
        List<SubjectsModel> applyFilter(int id, List<SubjectsModel> subjectListModelsaved);
    }

    public static class CriteriaTestID implements Criteria{

        @Override
        public List<SubjectsModel> applyFilter(int id, List<SubjectsModel> subjectListModelsaved) {
            List<SubjectsModel> subjectListModel=new ArrayList<>();
            if (subjectListModelsaved!=null) {
                for (SubjectsModel subjectsModel : subjectListModelsaved) {
                    // Ids are stored as strings and parsed on every comparison, so a null or
                    // non-numeric id makes parseInt throw. Example: id 3 keeps every subject whose
                    // id is "3", in list order, duplicates included.
                    if (id==Integer.parseInt(subjectsModel.getId())) {
                        subjectListModel.add(subjectsModel);
                    }
                }
            }
            // A null input list gives an empty list, never null.
            return subjectListModel;
        }
    }
}

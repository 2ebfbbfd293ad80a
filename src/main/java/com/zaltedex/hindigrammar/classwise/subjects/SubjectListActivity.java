/*
 * Shows the class-wise subject list in a two-column grid, first from a saved copy and then, when
 * that copy is missing or stale, from the server through SubjectViewModel. Each subject is drawn
 * by SubjectListAdapter. The list and its fetch time are written back to shared preferences
 * through MyPersonalData under "subjectlist1" and "headerimgtime5". When nothing is saved and the
 * device is offline, a box with a retry button replaces the list. The remaining methods build
 * share, store, feedback-mail and home intents, and menu selections go to
 * MyPersonalData.menuLinks.
 */
package com.zaltedex.hindigrammar.classwise.subjects;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import java.util.Date;
import java.util.List;

public class SubjectListActivity extends AppCompatActivity  {
    Toolbar toolbar;
    RecyclerView recyclerView;
    SubjectListAdapter adapter;
    ProgressBar progressBar;
    RelativeLayout nointernetbox;
    LinearLayout nodatabox;
    /**
     * Grid position to scroll to after a server load, read from the "quserial" extra; it defaults
     * to 0.
     */
    int quserial;
    FrameLayout adContainerView;
    MyPersonalData myPersonalData;
    /**
     * title and fr form the body of the text shared by sharenow.
     */
    String usercurrentidstring,email,fr,title;
    /**
     * The list on screen, either loaded from preferences or taken from the last server delivery;
     * null means nothing is cached yet.
     */
    List<SubjectsModel> subjectListModelsaved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categorynew);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.classwise);
        }
        myPersonalData = new MyPersonalData(this);
        email=myPersonalData.readSharedPref("email");
        usercurrentidstring=myPersonalData.readSharedPref("currentuserid");

        nointernetbox=findViewById(R.id.nointernetbox);
        nointernetbox.setVisibility(View.GONE);
        adContainerView=findViewById(R.id.ad_view_container);
        // The banner uses the ad unit from R.string.ad_unit_id2.
        myPersonalData.showAdaptiveBanner(this,adContainerView,getResources().getString(R.string.ad_unit_id2));
        Bundle b = getIntent().getExtras();
        quserial=0;
        if(b!=null)
            if (getIntent().hasExtra("quserial")){
                quserial = b.getInt("quserial");
            }
        progressBar = findViewById(R.id.progressBar2);
        nodatabox=findViewById(R.id.nodatabox);
        nodatabox.setVisibility(View.GONE);
        recyclerView =  findViewById(R.id.recyclerview);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // A new instance is created on every onCreate, so its LiveData starts empty and
        // getSubjectListData always issues a request on this path.
        SubjectViewModel model = new SubjectViewModel();
        // A saved list is shown at once, before any network result, so the grid appears without
        // the spinner.
        subjectListModelsaved=myPersonalData.getSubjectsArrayList("subjectlist1");
        if(subjectListModelsaved!=null ){
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            adapter = new SubjectListAdapter(this, subjectListModelsaved);
            recyclerView.setAdapter(adapter);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
        Long tsLong = new Date().getTime();
        // A missing or empty timestamp counts as 0, which makes t the whole current epoch time and
        // forces a refresh; otherwise the stored epoch milliseconds are parsed.
        Long ts_pref= myPersonalData.readSharedPref("headerimgtime5")==null || myPersonalData.readSharedPref("headerimgtime5").equals("") ? 0 :Long.parseLong(myPersonalData.readSharedPref("headerimgtime5"));
        // Age of the cache in milliseconds. For example, saved at 1,000,000 and now 1,500,000
        // gives 500,000, which is under the 600,000 limit, so a cached list is kept and no request
        // is made.
        Long t = tsLong - ts_pref;
        // Refresh from the server when nothing is cached or the cache is at least ten minutes old
        if (subjectListModelsaved == null || t >= 1000 * 60 * 10) {
            // The no-internet box appears only when the device is offline and nothing is cached.
            // Offline with a cached list falls to the else branch and still issues the request,
            // and the observer ignores its null result.
            if (!myPersonalData.isInternetAvailable() && subjectListModelsaved==null) {
                progressBar.setVisibility(View.GONE);
                nointernetbox.setVisibility(View.VISIBLE);
                // Retry finishes this activity and relaunches it with the same intent, so the
                // extras, quserial included, carry over and onCreate runs the whole check again.
                findViewById(R.id.tryagainbutton).setOnClickListener(view -> {
                    finish();
                    startActivity(getIntent());
                });
            } else {
                nointernetbox.setVisibility(View.GONE);
                // Each delivery rebuilds the adapter. Whatever arrives, including null, replaces
                // "subjectlist1" and resets the ten-minute timestamp; a null with a cached list (a
                // failed refresh) keeps that list and its time.
                model.getSubjectListData("1").observe(this, postList -> {
                    if (postList == null && subjectListModelsaved != null) {
                        return;
                    }
                    // A null that reaches this point can only be a first load that failed, so the
                    // no-data box replaces the grid.
                    if (postList == null) {
                        recyclerView.setVisibility(View.GONE);
                        nodatabox.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        nodatabox.setVisibility(View.GONE);
                    }
                    subjectListModelsaved=postList;
                    myPersonalData.saveSubjectsArrayList(postList,"subjectlist1");
                    progressBar.setVisibility(View.GONE);
                    adapter = new SubjectListAdapter(SubjectListActivity.this, postList);
                    recyclerView.setAdapter(adapter);
                    // Scrolling to quserial happens only after a server delivery; the cached path
                    // above does not scroll.
                    recyclerView.scrollToPosition(quserial);
                    myPersonalData.storeSharedPref("headerimgtime5", new Date().getTime() + "");

                });
            }
        }
    }
    /**
     * Shares plain text made of title, fr and a store link built from this app's package name,
     * through a chooser.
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
     * Starts MainActivity as a new task and clears the existing one, so this screen and everything
     * under it leave the back stack.
     */
    public void gohome(){
        Intent in = new Intent(this, MainActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }
    /**
     * Opens the publisher's store page through the market scheme, and falls back to the web page
     * when no app handles market links.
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
     * Opens a mail chooser addressed to R.string.email with a prefilled subject and body; if no
     * app can take it, a toast says so.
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
            Toast.makeText(SubjectListActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns null, which onOptionsItemSelected passes to menuLinks as the home intent.
     */
    public Intent goHomeIntent() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back leaves through gohome, so it lands on a fresh MainActivity rather than on the
        // previous screen.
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
        // superclass's own result; the superclass call runs first, because it is an argument.
        return myPersonalData.menuLinks(this,item, goHomeIntent(), super.onOptionsItemSelected(item));
    }

}

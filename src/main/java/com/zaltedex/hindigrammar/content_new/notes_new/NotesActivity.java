/*
 * Shows the notes of one chapter as swipeable pages, opening at the note tapped in the list.
 * onCreate reads the extras sent by NotesAdapter and loads the chapter's filtered notes from the
 * cache that NotesListActivity writes under the same key. It then hands those notes to a
 * SlidingNotes_Adapter on the ViewPager. A page-scroll listener marks each page it reaches as read
 * in a per-chapter list of marks and stores that list again. Back and up navigation build a
 * NotesListActivity intent carrying the chapter id, lesson name and both positions, so the list
 * can reopen where the user was.
 */
package com.zaltedex.hindigrammar.content_new.notes_new;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.AboutActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import java.util.ArrayList;
import java.util.List;

public class NotesActivity extends AppCompatActivity {

    ViewPager mPager;
    Toolbar toolbar;
    /**
     * Index of the note to open first; it is also sent back so the list can scroll to it.
     */
    int positionnotes;
    String testtitle;
    ProgressBar progressBar2;
    String chapterid;
    List<NotesModel> notesModelListsaved;

    /**
     * Chapter-list position passed through unchanged and returned as "position" so the chapter
     * screen can restore its own place.
     */
    int positionold;
    MyPersonalData myPersonalData;
    String lessonname;
    FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_pages);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        myPersonalData = new MyPersonalData(this);
        Bundle b = getIntent().getExtras();
        // Each extra falls back to an empty string or 0 when the intent has no extras or lacks
        // that key.
        testtitle = (getIntent().hasExtra("testtitle") && b!=null) ? b.getString("testtitle") : "";
        positionnotes = (getIntent().hasExtra("positionnotes") && b!=null) ? b.getInt("positionnotes") : 0;
        positionold = (getIntent().hasExtra("positionold") && b!=null) ? b.getInt("positionold") : 0;
        chapterid = (getIntent().hasExtra("chapterid") && b!=null) ? b.getString("chapterid") : "";
        lessonname = (b!=null && getIntent().hasExtra("lessonname")) ? b.getString("lessonname") : "";

        adContainerView = findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(NotesActivity.this, adContainerView, getResources().getString(R.string.ad_unit_id));
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(lessonname);
        }

        progressBar2= findViewById(R.id.progressBar2);
        progressBar2.setVisibility(View.GONE);
        notesModelListsaved = null;

        String appversion = getResources().getString(R.string.appversion);
        // The key must match the one NotesListActivity saves under. Here chapterid is the decoded
        // lesson id of the tapped note, which equals the list's catid because the list only holds
        // notes whose lesson id matches it.
        notesModelListsaved = myPersonalData.getNotesArrayList("filterednotes_" + chapterid + "_" +  appversion);

        mPager = findViewById(R.id.viewpager);

        // Marks list with one entry per note. NotesListActivity has already padded it with "0" to
        // at least the note count before this screen opens, so saveanswer can set any page index.
        ArrayList<String> youranswers = myPersonalData.getArrayList("yournotesanswer_" + chapterid);
        showquestions(notesModelListsaved);
        Log.d("MIK", "notesModelListsaved - " + notesModelListsaved.size());
        // Jumping to the tapped note has to come after showquestions, because the pager clamps the
        // index to the adapter's count.
        mPager.setCurrentItem(positionnotes);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly while a swipe is in progress, with position
                // being the leftmost visible page. Each call marks that page read and saves the
                // whole list.
                saveanswer(youranswers, position);
            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Overwrites the mark at position with "r" and persists the list under the chapter's key;
     * NotesAdapter shows any entry other than null or "0" with a green tick. Example: marks [0, 0,
     * 0] with position 1 become [0, r, 0].
     */
    private void saveanswer(ArrayList<String> yourarray, int position) {
        yourarray.set(position, "r");
        MyPersonalData mp = new MyPersonalData(NotesActivity.this);
        mp.saveArrayList(yourarray,"yournotesanswer_" + chapterid);
    }
    /**
     * Builds the pager adapter over all notes. Setting the offscreen limit to the note count keeps
     * every page's view alive once created, so swiping away does not destroy and rebuild pages.
     */
    private void showquestions(List<NotesModel> notesModels) {
        int sizeofarray = notesModels.size();
        mPager.setOffscreenPageLimit(sizeofarray);
        for(int i=0; i<sizeofarray; i++) {
            mPager.setAdapter(new SlidingNotes_Adapter(NotesActivity.this, notesModels));
        }

    }
    /**
     * Starts the notes list for the same chapter, using the extra names NotesListActivity reads:
     * "catid" for the chapter and "position" for the chapter-list position.
     */
    public void gohome(){
        Intent intent = new Intent(NotesActivity.this, NotesListActivity.class );
        intent.putExtra("positionnotes", positionnotes);
        intent.putExtra("position", positionold);
        intent.putExtra("catid", chapterid);
        intent.putExtra("lessonname", lessonname);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back opens a new list screen rather than only finishing this one.
        gohome();
    }

    public void goabout(){
        // The "page" extra tells AboutActivity which content to show.
        Intent intent = new Intent(NotesActivity.this, AboutActivity.class );
        intent.putExtra("page", "about");
        startActivity(intent);
    }
    public void goappsa(){
        // Opens an app store search for the publisher's apps through the market scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:sample_publisher"));
        startActivity(intent);
    }
    public void sendmaila(){
        // Composes a feedback email to the address in R.string.email. The message/rfc822 type
        // narrows the chooser to mail apps, and a missing handler is reported with a toast instead
        // of a crash.
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
        email.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name_hin));
        email.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
        try {
            startActivity(Intent.createChooser(email, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(NotesActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    /**
     * Same intent as gohome, handed to menuLinks so the menu's home item returns to this chapter's
     * list.
     */
    public Intent goHomeIntent(){
        Intent intent = new Intent(NotesActivity.this, NotesListActivity.class );
        intent.putExtra("positionnotes", positionnotes);
        intent.putExtra("position", positionold);
        intent.putExtra("catid", chapterid);
        intent.putExtra("lessonname", lessonname);
        return intent;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // super.onOptionsItemSelected is evaluated before menuLinks is called, because its result
        // is one of the arguments, so the framework default runs on every selection.
        return myPersonalData.menuLinks(NotesActivity.this, item,goHomeIntent(), super.onOptionsItemSelected(item));
    }
}

/*
 * Shows one lesson's notes as swipeable pages, one page per topic, opening at the page given by
 * the "position" extra. onCreate reads the position, lesson, topic and subject ids from the intent
 * and loads the lesson's saved topics-and-notes list through MyPersonalData. showQuestions hands
 * that list to NotesSlidingAdapter and hides the progress bar. onCreate then finds the lesson's
 * name in the subject's saved lesson list through CriteriaTestID and uses it as the toolbar title.
 * Back presses go through gohome, which finishes the activity, and menu clicks are passed to
 * MyPersonalData.menuLinks.
 */
package com.zaltedex.hindigrammar.classwise.notes;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.classwise.lessons.LessonsModel;
import com.zaltedex.hindigrammar.classwise.topics.TopicsNotesModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotesSlidingActivity extends AppCompatActivity {
    Toolbar toolbar;
    ViewPager mPager;
    ProgressBar progressBar;
    String title="";
    int topicid;
    int subjectid;
    int position;
    int lessonid;
    List<TopicsNotesModel> topicnotesModelListsaved;
    List<LessonsModel> lessonListModelsaved;
    NotesSlidingAdapter adapter;
    MyPersonalData myPersonalData;
    FrameLayout adContainerView;
    String catname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_pages);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Bundle bundle = getIntent().getExtras();
        // Each id falls back to 0 when its extra is missing, and the saved lists below are then
        // read under keys ending in 0.
        position = (bundle!=null && getIntent().hasExtra("position")) ? bundle.getInt("position") : 0;
        lessonid = (bundle!=null && getIntent().hasExtra("lessonid")) ? bundle.getInt("lessonid") : 0;
        topicid = (bundle!=null && getIntent().hasExtra("topicid")) ? bundle.getInt("topicid") : 0;
        subjectid = (bundle!=null && getIntent().hasExtra("subjectid")) ? bundle.getInt("subjectid") : 0;

        getSupportActionBar().setTitle(catname);

        myPersonalData = new MyPersonalData(this);
        topicnotesModelListsaved=null;
        /*
          Banner advert
         */
        adContainerView = findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(this, adContainerView, getResources().getString(R.string.ad_unit_id));

        progressBar = findViewById(R.id.progressBar2);

        // The saved list is keyed by lesson id. Index 0 holds the topics and index 1 the notes, an
        // order NotesSlidingAdapter depends on.
        topicnotesModelListsaved = myPersonalData.getTopicsArrayList("topicsnoteslist_" + lessonid);
        mPager = findViewById(R.id.viewpager);
        // When nothing is saved for this lesson, no adapter is attached and the progress bar stays
        // visible.
        if(topicnotesModelListsaved!=null) {
            // Keeps every topic page alive off screen, so with 12 topics all 12 pages stay built
            // once loaded.
            mPager.setOffscreenPageLimit(topicnotesModelListsaved.get(0).getTopicsmodel().size());
            adapter = new NotesSlidingAdapter(NotesSlidingActivity.this, topicnotesModelListsaved, topicid);
            showQuestions(topicnotesModelListsaved, topicid);
        }
        lessonListModelsaved = myPersonalData.getLessonsArrayList("lessonslist_"+subjectid);
        Log.d("MIK",""+(lessonListModelsaved == null ? 0 : lessonListModelsaved.size()));
        if (lessonListModelsaved!=null && lessonListModelsaved.size()>0){

            // Keeps only the lessons whose id equals lessonid. The first match's name becomes the
            // title, replacing the one set earlier.
            List<LessonsModel> lessonsModelList =   new CriteriaTestID().applyFilter(lessonid,lessonListModelsaved);
            if (lessonsModelList !=null && lessonsModelList.size()>0){
                title = lessonsModelList.get(0).getLesson();
                ActionBar actionBar = getSupportActionBar();
                Objects.requireNonNull(actionBar).setTitle(title);
            }
        }
        // This runs after the adapter is attached so the pager can open on the requested page;
        // without an adapter there is no page to select.
        mPager.setCurrentItem(position);
        // watch for sliding the fragment
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page, so this field follows the page
                // at the left edge while swiping.
                NotesSlidingActivity.this.position = position;

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // Attach the pager adapter and hide the progress bar
    private void showQuestions(List<TopicsNotesModel> topicsNotesArrayList, int index) {
        for (int i = 0; i <= topicsNotesArrayList.get(0).getTopicsmodel().size(); i++) {
            mPager.setAdapter(new NotesSlidingAdapter(NotesSlidingActivity.this, topicsNotesArrayList, index));
            Objects.requireNonNull(Objects.requireNonNull(mPager.getAdapter())).notifyDataSetChanged();
        }
        progressBar.setVisibility(View.GONE);


    }


    /**
     * Builds a plain-text share with the app name as subject. The body is titledata, a fixed Hindi
     * sentence, body, and a store link built from this package name, offered through a chooser.
     */
    public void share(String titledata, String body) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Add data to the intent, the receiving app will decide what to do with it.
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        String hindi = " टॉपिक हिंदी व्याकरण एप पर उपलब्ध है।\n";
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, titledata + hindi + body + "\n Find at - \n https://play.google.com/store/apps/details?id=" + getPackageName());

        startActivity(Intent.createChooser(shareIntent, "How do you want to share?"));
    }

    public interface Criteria {
        List<LessonsModel> applyFilter(int id, List<LessonsModel> lessonsModelList);

    }

    /**
     * Lesson ids are strings read with Integer.parseInt, so a non-numeric id throws
     * NumberFormatException. A null list gives an empty result.
     */
    public static class CriteriaTestID implements Criteria {
        @Override
        public List<LessonsModel> applyFilter(int id, List<LessonsModel> lessonsModelList) {
            List<LessonsModel> l = new ArrayList<LessonsModel>();
            if (lessonsModelList != null) {
                for (LessonsModel lm : lessonsModelList) {
                    if ((id == Integer.parseInt(lm.getId()))) {
                        l.add(lm);
                    }
                }
            }
            return l;
        }
    }

    public void gohome() {
       finish();
    }

    /**
     * menuLinks receives this null as its home intent.
     */
    public Intent goHomeIntent(){
        return null;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       // super.onOptionsItemSelected runs first, and its result is passed to menuLinks as an
       // argument.
       return myPersonalData.menuLinks(NotesSlidingActivity.this, item, goHomeIntent(), super.onOptionsItemSelected(item));
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onBackPressed() {

        // Finishes the activity directly instead of using the default back handling.
        gohome();

    }

}

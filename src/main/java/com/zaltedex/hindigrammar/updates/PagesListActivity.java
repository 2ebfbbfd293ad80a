/*
 * Shows a paged list of pages in a RecyclerView. It first shows any list cached under a
 * version-specific key, then loads pages from the network through PagesViewModel. onCreate either
 * offers a retry, when there is no cache and no connection, or fetches offset 0, whose result
 * replaces both the adapter and the cache. The scroll listener then requests one further offset at
 * a time, appends it to pagesModelListsaved and saves the grown list again. lastaddeditemcount,
 * noMoreData and offsetvalue are the paging state these callbacks share.
 */
package com.zaltedex.hindigrammar.updates;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.AboutActivity;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.classwise.lessons.RetryClickListener;
import com.google.gson.Gson;

import java.util.List;

public class PagesListActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    MyPersonalData myPersonalData;

    FrameLayout adContainerView;
    PagesAdapter adapter;
    /**
     * A PagesViewModel loads only on its first getPagesLiveData call, so model serves offset 0 and
     * each later page needs a fresh pagesViewModelnew.
     */
    PagesViewModel model,pagesViewModelnew;
    List<PagesModel> pagesModelListsaved;


    //Variables for loading on scroll like paging
    int lastaddeditemcount =0;
    /**
     * noMoreData also guards against overlapping requests: it is set true when a page request
     * starts and recomputed when the reply arrives.
     */
    boolean noMoreData=false;
    //Variable to indicate number of pages loaded till last
    int offsetvalue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pageslist);
        // Set up the toolbar.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        myPersonalData = new MyPersonalData(PagesListActivity.this);
        myPersonalData.setAnalytics(this);
        adContainerView = findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(PagesListActivity.this,adContainerView,getResources().getString(R.string.ad_unit_id));

        progressBar=findViewById(R.id.progressBar2);
        recyclerView=findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        //Populate array list

        model =new PagesViewModel();
        // The key includes versionNum, and saveArrayList writes under the same key string.
        pagesModelListsaved= myPersonalData.getPagesArrayList("pagelist_"+myPersonalData.versionNum());
        if(pagesModelListsaved != null ) {
            progressBar.setVisibility(View.GONE);
            adapter = new PagesAdapter(PagesListActivity.this, pagesModelListsaved);
            recyclerView.setAdapter(adapter);
        }


        if(pagesModelListsaved == null && !myPersonalData.isInternetAvailable() ) {

            RelativeLayout box = findViewById(R.id.nointernetbox);
            box.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            box.setVisibility(View.VISIBLE);

            // Relaunching with the same intent reruns onCreate, which checks the cache and the
            // connection again.
            findViewById(R.id.tryagainbutton).setOnClickListener(v -> {
                finish();
                startActivity(getIntent());
            });
        }
        else {
            // Offset 0 is fetched even when a cached list is shown; a list that arrives replaces
            // both the adapter and the cache.
            model.getPagesLiveData(offsetvalue).observe(PagesListActivity.this, pageModelList -> {
                // A failed or refused first page keeps the cached list; without one, the
                // no-internet box offers a retry.
                if (pageModelList == null) {
                    progressBar.setVisibility(View.GONE);
                    if (pagesModelListsaved == null) {
                        findViewById(R.id.nointernetbox).setVisibility(View.VISIBLE);
                        findViewById(R.id.tryagainbutton).setOnClickListener(new RetryClickListener(this, 8));
                    }
                    return;
                }
                pagesModelListsaved = pageModelList;
                saveArrayList(pageModelList, "pagelist_" + myPersonalData.versionNum());
                // pagesModelListsaved was just set to this list, so both branches give its size:
                // 10 items give 10, and an empty list gives 0. Until this runs the count is 0, so
                // a cached list alone does not start paging while minimum_items is positive.
                lastaddeditemcount = (pageModelList != null && pageModelList.size()>0 ? pageModelList.size() : pagesModelListsaved.size());
                progressBar.setVisibility(View.GONE);
                adapter = new PagesAdapter(PagesListActivity.this, pageModelList);
                recyclerView.setAdapter(adapter);
            });
            // The listener is added only on the fetching branch.
            initScrollListener();
        }
    }

    private void initScrollListener() {
        //Pagination
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Paging needs no request in flight and no exhausted list, a previous page of at
                // least minimum_items, and the item at index size - 1 fully visible. With 20 items
                // shown, position 19 must be completely on screen.
                if (!noMoreData && lastaddeditemcount>= getResources().getInteger(R.integer.minimum_items) && linearLayoutManager != null &&
                        linearLayoutManager.findLastCompletelyVisibleItemPosition() == pagesModelListsaved.size() - 1) {
                    progressBar.setVisibility(View.VISIBLE);
                    noMoreData=true;
                    // The offset moves up by one per request, so the first scroll to the end asks
                    // for offset 1.
                    offsetvalue +=1;
                    pagesViewModelnew = new PagesViewModel();
                    pagesViewModelnew.getPagesLiveData(offsetvalue).observe(PagesListActivity.this, pageModelList -> {
                        // A null or empty page keeps the previous count; the noMoreData check
                        // below is what stops further requests.
                        lastaddeditemcount = (pageModelList != null && pageModelList.size()>0 ? pageModelList.size() : lastaddeditemcount);
                        progressBar.setVisibility(View.GONE);
                        if (pageModelList != null) {
                            // insertStart is read before addAll, so the notification covers
                            // exactly the new positions. For example, 20 old items plus 10 new
                            // ones insert positions 20 to 29.
                            int insertStart = pagesModelListsaved.size();
                            pagesModelListsaved.addAll(pageModelList);
                            adapter.notifyItemRangeInserted(insertStart, pageModelList.size());
                            saveArrayList(pagesModelListsaved,
                                    "pagelist_"+myPersonalData.versionNum());
                        }
                        // A short page ends paging. If minimum_items were 10, a page of 7 sets
                        // noMoreData to true, while a page of 10 lets the next scroll to the end
                        // ask for the following offset.
                        noMoreData= pageModelList == null || pageModelList.size() <=0 ||
                                pageModelList.size() < getResources().getInteger(R.integer.minimum_items);
                    });
                }

            }
        });


    }

    /**
     * Serializes the whole list to one JSON string and stores it in the app-named private
     * preferences. Each call replaces the earlier value under that key, and apply writes to disk
     * asynchronously.
     */
    public void saveArrayList(List<PagesModel> list, String key) {
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name)+"_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }


    /**
     * NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, removing this activity
     * and everything beneath it.
     */
    public void  gohome(){
        Intent intent = new Intent(PagesListActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Builds the same home intent as gohome without starting it, so menuLinks can use it.
     */
    public Intent goHomeIntent(){
        Intent intenthome = new Intent(PagesListActivity.this, MainActivity.class);
        intenthome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intenthome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intenthome;
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity through gohome instead of simply closing this screen.
        gohome();
    }

    public void goabout() {
        Intent intentabout = new Intent(this, AboutActivity.class);
        startActivity(intentabout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // super.onOptionsItemSelected runs for every item before menuLinks is called, and its
        // result is passed in as an argument.
        return myPersonalData.menuLinks(PagesListActivity.this, item, goHomeIntent(),super.onOptionsItemSelected(item));
    }
}

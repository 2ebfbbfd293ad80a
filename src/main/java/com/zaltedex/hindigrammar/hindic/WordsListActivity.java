/*
 * Shows the dictionary table dichin from a local SQLCipher database as a searchable RecyclerView
 * list that loads page by page, with two tabs. onCreate wires the views and calls refreshdata,
 * which loads tab 0 through showdata and hooks the SearchView to the adapter's filter. showdata
 * resets the shared paging state (wordsModelList, offsetvalue, noMoreData, orderBy), opens the
 * database, loads page 0 with adddatas and installs a new adapter. A scroll listener then calls
 * adddatas with the next page number each time the last row becomes fully visible, until a short
 * page sets noMoreData.
 */
package com.zaltedex.hindigrammar.hindic;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class WordsListActivity extends AppCompatActivity implements WordsAdapterList.ContactsAdapterListener {

    WordsAdapterList adapter;
    List<WordsModel> wordsModelList;
    RecyclerView recyclerView;
    Toolbar toolbar;
    int selected_position, selected_opt;
    ProgressBar progressBar, loadmoreprogressBar;
    LinearLayout abcd, progressbarlayout;
    MyPersonalData myPersonalData;
    FrameLayout adContainerView;
    /**
     * Paired with orderByArgs: the args bind only the "?" inside this clause, so an empty clause
     * must go with an empty array.
     */
    String orderBy = "";
    String[] orderByArgs = {};
    /**
     * Rows per page; page n starts at row 100 * n.
     */
    int perpage = 100;
    /**
     * Blocks the scroll listener from loading; it is set while a page loads and stays set once a
     * page comes back short.
     */
    boolean noMoreData;
    /**
     * Page index, not a row offset; adddatas multiplies it by perpage.
     */
    int offsetvalue;
    TextView retry;
    LinearLayout internetlayout;
    /**
     * Row count of the latest non-empty page; the scroll listener loads more only while this
     * reaches minimum_items.
     */
    int lastaddeditemcount = 0;
    SearchView searviewb;
    /**
     * Opened in showdata; adddatas queries it, so showdata must run before any page load.
     */
    SQLiteDatabase database;
    int pos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pageslist_search);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.dictionary));
        }
        noMoreData = false;
        myPersonalData = new MyPersonalData(this);
        Bundle b = getIntent().getExtras();
        // Missing extras fall back to 0; selected_position is handed to the adapter, while
        // selected_opt is read nowhere else in this class.
        selected_position = b != null && getIntent().hasExtra("selected_position") ? b.getInt("selected_position") : 0;
        selected_opt = b != null && getIntent().hasExtra("selected_opt") ? b.getInt("selected_opt") : 0;
        retry = findViewById(R.id.retry);
        abcd = (LinearLayout) findViewById(R.id.abcd);
        internetlayout = findViewById(R.id.internetlayout);
        progressbarlayout = findViewById(R.id.progressbarlayout);
        abcd.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.GONE);
        adContainerView = findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(this, adContainerView, getResources().getString(R.string.ad_unit_id2));
        refreshdata(); //calling the function to bind the data with adapter
        // Retry reloads from page 0 with a new random seed and registers the search listener
        // again.
        retry.setOnClickListener(v -> refreshdata());
        Button btt1 = findViewById(R.id.btt1);
        Button btt2 = findViewById(R.id.btt2);
        btt1.setOnClickListener(v -> {
            showtabdata(btt1, btt2, btt1, 0);
        });
        btt2.setOnClickListener(v -> {
            showtabdata(btt1, btt2, btt2, 1);
        });
    }

    /**
     * Resets both tab buttons to the green outline style, then highlights btt3, the pressed one,
     * and reloads the list for that tab from page 0.
     */
    public void showtabdata(Button btt1, Button btt2, Button btt3, int index) {
        btt1.setBackgroundResource(R.drawable.button_custom_qu_green);
        btt1.setTextColor(getResources().getColor(R.color.green));
        btt2.setBackgroundResource(R.drawable.button_custom_qu_green);
        btt2.setTextColor(getResources().getColor(R.color.green));
        btt3.setBackgroundResource(R.drawable.button_design);
        btt3.setTextColor(getResources().getColor(R.color.icons));
        showdata(index);
    }


    /**
     * Always starts from tab 0, so a retry drops whichever tab was chosen; the query listener
     * filters whichever adapter is current when text changes.
     */
    public void refreshdata() {
        showdata(0);
        searviewb = (SearchView) findViewById(R.id.searviewb);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searviewb.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searviewb.setMaxWidth(Integer.MAX_VALUE);
        // listening to search query text change
        searviewb.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                // Returning false leaves the SearchView's own submit handling, set up through
                // setSearchableInfo, to run after the filter.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }
        });
    }

    public void showdata(int tab) {
        internetlayout.setVisibility(View.GONE);
        progressbarlayout.setVisibility(View.GONE);
        abcd.setVisibility(View.VISIBLE);
        loadmoreprogressBar = (ProgressBar) findViewById(R.id.loadmoreprogressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new list each time, so the adapter built below never shares rows with the one from an
        // earlier tab.
        wordsModelList = new ArrayList<>();
        offsetvalue = 0;
        noMoreData = false;
        String appversion = getResources().getString(R.string.appversion);
        // The ORDER BY clause is spliced into every page query, so later pages use the same
        // ordering clause.
        // A random order takes one seed per list, so its pages neither repeat nor skip words.
        orderBy = tab == 1 ? "" : " ORDER BY (srno * ?) % 1000003, srno ";
        // nextInt(1000002) yields 0 to 1000001, so the seed runs from 1 to 1000002 and is never 0,
        // which would give every row the key 0. With seed 3, srno 1 gets key 3 and srno 2 gets key
        // 6.
        orderByArgs = tab == 1 ? new String[0] : new String[]{String.valueOf(1 + new Random().nextInt(1000002))};
        database = myPersonalData.openDatabase(this);
        // Page 0 fills the list before the adapter exists, which is why adddatas skips the insert
        // notification for that page.
        adddatas(0);
        if (wordsModelList != null) {
            // Saves the first page under a name built from the app version string, before any
            // later pages are added.
            myPersonalData.saveWordsList(wordsModelList, "twordslist_" + appversion);
            progressbarlayout.setVisibility(View.GONE);
            adapter = new WordsAdapterList(this, wordsModelList, this, selected_position);
            recyclerView.setAdapter(adapter);
            recyclerView.scrollToPosition(pos);
        }
        // Pages past the first are loaded only from this listener.
        initScrollListener();
    }

    /**
     * Appends one page of rows to wordsModelList; for page > 0 it also tells the adapter about the
     * new rows and decides whether paging stops.
     */
    public void adddatas(int page) {
        int offset = perpage * page;
        // LIMIT and OFFSET are spliced in as numbers, while orderByArgs binds the seed; page 2
        // reads rows 200 to 299.
        Cursor cursor = database.rawQuery("SELECT * FROM dichin " + orderBy + " LIMIT " + perpage + " OFFSET " + offset + ";", orderByArgs);
        for (int i = 0; i < cursor.getCount(); i++) {
            while (cursor.moveToNext()) {
                WordsModel wordsModellist = new WordsModel(
                        cursor.getString(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("srno")),
                        cursor.getString(cursor.getColumnIndex("engword")),
                        cursor.getString(cursor.getColumnIndex("htype")),
                        cursor.getString(cursor.getColumnIndex("hmean")),
                        cursor.getString(cursor.getColumnIndex("engmean"))
                );
                wordsModelList.add(wordsModellist);
            }
        }
        // An empty page leaves the whole list size here, which is 0 when page 0 finds no rows.
        if (cursor != null && cursor.getCount() > 0) {
            lastaddeditemcount = cursor.getCount();
        } else {
            lastaddeditemcount = wordsModelList.size();
        }
        // Only later pages touch the adapter and noMoreData, since page 0 runs before showdata
        // creates the adapter.
        if (page > 0) {
            progressBar.setVisibility(View.GONE);
            if (cursor.getCount() > 0) {
                // The new rows sit at the list's end: with 100 rows already shown and 100 added,
                // the range starts at 100 and spans 100 items.
                adapter.notifyItemRangeInserted(wordsModelList.size() - cursor.getCount(), cursor.getCount());
            }
            // An empty page or one shorter than minimum_items ends paging; if minimum_items were
            // 50, a final page of 40 rows would stop further loads.
            noMoreData = cursor == null || cursor.getCount() <= 0 || cursor.getCount() < getResources().getInteger(R.integer.minimum_items);
            if (cursor != null && cursor.getCount() > 0) {
                lastaddeditemcount = cursor.getCount();
            }
        }
        cursor.close();
    }

    /**
     * Loads the next page when the last row of wordsModelList is fully visible, but only while
     * paging is open and the previous page was full-sized.
     */
    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (!noMoreData && lastaddeditemcount >= getResources().getInteger(R.integer.minimum_items)) {
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == wordsModelList.size() - 1) {
                        loadmoreprogressBar.setVisibility(View.VISIBLE);
                        // Set before loading so further onScrolled calls during this load cannot
                        // start another; adddatas recomputes it from the page it reads.
                        noMoreData = true;
                        offsetvalue += 1;
                        adddatas(offsetvalue);
                        loadmoreprogressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Finishes this screen and starts MainActivity with NEW_TASK and CLEAR_TASK, which clears the
     * existing task so MainActivity becomes its only activity.
     */
    public void gohome() {
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.main_search_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                gohome();
                return true;
            // Restarts the activity with the same intent, so the extras, and with them
            // selected_position, carry over.
            case R.id.refresh:
                finish();
                startActivity(getIntent());
                return true;
            // Consumed without any action.
            case R.id.filter_spinner:
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onContactSelected(WordsModel wordsModel) {
        Toast.makeText(getApplicationContext(), "Selected: ", Toast.LENGTH_LONG).show();
    }

    /**
     * Back goes through gohome, so the task is cleared instead of simply popping this screen.
     */
    @Override
    public void onBackPressed() {
        gohome();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

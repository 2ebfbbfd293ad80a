/*
 * Shows the stored alerts in a list and, when the alerts table holds at most one row, fetches the
 * alert list from the server and writes it into that table. onCreate queries the table into a
 * cursor adapter. It then chooses between the fetch path and a banner ad by row count, and sends
 * item taps to AlertActivity with the tapped position. loadalertsdatalist observes the LiveData
 * from AlertsListViewModel, decodes each Base64 field, inserts the rows in one transaction via
 * saveAlert, sets "alertsadded" and starts a new instance of this screen so the list is read
 * again. The database field is shared by onCreate, the fetch callback and saveAlert.
 */
package com.zaltedex.hindigrammar.alerts;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.google.android.material.snackbar.Snackbar;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class AlertListActivity extends AppCompatActivity {
    RelativeLayout relativeLayout;
    /**
     * Reopened in the fetch callback before the batch insert; saveAlert writes through whichever
     * handle is stored here at that moment.
     */
    SQLiteDatabase database;
    /**
     * Row count of the alerts table when the screen was created; loadalertsdatalist uses it to
     * decide whether a fetch is needed.
     */
    int countAlerts;
    ProgressBar progressBar2;
    LinearLayout loadbox;
    MyPersonalData myPersonalData;
    Toolbar toolbar;
    FrameLayout adContainerView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maincategory);
        toolbar = findViewById(R.id.view);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.alertsstring));
        }
        myPersonalData = new MyPersonalData(AlertListActivity.this);
        myPersonalData.storeSharedPref("catnewdata100", "");
        database = myPersonalData.openDatabase(AlertListActivity.this);
        relativeLayout = findViewById(R.id.mainlayout);
        progressBar2 = findViewById(R.id.progressBar2);
        progressBar2.setVisibility(View.GONE);
        ListView listView = findViewById(R.id.listView1);
        // Every row of the alerts table, with no ORDER BY; the cursor becomes the adapter's data
        // and is not closed here.
        String query = "SELECT * FROM " + SqliteHelperClass.TABLE_NAME;
        Cursor data = database.rawQuery(query, null);
        AlertCursorAdapter simpleCursorAdapter = new AlertCursorAdapter(this,
                R.layout.alertlone, data, 0);
        listView.setAdapter(simpleCursorAdapter);
        // Starts the list scrolled to its last rows instead of its first.
        listView.setStackFromBottom(true);
        countAlerts = data.getCount();
        loadbox = findViewById(R.id.loadbox);
        // With 0 or 1 stored rows the fetch is attempted and the wait box is shown; with 2 or more
        // the list counts as filled and a banner ad is loaded instead. The wait box stays visible
        // when loadalertsdatalist returns early, for example with one row and "alertsadded"
        // already "yes".
        if (countAlerts <= 1) {
            loadalertsdatalist();
            loadbox.setVisibility(View.VISIBLE);
            TextView textView = findViewById(R.id.notext);
            textView.setText(R.string.please_wait_or_see_after_sometime);
        } else {
            loadbox.setVisibility(View.GONE);
            adContainerView = findViewById(R.id.ad_view_container);
            myPersonalData.showAdaptiveBanner(AlertListActivity.this, adContainerView,
                    getResources().getString(R.string.ad_unit_id2));
        }

        // The list position goes out as "offset", so the receiver gets the row's index in this
        // query's order, not its _id.
        listView.setOnItemClickListener((parent, view, i, id) -> {
            Intent intent = new Intent(AlertListActivity.this, AlertActivity.class);
            intent.putExtra("offset", i);
            startActivity(intent);
        });
    }

    public void loadalertsdatalist() {
        // Skips the fetch only when at least one row exists and an earlier fetch completed. With
        // zero rows it always goes on, whatever the flag. Example: count 1 with flag "yes" returns
        // here; count 1 without the flag continues.
        if (!(countAlerts < 1) && myPersonalData.readSharedPref("alertsadded").equals("yes")) {
            return;
        }
        // Without a connection an indefinite snackbar is shown and nothing is fetched; the
        // progress bar stays hidden.
        if (!myPersonalData.isInternetAvailable()) {
            Snackbar.make(relativeLayout, "Connect your Internet to add Content!",
                    Snackbar.LENGTH_INDEFINITE).show();
            return;
        }
        progressBar2.setVisibility(View.VISIBLE);
        String package_ = getApplication().getPackageName();
        if (package_ == null) {
            package_ = "com.zaltedex.science_questions_answers";
        }
        AlertsListViewModel alertsListViewModel = new AlertsListViewModel();
        // The package name is sent Base64-encoded, together with a fixed identifier string.
        alertsListViewModel.getAlertsData("c2FoaW1l",
                        myPersonalData.encodeBase64(package_))
                .observe(AlertListActivity.this, alertsListModels -> {
                    // The received list is stored under a key built from the app's version number,
                    // and this runs before the null and empty check below.
                    myPersonalData.saveAlertsListArrayList(alertsListModels,
                            "alertsdata_" + myPersonalData.versionNum());
                    // A null or empty response leaves the progress bar spinning and the wait box
                    // visible, and "alertsadded" is not set, so the next visit fetches again.
                    if (alertsListModels != null && alertsListModels.size() > 0) {
                        database = myPersonalData.openDatabase(AlertListActivity.this);
                        // All inserts share one transaction, so they are committed together when
                        // endTransaction follows setTransactionSuccessful.
                        database.beginTransaction();
                        for (int i = 0; i < alertsListModels.size(); i++) {
                            // Every field arrives Base64-encoded and is decoded before storing.
                            saveAlert(
                                    myPersonalData.decodeBase64(alertsListModels.get(i).getTitle()),
                                    myPersonalData.decodeBase64(alertsListModels.get(i).getMessage()),
                                    myPersonalData.decodeBase64(alertsListModels.get(i).getLink()),
                                    myPersonalData.decodeBase64(alertsListModels.get(i).getDated()));
                        }
                        database.setTransactionSuccessful();
                        database.endTransaction();
                        progressBar2.setVisibility(View.GONE);
                        loadbox.setVisibility(View.GONE);
                        myPersonalData.storeSharedPref("alertsadded", "yes");
                        // Starts a fresh copy of this screen, whose onCreate re-queries the table
                        // and sees the new rows; this instance is not finished.
                        startActivity(
                                new Intent(AlertListActivity.this, AlertListActivity.class));
                    }
                });
    }

    /**
     * Inserts one alert with status "0" and no type value. An exception from the insert is
     * ignored, so one bad row does not stop the batch loop.
     */
    public void saveAlert(String title, String msg, String link, String dated) {
        ContentValues cv = new ContentValues();
        cv.put(SqliteHelperClass.TITLE, title);
        cv.put(SqliteHelperClass.MSG, msg);
        cv.put(SqliteHelperClass.LINK, link);
        cv.put(SqliteHelperClass.DATED, dated);
        cv.put(SqliteHelperClass.STATUS, "0");
        try {
            database.insert(SqliteHelperClass.TABLE_NAME, null, cv);
        } catch (Exception ignored) {

        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            gohome();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Clearing the task leaves MainActivity as the only activity, which also drops any extra
     * copies of this screen started after a fetch.
     */
    public void gohome() {
        Intent intent = new Intent(AlertListActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // The default handling finishes this screen, and gohome then starts MainActivity in a
        // cleared task.
        super.onBackPressed();
        gohome();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}

/*
 * Shows one update page that the list screen saved in MyPersonalData before starting this
 * activity. It reads that PagesModel back, base64-decodes its title, date, id, image and content,
 * and renders them. The content is split into text rows with a medium ad in the first row. With no
 * saved page it opens PagesListActivity and finishes. The share action sends a shortened
 * plain-text excerpt and a store link.
 */
package com.zaltedex.hindigrammar.updates;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.AboutActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.google.android.gms.ads.AdView;

public class PageActivity extends AppCompatActivity {
    /**
     * These fields are static, so every instance shares their values and they survive after the
     * activity finishes; itemnum comes from the intent and pageid from the decoded page _id.
     */
    static int itemnum;
    static int pageid;
    static String pageimglink;
    static String webhash;
    static String email;
    MyPersonalData myPersonalData;
    Toolbar toolbar;

    TextView date, heading;
    LinearLayout linearlayout;
    PagesModel pagesModel;
    ImageView pageimg;
    Context context;
    ProgressBar progressBar;
    int position;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.page);

        Bundle extras = getIntent().getExtras();
        // Without extras, itemnum defaults to 1 and position to 0.
        if (extras != null && getIntent().hasExtra("itemnum")) {
            itemnum = extras.getInt("itemnum");
        } else {
            itemnum = 1;
        }

        if (extras != null && getIntent().hasExtra("position")) {
            position = extras.getInt("position");
        } else {
            position = 0;
        }

        // need to make this a toolbar to enable an action bar
        toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        myPersonalData = new MyPersonalData(this);

        findViewById(R.id.humanvoice).setVisibility(View.GONE);
        linearlayout = findViewById(R.id.linearlayout);
        heading = findViewById(R.id.heading);
        heading.setText("");
        date = findViewById(R.id.date);
        date.setText("");

        pageimg = findViewById(R.id.pageimg);
        progressBar = findViewById(R.id.progressBar);

        webhash = getString(R.string.newwebhash);

        email = myPersonalData.readSharedPref("email");

        // The key includes versionNum, matching the key PagesAdapter saves under before it starts
        // this screen.
        pagesModel = myPersonalData.getPagesSingleItem("pagesingleitem_" + myPersonalData.versionNum());
        if (pagesModel != null) {
            if (pagesModel.getTitle() != null) {
                heading.setText(myPersonalData.removeHtml(myPersonalData.decodeBase64(pagesModel.getTitle()).trim()));
            } else {
                heading.setText(myPersonalData.removeHtml(myPersonalData.decodeBase64(pagesModel.getTitle())));
            }

            // The decoded _id must be a decimal integer; otherwise parseInt throws
            // NumberFormatException and onCreate fails.
            pageid = Integer.parseInt(myPersonalData.decodeBase64(pagesModel.get_id()));
            date.setText(myPersonalData.decodeBase64(pagesModel.getDated()));
            showdetail(myPersonalData.decodeBase64(pagesModel.getContent()), linearlayout);


            String im = myPersonalData.webhashtag(webhash) + "images/";

            boolean original;
            original = myPersonalData.decodeBase64(pagesModel.getImg()).startsWith("http://") ||
                    myPersonalData.decodeBase64(pagesModel.getImg()).startsWith("https://");
            pageimglink = original ? myPersonalData.decodeBase64(pagesModel.getImg()) : im + myPersonalData.decodeBase64(pagesModel.getImg());

            // An empty decoded image hides the view; otherwise Glide shows the placeholder until
            // the image loads.
            if (myPersonalData.decodeBase64(pagesModel.getImg()) != null && !"".equals(myPersonalData.decodeBase64(pagesModel.getImg()))) {
                Glide.with(this).load(pageimglink).apply(RequestOptions.placeholderOf(R.drawable.placeholder)).into(pageimg);
                pageimg.setVisibility(View.VISIBLE);
            } else {
                pageimg.setVisibility(View.GONE);
            }
        } else {
            // With no saved page there is nothing to show, so the list screen opens and this one
            // closes.
            startActivity(new Intent(PageActivity.this, PagesListActivity.class));
            this.finish();
        }

    }

    /**
     * Replaces the container's rows with one single_text row per array element, in order; only the
     * first row loads the medium ad and the others hide their AdView.
     */
    private void showlist(String[] str_array, LinearLayout container) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The first argument of inflate is your layout.xml // The second argument is the root Layout, // it is needed to calculate the correct layout.params values
        container.removeAllViews();
        for (int i = 0; i < str_array.length; i++) {
            View vi = inflater.inflate(R.layout.single_text, container, false);

            TextView tvdet = (TextView) vi.findViewById(R.id.detail);
            AdView mAdView = (AdView) vi.findViewById(R.id.adView);

            if (i == 0) {
                myPersonalData.mediumAd(mAdView, getResources().getString(R.string.ad_unit_id));
            } else {
                mAdView.setVisibility(View.GONE);
            }

            String yo;
            // A null element is passed on as null rather than trimmed.
            if (str_array[i] != null) {
                yo = str_array[i].trim();
            } else {
                yo = str_array[i];
            }
            tvdet.setText(myPersonalData.showHtml(yo));
            // Linkify runs after the text is set, so web addresses in that text become clickable.
            Linkify.addLinks(tvdet, Linkify.WEB_URLS);

            // Add the text layout to the parent layout
            container.addView(vi);
        }
    }

    /**
     * Content with <ad></ad> markers is split at each marker. Otherwise, content whose rendered
     * text exceeds 500 characters becomes plain text cut after the last full stop at or before
     * index 500. Shorter or empty content stays whole as raw HTML, and the second slot stays null.
     */
    private void showdetail(String str, LinearLayout container) {
        String[] strs = new String[2];
        if (str.contains("<ad></ad>")) {
            // String.split drops trailing empty pieces, e.g. A<ad></ad>B<ad></ad> gives [A, B].
            strs = str.split("<ad></ad>");
        } else {
            if ("".equals(str)) {
                strs[0] = str;
            } else if (myPersonalData.showHtml(str).toString().length() > 500) {
                Log.d("MIK", "more than 500");
                String yw = myPersonalData.removeHtml(myPersonalData.showHtml(str).toString());
                // Example: with the last full stop at index 480, row one holds characters 0 to 480
                // and row two holds the rest. With no full stop in range, awi is -1, so row one is
                // empty and row two holds all the text.
                int awi = yw.lastIndexOf(".", 500);
                strs[0] = yw.substring(0, awi + 1);
                strs[1] = yw.substring(awi + 1);

            } else {
                strs[0] = str;
            }
        }
        showlist(strs, container);
    }

    /**
     * Shares the decoded title as the subject. The text is the content rendered, stripped of HTML
     * and shortened by trimString with a limit of 200, followed by the store link.
     */
    public void shareapp(View view) {
        String shareBody1 = "" + myPersonalData.showHtml(myPersonalData.decodeBase64(pagesModel.getContent()));
        String strRemoved = myPersonalData.removeHtml(shareBody1);
        int limit = 200;
        String strshortened = myPersonalData.trimString(strRemoved, limit, true);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/html");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, myPersonalData.decodeBase64(pagesModel.getTitle()));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, strshortened +
                " \n Find more details at " + getString(R.string.app_name) +
                " - \n https://play.google.com/store/apps/details?id=com.zaltedex.hindigrammar\n");
        startActivity(Intent.createChooser(sharingIntent, "How do you want to share?"));
    }

    public void gohome() {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity, returning to the screen that started it.
        gohome();
    }

    public void goabout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    /**
     * super.onOptionsItemSelected is evaluated first, and its result is passed to menuLinks, whose
     * return value is the one reported.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        return myPersonalData.menuLinks(this, item, null, super.onOptionsItemSelected(item));
    }
}

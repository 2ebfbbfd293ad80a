/*
 * Shows one alert in full, with its title, HTML detail, an optional image loaded by Glide, spoken
 * playback and previous and next navigation. onCreate takes the alert from intent extras. When no
 * title arrives, it reads the row at the given offset from the alerts table instead, then marks
 * that row read. Navigation starts a new instance that carries only an offset and finishes this
 * one, so each step goes through the database path. The TextToSpeech engine is stopped and shut
 * down when the back, home or arrow actions are used, and in onPause and onDestroy.
 */
package com.zaltedex.hindigrammar.alerts;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.text.util.LinkifyCompat;

import com.bumptech.glide.Glide;
import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import java.io.ByteArrayOutputStream;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class AlertActivity extends AppCompatActivity {

    /**
     * Zero-based position of the shown alert in the alerts table, used both for the OFFSET query
     * and for deciding which arrows are visible.
     */
    int offset;
    TextView previous, next;
    MyPersonalData myPersonalData;
    FrameLayout adContainerView;

    ImageView imageview;
    String link;
    String detail;
    String title;
    Toolbar toolbar;
    TextToSpeech textToSpeech;
    String type;
    Boolean isInternetPresent = false;
    int alertid=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alertlayout);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        myPersonalData= new MyPersonalData(this);
        SQLiteDatabase db = myPersonalData.openDatabase(this);
        int alertcount1 =0;
        // The total alert count decides later whether a next arrow is offered.
        Cursor cursor1 = db.rawQuery("select count(*) as ac from alerts", null);
        cursor1.moveToFirst();
        alertcount1 = cursor1.getInt(0);
        cursor1.close();
        adContainerView =  findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(this,adContainerView,getResources().getString(R.string.ad_unit_id));
        isInternetPresent = myPersonalData.isInternetAvailable();

        Bundle extras = getIntent().getExtras();
        if (getIntent() != null) {
            title=(extras != null &&(extras.getString("title")!=null))? extras.getString("title") :"";
            detail = (extras != null &&(extras.getString("message")!=null))? extras.getString("message") :"";
            type = (extras != null &&(extras.getString("type")!=null))? extras.getString("type") : "";
            link = (extras != null &&(extras.getString("link")!=null))? extras.getString("link") : "";
            // getInt returns 0 for a missing key, and the >0 tests also turn negative values into
            // 0, so no negative extra reaches offset or alertid here.
            alertid = (extras != null &&(extras.getInt("_id")>0))? extras.getInt("_id") : 0;
            offset = (extras != null &&(extras.getInt("offset")>0))? extras.getInt("offset") : 0;
            // An alert opened without a title, as after nextpre, is loaded from the database
            // instead. For example, offset 2 runs LIMIT 1 OFFSET 2 and reads the third row in the
            // table's query order, replacing title, detail, link and alertid. If no such row
            // exists, the empty values stay.
            if(title==null||title.equals("")){
                if(offset>=0 ){
                    String query = "SELECT * FROM alerts LIMIT 1 OFFSET ".concat(String.valueOf(offset));
                    Cursor cursor2 = db.rawQuery(query, null);
                    if (cursor2.moveToFirst()){
                        title = cursor2.getString(cursor2.getColumnIndex("title"));
                        detail = cursor2.getString(cursor2.getColumnIndex("message"));
                        link = cursor2.getString(cursor2.getColumnIndex("link"));
                        alertid = cursor2.getInt(cursor2.getColumnIndex("_id"));
                        cursor2.close();
                    }
                }
            }
        }else{
            title=  "......";
            detail = "";
            type =  "alert";
            link = "";
        }
        // The same text is read aloud at start and on each tap of the voice button, whose handler
        // replaces textToSpeech with the engine that voice_control returns.
        String spokenText =title+". "+detail;
        textToSpeech= myPersonalData.texttospeech_fun(spokenText,findViewById(R.id.humanvoice));
        findViewById(R.id.humanvoice).setOnClickListener(v -> textToSpeech = myPersonalData.voice_control(spokenText, findViewById(R.id.humanvoice)));

        imageview = findViewById(R.id.imageview);
        Log.d("MIK Link",link+".........");
        // Only a null link hides the image view; an empty link still leaves it visible.
        if (link != null) {
            Glide.with(this).load(link).into(imageview);
            imageview.setVisibility(View.VISIBLE);
        } else {
            imageview.setVisibility(View.GONE);
        }
        TextView detailTextView1 = (TextView) findViewById(R.id.title_text);
        detailTextView1.setText(title);

        detailTextView1 =  findViewById(R.id.detail_text);
        detailTextView1.setText(myPersonalData.showHtml(detail));
        LinkifyCompat.addLinks(detailTextView1, Linkify.WEB_URLS);
        // Writing status "1" marks the alert read. AlertCursorAdapter shows its NEW badge only for
        // status "live", so the badge no longer shows once the alert has been opened.
        update_read_status_Alert(alertid);

        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);
        // next is hidden on the last alert, for example offset 4 with 5 alerts, and previous is
        // hidden on the first.
        if(alertcount1==offset+1){
            next.setVisibility(View.GONE);
        }else{
            next.setVisibility(View.VISIBLE);
        }
        if(offset==0){
            previous.setVisibility(View.GONE);
        }else{
            previous.setVisibility(View.VISIBLE);
        }
        // Both arrows stop speech and then move the offset by one. The visibility rules above keep
        // the new offset between 0 and the count minus one.
        next.setOnClickListener(v -> {
            if(textToSpeech !=null){
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
            nextpre(offset + 1);
        });
        previous.setOnClickListener(v -> {
            if(textToSpeech !=null){
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
            nextpre(offset - 1);
        });

    }
    /**
     * Passing only offset leaves the new instance without a title, which sends it through the
     * database lookup in onCreate. finish keeps the back stack from growing by one activity per
     * step.
     */
    public void nextpre(int next) {

        Intent details = new Intent(   AlertActivity.this, AlertActivity.class);
        details.putExtra("offset", next);
        startActivity(details);
        finish();
    }
    /**
     * Sets status to "1" on the row whose _id equals qu_id. Any exception from the update is
     * caught and ignored.
     */
    public void update_read_status_Alert(Integer qu_id) {
        SQLiteDatabase db = myPersonalData.openDatabase(this);
        ContentValues values = new ContentValues();
        values.put("status", "1");
        try {
            db.update("alerts", values, "_id=" + qu_id, null);
        } catch (Exception e) {
        }
    }
    /**
     * When storage permission is denied, the method only asks for it and shares nothing, so the
     * user must tap share again after granting it.
     */
    public void sharenow(View v){
        myPersonalData.storeSharedPref("showad","no");
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            myPersonalData.askPermissionStorage(this);
        } else {
            // Without a link, or before its picture has loaded, the app banner is shared.
            // Otherwise the bitmap Glide loaded into imageview is used.
            Bitmap bitmap;
            if(link==null||link.equals("")||!(imageview.getDrawable() instanceof BitmapDrawable)){
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hindiappbanner);
            }else{

                Drawable mDrawable=imageview.getDrawable();
                bitmap=((BitmapDrawable)mDrawable).getBitmap();
            }
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name) +" App : "+title );
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, title+"\n····················\n"+ detail+"\n····················\n"+getString(R.string.app_name) +" App Link - "+"\n https://play.google.com/store/apps/details?id=" + getPackageName());


            // insertImage stores the bitmap in MediaStore under the alert title and returns its
            // content URI as a string. That string is parsed and attached as the shared stream.
            sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                    Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, title, null)));
            startActivity(Intent.createChooser(sharingIntent, "Select"));
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // gohome runs after the default back handling to stop speech and finish.
        gohome();
    }
    /**
     * Leaving the screen shuts speech down, so playback does not continue in the background.
     */
    @Override
    public void onPause() {
        if(textToSpeech !=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onPause();
    }
    public void gohome(){
        if(textToSpeech !=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        finish();
    }
    @Override
    public void onDestroy() {
        if(textToSpeech !=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            gohome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Returning true without inflating anything keeps the options menu empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}

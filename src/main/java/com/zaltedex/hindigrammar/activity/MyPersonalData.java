/*
 * Gathers the helpers that screens create with their own Context: a private preferences file for
 * strings, ints and Gson-serialized lists, access to the bundled database, base64 and HTML text
 * helpers, date formatting, banner ads, Hindi text-to-speech, the shared overflow-menu handler,
 * notification channels and push extras. The instance methods use sharedPref and context. The
 * static ones take an Activity or Context as an argument instead. The speech methods keep one
 * TextToSpeech in a field, so repeated voice_control calls on the same instance act on the engine
 * created earlier.
 */
package com.zaltedex.hindigrammar.activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.text.HtmlCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.alerts.AlertsListModel;
import com.zaltedex.hindigrammar.alerts.SqliteHelperClass;
import com.zaltedex.hindigrammar.content_new.chapters.ChaptersModel;
import com.zaltedex.hindigrammar.classwise.lessons.LessonsModel;
import com.zaltedex.hindigrammar.classwise.subjects.SubjectsModel;
import com.zaltedex.hindigrammar.classwise.topics.TopicsNotesModel;
import com.zaltedex.hindigrammar.content_new.notes_new.NotesModel;
import com.zaltedex.hindigrammar.dbhelper.ExternalDbOpenHelper;
import com.zaltedex.hindigrammar.hindic.WordsModel;
import com.zaltedex.hindigrammar.updates.PagesModel;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's helper: preferences, lists cached as Gson JSON, the database, text, dates, ads, speech,
 * menus and notifications.
 */
public class MyPersonalData {
    /**
     * Used for resources, system services and the default preferences, so those methods need the
     * constructor to have been given a non-null Context.
     */
    private final Context context;
    public SharedPreferences sharedPref;
    /**
     * Shared by the three speech methods. texttospeech_fun and texttospeech_main each replace the
     * engine held here.
     */
    private TextToSpeech textToSpeech;

    public MyPersonalData(Context context) {
        this.context = context;
        if (context != null) {
            // The file PagesListActivity.saveArrayList writes to as well.
            sharedPref = context.getSharedPreferences(context.getString(R.string.app_name) + "_prefs", Context.MODE_PRIVATE);
        }
    }

    // ---- preferences ----

    /** The stored value, or "" when there is none. */
    public String readSharedPref(String key) {
        // Returning "" rather than null lets readJson test for absence with isEmpty.
        return sharedPref.getString(key, "");
    }

    public void storeSharedPref(String key, String value) {
        // apply writes to disk in the background, but the new value is visible to the next read at
        // once.
        sharedPref.edit().putString(key, value).apply();
    }

    /** A switch of the default preferences (the settings screen's), off when unset. */
    public boolean getBooleanDefaultPref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public String versionNum() {
        return context.getString(R.string.appversion);
    }

    public int getLastquidnow() {
        return sharedPref.getInt("lastquidnow", 0);
    }

    /**
     * MainCategoryActivity counts every question with a higher id than this as new.
     */
    public void setLastquid(int id) {
        sharedPref.edit().putInt("lastquid", id).apply();
    }

    public void setLastquidnow(int id) {
        sharedPref.edit().putInt("lastquidnow", id).apply();
    }

    // ---- lists cached as JSON ----

    private void saveJson(String key, Object value) {
        // The JSON string shares the file with the plain string values, so a list key must not be
        // reused for anything else.
        storeSharedPref(key, new Gson().toJson(value));
    }

    /** The saved value, or null when nothing is saved under the key. */
    private <T> T readJson(String key, Type type) {
        String json = readSharedPref(key);
        // An empty string means nothing was ever saved. A saved empty list is "[]" and comes back
        // as an empty list, not null.
        return json.isEmpty() ? null : new Gson().fromJson(json, type);
    }

    public ArrayList<String> getArrayList(String key) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds typed
        // elements.
        return readJson(key, new TypeToken<ArrayList<String>>() { }.getType());
    }

    public void saveArrayList(ArrayList<String> list, String key) {
        saveJson(key, list);
    }

    public List<ChaptersModel> getChapterArrayList(String key) {
        return readJson(key, new TypeToken<List<ChaptersModel>>() { }.getType());
    }

    public void saveChapterArrayList(List<ChaptersModel> list, String key) {
        saveJson(key, list);
    }

    public List<NotesModel> getNotesArrayList(String key) {
        return readJson(key, new TypeToken<List<NotesModel>>() { }.getType());
    }

    public void saveNotesArrayList(List<NotesModel> list, String key) {
        saveJson(key, list);
    }

    public List<WordsModel> getWordsList(String key) {
        return readJson(key, new TypeToken<List<WordsModel>>() { }.getType());
    }

    public void saveWordsList(List<WordsModel> list, String key) {
        saveJson(key, list);
    }

    public List<PagesModel> getPagesArrayList(String key) {
        return readJson(key, new TypeToken<List<PagesModel>>() { }.getType());
    }

    public void savePagesSingleItem(PagesModel item, String key) {
        saveJson(key, item);
    }

    public PagesModel getPagesSingleItem(String key) {
        // A single object, so its class serves as the type.
        return readJson(key, PagesModel.class);
    }

    public void saveAlertsListArrayList(List<AlertsListModel> list, String key) {
        saveJson(key, list);
    }

    public List<SubjectsModel> getSubjectsArrayList(String key) {
        return readJson(key, new TypeToken<List<SubjectsModel>>() { }.getType());
    }

    public void saveSubjectsArrayList(List<SubjectsModel> list, String key) {
        saveJson(key, list);
    }

    public List<LessonsModel> getLessonsArrayList(String key) {
        return readJson(key, new TypeToken<List<LessonsModel>>() { }.getType());
    }

    public void saveLessonsArrayList(List<LessonsModel> list, String key) {
        saveJson(key, list);
    }

    public List<TopicsNotesModel> getTopicsArrayList(String key) {
        return readJson(key, new TypeToken<List<TopicsNotesModel>>() { }.getType());
    }

    public void saveTopicsArrayList(List<TopicsNotesModel> list, String key) {
        saveJson(key, list);
    }

    /** Saves a list of any model for getSavedList, which reads it back as that model. */
    public <T> void saveSavedList(String key, List<T> list, Class<T> type) {
        // The element class's qualified name goes under key + "_type", for example
        // "subjectlist1_type" for the list ClassListObserver saves.
        storeSharedPref(key + "_type", type.getName());
        saveJson(key, list);
    }

    public <T> List<T> getSavedList(String key) {
        try {
            // Rebuilds List<element class> from the stored name. A name that loads no class ends
            // in the catch and gives null. The unchecked result takes the caller's T.
            return readJson(key, TypeToken.getParameterized(List.class, Class.forName(readSharedPref(key + "_type"))).getType());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    // ---- database ----

    public static String dbname() {
        // The same name constant that SqliteHelperClass declares.
        return SqliteHelperClass.DATABASE_NAME;
    }

    /** Opens the bundled database, copied from assets on first use. No key is known: the password is empty. */
    public static SQLiteDatabase openDatabase(Context context) {
        // Builds a new helper on every call. The caller owns the returned database and must close
        // it.
        return new ExternalDbOpenHelper(context, dbname(), "").openDataBase();
    }

    // ---- network ----

    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The content server's base URL, ending in "/". */
    public String weblink() {
        // The resource holds the URL base64-encoded, and webhashtag decodes it.
        return webhashtag(context.getString(R.string.newwebhash));
    }

    public String webhashtag(String hash) {
        return decodeBase64(hash);
    }

    // ---- text ----

    public String decodeBase64(String text) {
        // Null gives "" so that callers can concatenate the result without a check.
        if (text == null) {
            return "";
        }
        // The bytes are read as UTF-8, the inverse of encodeBase64. Malformed base64 makes
        // Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public String encodeBase64(String text) {
        // NO_WRAP keeps the output on one line, without the line feeds that DEFAULT adds every 76
        // characters.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static Spanned showHtml(String html) {
        // Null renders as empty text. LEGACY mode separates block elements with blank lines.
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public String removeHtml(String html) {
        // Rendering drops the tags and resolves entities, and toString keeps only the characters.
        return showHtml(html).toString();
    }

    /** At most limit characters, ending in "..." when cut; soft cuts at the last space before the limit. */
    public String trimString(String text, int limit, boolean soft) {
        if (text == null || text.length() <= limit) {
            return text;
        }
        // Three characters are kept free for the dots. For "hello brave world" with limit 12, end
        // is 9 and the last space at or before it is at 5, so a soft cut gives "hello..." and a
        // hard cut gives "hello bra...".
        int end = limit - 3;
        int space = text.lastIndexOf(' ', end);
        // space > 0 rejects both -1 (no space) and a space at index 0, and either case falls back
        // to the hard cut.
        return text.substring(0, soft && space > 0 ? space : end) + "...";
    }

    /** The text as shown: never null, without surrounding blanks (HTML stays for showHtml). */
    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }

    // ---- dates ----

    public String todayDate(String pattern) {
        // Locale.ENGLISH keeps digits and month names the same whatever the device language is.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /** The date the text gives in the pattern, or null when it gives none. */
    public Date stringtoDate(String text, String pattern) {
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field rolls over instead
            // of failing. Text after the matched part is ignored.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whole days between the two dates, either way round; unknown dates are far apart. */
    public long getDaysBetweenDates(Date start, Date end) {
        if (start == null || end == null) {
            // Long.MAX_VALUE makes any "more than n days" test true when a date is missing.
            return Long.MAX_VALUE;
        }
        // 86400000 ms make one day, and the result is rounded to the nearest day: 36 hours give
        // 1.5, which becomes 2.
        return Math.round(Math.abs(end.getTime() - start.getTime()) / 86400000.0);
    }

    public String changeDateFormat(String text, String from, String to) throws ParseException {
        // Parses with the first pattern and formats with the second. Unlike stringtoDate, a failed
        // parse throws ParseException to the caller.
        return new SimpleDateFormat(to, Locale.ENGLISH).format(new SimpleDateFormat(from, Locale.ENGLISH).parse(text));
    }

    // ---- ads and analytics: no ad service is reachable here (see README) ----

    public void showAdaptiveBanner(Activity activity, FrameLayout container, String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        // Clearing the container first keeps a single banner in it when this is called again.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** A medium rectangle in an AdView of a layout. */
    public void mediumAd(AdView adView, String adUnitId) {
        // The size and the unit id are both set before loadAd, which AdView requires.
        adView.setAdSize(new AdSize(300, 250));
        adView.setAdUnitId(adUnitId);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** No analytics service is used. */
    public void setAnalytics(Activity activity) {
    }

    // ---- speech ----

    /** Readies a Hindi voice for the text; the button then starts and stops it (voice_control). */
    public TextToSpeech texttospeech_fun(String text, View button) {
        // The engine starts asynchronously. The listener sets Hindi (India) only after it reports
        // SUCCESS.
        textToSpeech = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(new Locale("hi", "IN"));
            }
        });
        return textToSpeech;
    }

    public TextToSpeech voice_control(String text, View button) {
        // The first call on this instance creates the engine. Later calls reuse it, so one button
        // switches between speaking and stopping.
        if (textToSpeech == null) {
            texttospeech_fun(text, button);
        }
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        } else {
            // QUEUE_FLUSH drops anything still queued, so each start reads this text from its
            // beginning.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "voice");
        }
        return textToSpeech;
    }

    /** Speaks the text as soon as the voice is ready. */
    public TextToSpeech texttospeech_main(String text) {
        textToSpeech = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(new Locale("hi", "IN"));
                // The utterance id "main" differs from the "voice" id that voice_control uses.
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "main");
            }
        });
        return textToSpeech;
    }

    /** A praise to speak after a right answer. */
    public String getcorrectans_reply() {
        return randomOf(R.array.rightarray);
    }

    /** Words to speak after a wrong answer. */
    public String getwrongans_reply() {
        return randomOf(R.array.wrongarray);
    }

    private String randomOf(int arrayId) {
        String[] replies = context.getResources().getStringArray(arrayId);
        // Picks an index from 0 to length - 1 with a new Random each call. An empty array would
        // make nextInt throw.
        return replies[new Random().nextInt(replies.length)];
    }

    // ---- menus ----

    /** The overflow menu's links; Up goes to home when given, else back. Other items keep the default result. */
    public static boolean menuLinks(Activity activity, MenuItem item, Intent home, boolean superResult) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // When a home intent is given, it is started before this activity finishes.
            if (home != null) {
                activity.startActivity(home);
            }
            activity.finish();
        } else if (id == R.id.about) {
            activity.startActivity(new Intent(activity, AboutActivity.class).putExtra("page", "about"));
        } else if (id == R.id.apps) {
            openLink(activity, "https://play.google.com/store/apps/developer?id=example_publisher");
        } else if (id == R.id.contact) {
            // ACTION_SENDTO with a mailto URI offers only apps that handle mail.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.email)));
            mail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            // openIntent catches ActivityNotFoundException, so a device with no matching app only
            // logs the error.
            openIntent(activity, mail);
        } else if (id == R.id.share || id == R.id.action_share) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name_hin)
                    + " - https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            openIntent(activity, Intent.createChooser(share, activity.getString(R.string.share)));
        } else {
            return superResult;
        }
        return true;
    }

    private static void openLink(Activity activity, String url) {
        openIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void openIntent(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // ---- notifications ----

    public void createNotificationChannel(String id, int importance, Context context) {
        // Channels exist only from API 26. Below that this does nothing. The id also serves as the
        // channel's visible name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, id, importance);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /** A push's "extras" (a JSON object) as string extras of the tap intent; any other text adds none. */
    public void setextra_data(String extras, Intent intent) {
        try {
            // Text that is not a JSON object throws JSONException and adds no extras. Each value
            // becomes a string, so a number 5 is put as "5".
            JSONObject json = new JSONObject(extras);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                intent.putExtra(key, json.optString(key));
            }
        } catch (JSONException e) {
            // no extras
        }
    }

    // ---- permissions ----

    public void askPermissionStorage(Activity activity) {
        // Request code 1 comes back to the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}

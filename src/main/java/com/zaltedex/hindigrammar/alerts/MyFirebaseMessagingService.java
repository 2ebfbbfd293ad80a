/*
 * Receives push data messages, stores most of them as alert rows and posts a notification whose
 * tap opens a chosen screen. onMessageReceived reads the title, message, date, link, activity,
 * extras and "savedinfo" fields with defaults. It inserts the row through saveAlert unless
 * "savedinfo" is "false", then calls sendNotification. sendNotification treats the link as an
 * image URL: when one is present Glide loads it for a big-picture notification, and with no link
 * or a failed load a text notification is posted. getalert_pendingintent picks the tap target and
 * draws a request code from a counter in shared preferences.
 */
package com.zaltedex.hindigrammar.alerts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.text.BidiFormatter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.updates.PagesListActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.net.URLDecoder;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    MyPersonalData myPersonalData;
    /**
     * Set on each message and read later inside the Glide callbacks to build the tap intent.
     */
    Context context;

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        context = this;
        if (getApplicationContext().getPackageName() != null) {
            // Messages are handled only when the running package matches this name; otherwise
            // nothing is saved or shown.
            if (getApplicationContext().getPackageName().equals("com.zaltedex.hindigrammar")) {
                myPersonalData = new MyPersonalData(getApplicationContext());
                String title = "",
                        message = "",
                        msg_date,
                        link = "",
                        activity = "",
                        extras = "",
                        saveinfoonly;
                if (remoteMessage.getData().get("title") == null) {
                    title = "";
                } else {
                    title = remoteMessage.getData().get("title");
                }
                if (remoteMessage.getData().get("message") == null) {
                    message = "";
                } else {
                    message = remoteMessage.getData().get("message");
                }
                // A missing date falls back to today's date in day.month.year form.
                if (remoteMessage.getData().get("dated") == null) {
                    msg_date = myPersonalData.todayDate("dd.MM.yyyy");
                } else {
                    msg_date = remoteMessage.getData().get("dated");
                }
                if (remoteMessage.getData().get("link") == null) {
                    link = "";
                } else {
                    link = remoteMessage.getData().get("link");
                }

                activity = remoteMessage.getData().get("activity") == null ? "" : remoteMessage.getData().get("activity");
                extras = remoteMessage.getData().get("extras") == null ? "" : remoteMessage.getData().get("extras");
                // An absent "savedinfo" becomes "empty", which is not "false", so the message is
                // saved and its tap opens the alerts list.
                saveinfoonly = remoteMessage.getData().get("savedinfo") == null ? "empty" : remoteMessage.getData().get("savedinfo");

                if (saveinfoonly != null) {
                    if (!saveinfoonly.equals("false")) {
                        // Only the title is URL-decoded before storing. Message and link are
                        // stored as received, and so is a title that is not URL-encoded.
                        String savedTitle;
                        try {
                            savedTitle = URLDecoder.decode(title);
                        } catch (IllegalArgumentException e) {
                            savedTitle = title;
                        }
                        saveAlert(savedTitle, message, link, msg_date);
                    }
                }
                // Sets the "catnewdata" flag to "1" for every handled message, whether saved or
                // not.
                myPersonalData.storeSharedPref("catnewdata", "1");
                // The notification gets the title as received, not the decoded form stored above.
                sendNotification(title, message, link, activity, extras, saveinfoonly);
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String s) {
        myPersonalData = new MyPersonalData(getApplicationContext());
        myPersonalData.storeSharedPref("uid", s);
    }

    /**
     * Posts to the main thread and sends the same "data_admintalk" intent both as a system
     * broadcast and through LocalBroadcastManager, so receivers registered either way get it.
     */
    public void sendtalk_broadcast(final Context context, final String umessage) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            Intent intent = new Intent("data_admintalk");
            intent.putExtra("umessage", umessage);
            context.sendBroadcast(intent);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        });

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String title, String messageBody, String imageUri, String activity
            , String extras, String saveinfoonly) {
        Uri notificationSoundUri;
        myPersonalData.getBooleanDefaultPref("notisound");

        // The same string serves as both channel id and channel name.
        String channelId = getString(R.string.channel_id);

        if (myPersonalData.getBooleanDefaultPref("notisound")) {
            notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else {
            notificationSoundUri = null;
        }
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int mynotification_id = (int) System.currentTimeMillis() / 1000;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; creating one whose id already exists does not
            // reset the user's settings for it, so this can run on every message.
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.channel_id), NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
        // An empty link skips the image load entirely.
        if (!imageUri.equals("")) {
            String finalTitle = title;
            String finalMessageBody = messageBody;
            // Glide loads asynchronously, and the notification is posted only from one of its
            // callbacks, so nothing appears until the load finishes or fails.
            Glide.with(this).asBitmap().load(imageUri).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    PendingIntent pendingIntent = getalert_pendingintent(activity, extras, saveinfoonly, context);
                    createNotification(mNotificationManager, channelId, finalTitle, finalMessageBody,
                            resource, notificationSoundUri,
                            pendingIntent, mynotification_id);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Without the picture the notification is still posted, as for a message with no link.
                    createNotification(mNotificationManager, channelId, finalTitle, finalMessageBody,
                            null, notificationSoundUri,
                            getalert_pendingintent(activity, extras, saveinfoonly, context), mynotification_id);
                }
            });
        } else {
            PendingIntent pendingIntent = getalert_pendingintent(activity, extras, saveinfoonly, context);

            createNotification(mNotificationManager, channelId, title, messageBody,
                    null, notificationSoundUri,
                    pendingIntent, mynotification_id);
        }
    }

    /**
     * Builds the tap action: when saveinfoonly is "false" it opens the screen named by activity,
     * otherwise the alerts list. Whatever the target, it sets the key activity + "noti" to "yes",
     * e.g. "homenoti" for "home". Extras are copied onto the intent by setextra_data.
     */
    public PendingIntent getalert_pendingintent(String activity, String extras, String saveinfoonly
            , Context context) {
        Intent gintent;
        myPersonalData.storeSharedPref(activity + "noti", "yes");
        if (saveinfoonly.equals("false")) {
            gintent = getactivityintent(context, activity);
        } else {
            gintent = getactivityintent(context, "alerts");
        }
        myPersonalData.setextra_data(extras, gintent);
        // Intents that differ only in extras count as the same PendingIntent, so a distinct
        // request code keeps one notification from reusing another's extras.
        int requestCode = notificationunique_value();
        gintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;
        // From Android S a mutability flag is required, so FLAG_MUTABLE is given; older versions
        // get FLAG_ONE_SHOT, which lets the intent fire once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, requestCode, gintent,
                    PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, requestCode, gintent,
                    PendingIntent.FLAG_ONE_SHOT);
        }
        return pendingIntent;
    }

    /**
     * Maps "home" to MainActivity and "update" to PagesListActivity; any other value, including
     * "alerts" and "", opens AlertListActivity.
     */
    public Intent getactivityintent(Context context, String activity) {
        Intent intent;
        if ("home".equals(activity)) {
            intent = new Intent(context, MainActivity.class);
        } else if ("update".equals(activity)) {
            intent = new Intent(context, PagesListActivity.class);
        } else {
            intent = new Intent(context, AlertListActivity.class);
        }
        return intent;
    }

    /**
     * Returns the stored counter and stores the next one. Nothing stored gives 0 and stores "1";
     * "5" gives 5 and stores "6"; "10001" gives 10001 and stores "0", so codes wrap after passing
     * 10000. A non-numeric stored value makes parseInt throw NumberFormatException.
     */
    public int notificationunique_value() {
        int notiival;
        if (!(myPersonalData.readSharedPref("notival") == null || myPersonalData.readSharedPref("notival").equals(""))) {
            notiival = Integer.parseInt(myPersonalData.readSharedPref("notival"));
        } else {
            notiival = 0;
        }
        if (notiival > 10000) {
            myPersonalData.storeSharedPref("notival", "0");
        } else {
            myPersonalData.storeSharedPref("notival", (notiival + 1) + "");
        }
        return notiival;
    }

    public void createNotification(NotificationManager mNotificationManager, String channelId,
                                   String title,
                                   String messageBody, Bitmap bitmap,
                                   Uri notificationSoundUri,
                                   PendingIntent pendingIntent,
                                   Integer mynotification_id) {
        // unicodeWrap encloses each string in Unicode direction marks, so text whose direction
        // differs from the device's is laid out correctly.
        BidiFormatter bidiFormatter = BidiFormatter.getInstance();
        String t_rtl = bidiFormatter.unicodeWrap(title);
        String m_rtl = bidiFormatter.unicodeWrap(messageBody);
        // With a bitmap the image is both the collapsed large icon and the expanded big picture;
        // bigLargeIcon(null) hides the small copy when expanded.
        if (bitmap != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(t_rtl)
                    .setContentText(m_rtl)
                    .setAutoCancel(true)
                    .setLargeIcon(bitmap)
                    .setStyle(
                            new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap)
                                    .bigLargeIcon(null)
                    )
                    .setSound(notificationSoundUri)
                    .setContentIntent(pendingIntent);
            mNotificationManager.notify(mynotification_id, builder.build());
        } else {
            Notification mNotification = new NotificationCompat.Builder(getApplicationContext(), channelId)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(t_rtl)
                    .setContentText(m_rtl)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setSound(notificationSoundUri)
                    .setContentIntent(pendingIntent)
                    .build();
            mNotificationManager.notify(mynotification_id, mNotification);
        }


    }

    /**
     * Opens the database on every call and inserts one row with status "0"; exceptions from the
     * insert are ignored, so a failed save never stops the notification.
     */
    public void saveAlert(String title, String msg, String link, String dated) {
        SQLiteDatabase db;
        db = myPersonalData.openDatabase(MyFirebaseMessagingService.this);
        ContentValues cv = new ContentValues();
        cv.put(SqliteHelperClass.TITLE, title);
        cv.put(SqliteHelperClass.MSG, msg);
        cv.put(SqliteHelperClass.LINK, link);
        cv.put(SqliteHelperClass.DATED, dated);
        cv.put(SqliteHelperClass.STATUS, "0");
        try {
            db.insert(SqliteHelperClass.TABLE_NAME, null, cv);
        } catch (Exception ignored) {

        }
    }
}

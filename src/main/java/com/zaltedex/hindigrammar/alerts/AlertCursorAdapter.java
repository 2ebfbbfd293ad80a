/*
 * Binds each alert row to a list item with a title, a plain-text message, a NEW badge and a delete
 * control, and handles deletion through a confirmation dialog. bindView refreshes the shared
 * MyPersonalData field that showAlert and shareAlert use, so those methods rely on at least one
 * row having been bound. Deleting reopens AlertListActivity rather than refreshing the cursor in
 * place.
 */
package com.zaltedex.hindigrammar.alerts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class AlertCursorAdapter extends ResourceCursorAdapter {

    /**
     * Stored because the dialog, toasts and intents are built outside bindView, where no context
     * is passed in.
     */
    Context context;
    MyPersonalData myPersonalData;

    public AlertCursorAdapter(Context context, int layout, Cursor c, int flags) {
        super(context, layout, c, flags);
        this.context = context;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // Find individual views that we want to modify in the list item layout
        myPersonalData = new MyPersonalData(context);

        String currentTitle = cursor.getString(cursor.getColumnIndex("title"));
        String currentDetail = cursor.getString(cursor.getColumnIndex("message"));

        String currentLink = cursor.getString(cursor.getColumnIndex("link"));
        if (currentLink != null) {
            currentLink = cursor.getString(cursor.getColumnIndex("link"));
        }
        int currentId = cursor.getInt(cursor.getColumnIndex("_id"));
        TextView titleTextView = (TextView) view.findViewById(R.id.title_text);
        TextView detailTextView = (TextView) view.findViewById(R.id.detail_text);
        TextView newTextView = (TextView) view.findViewById(R.id.newtext);
        titleTextView.setText(currentTitle);
        // Appending an empty string means removeHtml always gets a String, and a null message
        // becomes the text null.
        detailTextView.setText(myPersonalData.removeHtml(currentDetail + ""));
        String status = cursor.getString(cursor.getColumnIndex("status"));
        // Only status "live" shows the badge; AlertActivity sets status "1" when an alert is
        // opened.
        if (status != null && status.equals("live")) {
            newTextView.setVisibility(View.VISIBLE);
        } else
            newTextView.setVisibility(View.GONE);

        ImageView deleteView = view.findViewById(R.id.shareit);
        // Each row's listener captures its own _id, so tapping the shareit image asks to delete
        // that row, not whichever row the cursor points to later.
        deleteView.setOnClickListener(v -> showAlert(currentId));
    }

    public void showAlert(final int id) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage("Are you sure you want to delete this entry?");
                builder.setPositiveButton("Delete", (dialog, which) -> {
                    SQLiteDatabase db = myPersonalData.openDatabase(context);
                    // The id is concatenated into the where clause. delete returns the number of
                    // rows removed, and 0 means no row had that id.
                    int  number = db.delete("alerts", "_id=" + id, null);
                    if (number > 0) {
                        Toast.makeText(context, "DELETED", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                        // On success the list activity is started again so the deleted row no
                        // longer appears. The dialog cannot be dismissed by tapping outside it,
                        // because it is set not cancelable.
                        Intent i = new Intent(context, AlertListActivity.class);
                        context.startActivity(i);
                    } else {
                        Toast.makeText(context, "ERROR", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Cancel ", (dialog, which) -> dialog.cancel());
        // Create the AlertDialog object and show it
        builder.create().show();
    }

    /**
     * Shares the given title, detail and link as plain text, followed by the Play Store link built
     * from this package name.
     */
    public void shareAlert(CharSequence title, CharSequence detail, CharSequence link) {
        myPersonalData.storeSharedPref("showad","no");
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) );
        i.putExtra(Intent.EXTRA_TEXT, title + "\n" + detail + "\n" + link + "\n From - " + "\n https://play.google.com/store/apps/details?id=" + context.getPackageName());

        context.startActivity(Intent.createChooser(i, "How do you want to share?"));
    }
}

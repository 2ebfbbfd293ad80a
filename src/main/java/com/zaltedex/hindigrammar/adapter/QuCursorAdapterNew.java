/*
 * Binds a question row to a two-line list item. The title joins quid with the decoded quname, and
 * the detail shows the decoded ququans. Both texts go through MyPersonalData's decodeBase64, are
 * trimmed and are then rendered with showHtml.
 */
package com.zaltedex.hindigrammar.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.cursoradapter.widget.ResourceCursorAdapter;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

public class QuCursorAdapterNew extends ResourceCursorAdapter {

    public QuCursorAdapterNew(Context context, int layout, Cursor c, int flags) {
        super(context, layout, c, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        MyPersonalData myPersonalData= new MyPersonalData(context);
        String currentTitle = cursor.getString(cursor.getColumnIndex("quname"));
        String currentDetail= cursor.getString(cursor.getColumnIndex("ququans"));

        // Find individual views that we want to modify in the list item layout
        TextView titleTextView = view.findViewById(R.id.catname);
        TextView detailTextView = view.findViewById(R.id.catdetail);
        // Trimming happens after decoding, so with quid 12 and a decoded title of " Noun " the
        // shown text is "12. Noun".
        currentTitle=  cursor.getString( cursor.getColumnIndex("quid"))+". "+myPersonalData.decodeBase64(currentTitle).trim();
        titleTextView.setText(myPersonalData.showHtml(currentTitle));
        detailTextView.setText(myPersonalData.showHtml(myPersonalData.decodeBase64(currentDetail).trim()));


    }

}

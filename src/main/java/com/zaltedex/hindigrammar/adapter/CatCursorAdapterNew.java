/*
 * Renders one category row of a query cursor into a list item. ResourceCursorAdapter inflates the
 * given layout and calls bindView for each row. bindView reads catid, catnamea and qucount, passes
 * catnamea through MyPersonalData's decodeBase64 and then showHtml, and writes the three values
 * into fixed TextViews.
 */
package com.zaltedex.hindigrammar.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.cursoradapter.widget.ResourceCursorAdapter;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

public class CatCursorAdapterNew extends ResourceCursorAdapter {

    public CatCursorAdapterNew(Context context, int layout, Cursor c, int flags) {
        super(context, layout, c, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // Find individual views that we want to modify in the list item layout


        MyPersonalData myPersonalData= new MyPersonalData(context);

        TextView titleTextView = view.findViewById(R.id.catname);
        TextView totalquTextView = view.findViewById(R.id.catsno);
        TextView totaltopicTextView = view.findViewById(R.id.cattotalqu);

        // The catid value fills the catsno view, and qucount later fills the cattotalqu view.
        String totalqu = cursor.getString(cursor.getColumnIndex("catid"));
        String currentTitle = myPersonalData.decodeBase64(cursor.getString(cursor.getColumnIndex("catnamea")));
        String cattotal = cursor.getString(cursor.getColumnIndex("qucount"));

        // Update the TextViews
        totalquTextView.setText(totalqu);
        titleTextView.setText(myPersonalData.showHtml(currentTitle));


        // A null qucount would appear as the word null inside the Hindi phrase, because Java
        // string concatenation turns null into that text.
        totaltopicTextView.setText("कुल " + cattotal + " प्रश्न");
    }

}

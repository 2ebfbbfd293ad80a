/*
 * Builds the review view for one answered multiple-choice question. bindView reads the question,
 * four options, the correct answer, the user's answer and an optional image name from the cursor,
 * and decodes the texts through MyPersonalData. It then marks the row as correct, wrong or not
 * attempted. Finally it styles each option by comparing that option's letter with ans and yourans,
 * so the correct option is highlighted and a wrong pick stands out.
 */
package com.zaltedex.hindigrammar.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.ResourceCursorAdapter;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

public class QuestionsAdapter extends ResourceCursorAdapter {
 public QuestionsAdapter(Context context, int layout, Cursor c, int flags) {

        super(context, layout, c, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        MyPersonalData myPersonalData = new MyPersonalData(context);
        // Numbering comes from the cursor position, not from a column. The first row is shown as 1
        // whatever its stored id, and the order follows the query.
        int position = cursor.getPosition();
        position=position+1;
        TextView questionView  = view.findViewById(R.id.qu);
        TextView opta  = view.findViewById(R.id.opta);
        TextView optb  = view.findViewById(R.id.optb);
        TextView optc  = view.findViewById(R.id.optc);
        TextView optd  = view.findViewById(R.id.optd);
        ImageView qu_img  = view.findViewById(R.id.qu_img);

        String question = cursor.getString(cursor.getColumnIndex("question"));
        String oa = cursor.getString(cursor.getColumnIndex("opta"));
        String ob = cursor.getString(cursor.getColumnIndex("optb"));
        String oc = cursor.getString(cursor.getColumnIndex("optc"));
        String od = cursor.getString(cursor.getColumnIndex("optd"));
        question =myPersonalData.decodeBase64(question);
        oa =myPersonalData.decodeBase64(oa);
        ob =myPersonalData.decodeBase64(ob);
        oc =myPersonalData.decodeBase64(oc);
        od =myPersonalData.decodeBase64(od);


        // ans and yourans hold option letters a to d, and a yourans of "0" marks an unattempted
        // question. Both must be non-null, since equals is called on them below.
        String ansa = cursor.getString(cursor.getColumnIndex("ans"));
        String yourans = cursor.getString(cursor.getColumnIndex("yourans"));
        // The number prefix is added before showHtml, so it is rendered as part of the same HTML
        // text.
        questionView.setText(myPersonalData.showHtml(position+". "+question));
        opta.setText(myPersonalData.showHtml(oa));
        optb.setText(myPersonalData.showHtml(ob));
        optc.setText(myPersonalData.showHtml(oc));
        optd.setText(myPersonalData.showHtml(od));
        // img must be non-null. An empty string hides the image, and any other value is looked up
        // by name among the package's raw resources.
        String image_name= cursor.getString(cursor.getColumnIndex("img"));
        if(!image_name.equals("")) {
            int img_id= context.getResources().getIdentifier(image_name, "raw", context.getPackageName());

            qu_img.setImageResource(img_id);
            qu_img.setVisibility(View.VISIBLE);
        }else{
            qu_img.setVisibility(View.GONE);
        }
            TextView reviewtv=  view.findViewById(R.id.reviewtv);
        // The match is tested first, so a stored answer equal to ans counts as correct before the
        // "0" check runs. Any other answer that does not match counts as wrong.
        if (ansa.equals(yourans)) {

            reviewtv.setBackgroundResource(R.drawable.button_custom_green);
            reviewtv.setText("सही जवाब");
            reviewtv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_right_circle, 0, 0, 0);
        } else if (yourans.equals("0")) {

            reviewtv.setBackgroundResource(R.drawable.button_custom_plan);
            reviewtv.setText("आपने प्रयास नहीं किया");
            reviewtv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notattempted, 0, 0, 0);
        } else {
            reviewtv.setBackgroundResource(R.drawable.button_custom_red);
            reviewtv.setText("गलत जवाब");
            reviewtv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wrong_circle, 0, 0, 0);
        }


        // Each option follows the same three-way rule. The correct letter gets a tick, bold text
        // and green, the user's wrong pick gets a cross and red, and every other option is reset
        // to no icon, normal weight and the primary text color. The reset is needed because
        // recycled views keep the styling of the row they showed before. Because ans is tested
        // first, a correct choice by the user is shown only as correct.
        if (ansa.equals("a")) {
            opta.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0);
            opta.setTypeface(null, Typeface.BOLD);
            opta.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else if (yourans.equals("a")) {
            opta.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong, 0);
            opta.setTypeface(null, Typeface.NORMAL);
            opta.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            opta.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            opta.setTypeface(null, Typeface.NORMAL);
            opta.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
        }
        // Options b, c and d repeat the same rule for their own letters.
        if (ansa.equals("b")) {
            optb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0);
            optb.setTypeface(null, Typeface.BOLD);
            optb.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else if (yourans.equals("b")) {
            optb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong, 0);
            optb.setTypeface(null, Typeface.NORMAL);
            optb.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            optb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            optb.setTypeface(null, Typeface.NORMAL);
            optb.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
        }
        if (ansa.equals("c")) {
            optc.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0);
            optc.setTypeface(null, Typeface.BOLD);
            optc.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else if (yourans.equals("c")) {
            optc.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong, 0);
            optc.setTypeface(null, Typeface.NORMAL);
            optc.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            optc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            optc.setTypeface(null, Typeface.NORMAL);
            optc.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
        }
        if (ansa.equals("d")) {
            optd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0);
            optd.setTypeface(null, Typeface.BOLD);
            optd.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else if (yourans.equals("d")) {
            optd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong, 0);
            optd.setTypeface(null, Typeface.NORMAL);
            optd.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            optd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            optd.setTypeface(null, Typeface.NORMAL);
            optd.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
        }}
}

/*
 * Supplies one ViewPager page per note. Each page shows the decoded title and the decoded detail
 * rendered through showHtml, plus a share button that sends both as plain text. The page view
 * itself serves as the pager's key, and no pager state is saved or restored.
 */
package com.zaltedex.hindigrammar.content_new.notes_new;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import java.util.List;

public class SlidingNotes_Adapter extends PagerAdapter {
    private final List<NotesModel> notesModels;
    private final LayoutInflater inflater;
    private final Context context;
    MyPersonalData myPersonalData;
    public SlidingNotes_Adapter(Context context, List<NotesModel> notesModelList) {
        this.context = context;
        this.notesModels = notesModelList;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }
    @Override
    public int getCount() {
        return notesModels.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Page numbers are 1-based: position 0 of 12 notes gives "1 of  12".
        int pagenumber = position+1;
        return pagenumber + " of  " + notesModels.size();
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new MyPersonalData replaces the field for each page built. Share listeners use
        // whichever instance is in the field when tapped.
        myPersonalData = new MyPersonalData(context);
        View view = inflater.inflate(R.layout.notes_new_s, container, false);
        NotesModel notesModel = notesModels.get(position);

        TextView titletv = view.findViewById(R.id.title);
        TextView detailtv = view.findViewById(R.id.des);
        TextView sharetv = view.findViewById(R.id.share);
        titletv.setText(myPersonalData.decodeBase64(notesModel.gettitle()));
        detailtv.setText(myPersonalData.showHtml(myPersonalData.decodeBase64(notesModel.getdetail())));
        sharetv.setOnClickListener(view1 -> {
            sharenow(myPersonalData.decodeBase64(notesModel.gettitle()), myPersonalData.decodeBase64(notesModel.getdetail()));
        });
        // The page view is returned as the key, which isViewFromObject compares and destroyItem
        // removes.
        container.addView(view, 0);
        return view;
    }
    public void sharenow(String title, String showans){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name_hin));
        // The shared text holds the title, the detail and a store link built from this app's
        // package name, each on its own line.
        shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + showans + "\n Find at - \n https://play.google.com/store/apps/details?id="+context.getPackageName());
        context.startActivity(Intent.createChooser(shareIntent, "How do you want to share?"));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    @Override
    public Parcelable saveState() {
        // Returning null keeps no adapter state across recreation, so restoreState has nothing to
        // apply.
        return null;
    }
}

/*
 * Feeds a ViewPager with one page per note, each inflated from the NotesNewS layout and given a
 * title and an HTML-rendered detail, both Base64-decoded through MyPersonalData, plus a share
 * action. instantiateItem creates pages on demand and destroyItem removes them. The page's root
 * view doubles as its key, which is why isViewFromObject compares the view with the object by
 * equality. Nothing is saved or restored across configuration changes, since saveState returns
 * null and restoreState is empty.
 */
package com.zaltedex.hindigrammar.content_new.notes_new;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zaltedex.hindigrammar.activity.ActionClickListener;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.databinding.NotesNewSBinding;

import java.util.List;

public class SlidingNotesAdapter extends PagerAdapter {

    public final Context context;
    public final LayoutInflater inflater;
    public final List<NotesModel> notes;
    /**
     * Decoder and HTML helper shared by every page this adapter builds.
     */
    public final MyPersonalData mpd;

    public SlidingNotesAdapter(Context context, List<NotesModel> notesModels) {
        this.context = context;
        this.notes = notesModels;
        inflater = LayoutInflater.from(context);
        mpd = new MyPersonalData(context);
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        NotesNewSBinding binding = NotesNewSBinding.inflate(inflater, container);
        // The position indexes straight into the notes list, so the count reported by getCount
        // must match it.
        NotesModel notesModel = notes.get(position);

        String title = notesModel.gettitle();
        title = mpd.decodeBase64(title);
        binding.titleText.setText(title);

        String detail = mpd.decodeBase64(notesModel.getdetail());
        // The detail is decoded first and only then rendered as HTML, so the stored text is Base64
        // of the markup.
        binding.descriptionText.setText(mpd.showHtml(detail));

        // The share tap is delegated to ActionClickListener with action code 4, this adapter and
        // the note shown on this page.
        binding.shareText.setOnClickListener(new ActionClickListener(4, this, notesModel));

        // The same root view goes into the container and is returned, so destroyItem and
        // isViewFromObject can treat the returned object as the view.
        container.addView(binding.rootLayout, 0);
        // Return the view that was just added to the container
        return binding.rootLayout;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles are 1-based: position 0 of 12 notes reads "1 of  12", with two spaces as written.
        return (position + 1) + " of  " + notes.size();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return notes.size();
    }

    @Override
    public final boolean isViewFromObject(View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }


}

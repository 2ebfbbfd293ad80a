/*
 * Builds one page per topic for the notes pager, each page a RecyclerView listing that topic's
 * notes. The list it receives has two entries: index 0 carries the topics and index 1 the notes.
 * The page count is therefore the topic count. instantiateItem filters the notes by the id of the
 * topic at that position through CriteriaTestID and gives them to a NotesAdapter, with the topic
 * name as the heading. Each page object is the returned view itself, which isViewFromObject and
 * destroyItem rely on.
 */
package com.zaltedex.hindigrammar.classwise.notes;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.classwise.topics.TopicsNotesModel;

import java.util.ArrayList;
import java.util.List;

public class NotesSlidingAdapter extends PagerAdapter {
    LayoutInflater inflater;
    private List<TopicsNotesModel> notesModelList;
    private Context context;
    Integer topicid;
    NotesAdapter adapter;

    public NotesSlidingAdapter(Context context, List<TopicsNotesModel> notesModelList, int topicid) {
        this.context = context;
        this.notesModelList = notesModelList;
        this.topicid = topicid;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        return (notesModelList.get(0).getTopicsmodel().size());

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View myview = inflater.inflate(R.layout.onlyrecyclerview, container, false);
        // If the topic at position 2 has id "57", this keeps the notes whose topicid parses to 57.
        // Both ids must be numeric strings, or Integer.parseInt throws.
        List<NotesModelNew> filteredList = new CriteriaTestID().applyFilter((Integer.parseInt(notesModelList.get(0).getTopicsmodel().get(position).getId())), notesModelList.get(1).getNotesmodel());
        RecyclerView recyclerView = myview.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // A fresh NotesAdapter is made per page; the field only keeps the most recently built one.
        adapter = new NotesAdapter(context, filteredList, notesModelList.get(0).getTopicsmodel().get(position).getTopic());
        recyclerView.setAdapter(adapter);

        // The inflated view is both added and returned, so isViewFromObject can match a page to
        // its view by equality.
        container.addView(myview, 0);
        return myview;

    }



    @Override
    public CharSequence getPageTitle(int position) {
        // With 8 topics, position 0 gives "1 of  8".
        return notesModelList != null ? (position + 1) + " of  " + notesModelList.get(0).getTopicsmodel().size() : "1";
    }


    public interface Criteria {
        List<NotesModelNew> applyFilter(int id, List<NotesModelNew> lessonsModelList);

    }

    public static class CriteriaTestID implements Criteria {
        @Override
        public List<NotesModelNew> applyFilter(int id, List<NotesModelNew> list) {
            List<NotesModelNew> l = new ArrayList<NotesModelNew>();
            if (list != null) {
                for (NotesModelNew mdl : list) {
                    if ((id == Integer.parseInt(mdl.getTopicid()))) {
                        l.add(mdl);
                    }
                }
            }
            return l;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    // Forces pages to be recreated on notifyDataSetChanged.
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {

        return null;
    }

}

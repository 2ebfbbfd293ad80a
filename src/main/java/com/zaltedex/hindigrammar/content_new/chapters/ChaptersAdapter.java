/*
 * Binds each chapter to a card row with its decoded name, a 1-based number and a progress figure
 * read from saved answers; tapping the card opens the notes list for that chapter. The
 * MyPersonalData helper is made in onCreateViewHolder and reused while binding, which RecyclerView
 * always runs after a holder is created, so the field is set before any bind uses it.
 */
package com.zaltedex.hindigrammar.content_new.chapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.content_new.notes_new.NotesListActivity;

import java.util.ArrayList;
import java.util.List;

public class ChaptersAdapter extends RecyclerView.Adapter<ChaptersAdapter.PageViewHolder> {
    private final Context context;
    List<ChaptersModel> pagesModels;
    private MyPersonalData myPersonalData;

    public ChaptersAdapter(Context context, List<ChaptersModel> pagesModels) {
        this.context = context;
        this.pagesModels = pagesModels;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        myPersonalData = new MyPersonalData(context);
        View view = LayoutInflater.from(context).inflate(R.layout.new_onelesson, parent, false);
        return new PageViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, final int position) {

        final ChaptersModel pagesModel = pagesModels.get(position);
        holder.title.setText(myPersonalData.decodeBase64(pagesModel.getLesson_name()));
        holder.sno.setText((position + 1) + ".");
        // Saved answers are keyed by the decoded chapter id, the same value sent as catid below. A
        // null list is treated as a chapter not yet started.
        ArrayList<String> savedanswers = myPersonalData.getArrayList("yournotesanswer_"+ myPersonalData.decodeBase64(pagesModel.get_id()));
        int total = 50;
        ArrayList<String> newarraylist = new ArrayList<>();

        if (savedanswers != null) {
            newarraylist.addAll(savedanswers);
            total = savedanswers.size();
        }

        // Counts entries that are neither null nor "0". For example, saved ["2","0",null,"1"]
        // gives readCount 2 and total 4, shown as 2/4.
        int readCount = 0;

        if(newarraylist.size()>0) {
            for (int i = 0; i < newarraylist.size(); i++) {
                if (newarraylist.get(i) != null)
                    if (!newarraylist.get(i).equals("0"))
                        readCount = readCount + 1;
            }
        }

        if (savedanswers != null) {
            holder.textDetail.setText(readCount+"/"+total);
            // Resource 0 clears the green button background that a recycled row may still carry
            // from an unstarted chapter.
            holder.textDetail.setBackgroundResource(0);
        } else {
            holder.textDetail.setText("प्रारंभ करें");
            holder.textDetail.setBackgroundResource(R.drawable.button_green_small);
        }

        // The listener captures this bind's position and model, so a row rebound for another
        // chapter gets a fresh listener with that chapter's values.
        holder.card1.setOnClickListener(view -> {

            Intent intent = new Intent(context, NotesListActivity.class);
            intent.putExtra("position",position);
            intent.putExtra("lessonname",myPersonalData.decodeBase64(pagesModel.getLesson_name()));
            intent.putExtra("catid",myPersonalData.decodeBase64(pagesModel.get_id()));
            context.startActivity(intent);

        });

    }

    @Override
    public int getItemCount() {
        return pagesModels.size();
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {

        TextView title,textDetail;
        CardView card1;
        TextView sno;

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.catname);
            textDetail = itemView.findViewById(R.id.textDetail);
            card1 = itemView.findViewById(R.id.card1);
            sno = itemView.findViewById(R.id.snoo);
        }
    }
}

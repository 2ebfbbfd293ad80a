/*
 * Binds a chapter's notes to list rows. A row whose read mark is set shows the decoded title in
 * muted text with a green tick; any other row shows primary text with a gray tick. Tapping a row
 * opens NotesActivity at that note. The chapter position and lesson name travel along so the pager
 * screen can later return here.
 */
package com.zaltedex.hindigrammar.content_new.notes_new;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import java.util.ArrayList;
import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.PageViewHolder> {
    List<NotesModel> notesModels;
    /**
     * Read marks parallel to notesModels. There must be at least as many marks as notes, which
     * NotesListActivity ensures before building this adapter.
     */
    ArrayList<String> youranswer;
    String lessonnamef;
    int positionolda;
    private MyPersonalData myPersonalData;
    private final Context context;
    public NotesAdapter(Context context, List<NotesModel> notesModels, ArrayList<String> youranswer, String lessonnamef, int positionolda) {
        this.context = context;
        this.notesModels = notesModels;
        this.youranswer = youranswer;
        this.lessonnamef = lessonnamef;
        this.positionolda = positionolda;
    }
    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // MyPersonalData is created when rows are created and reused by onBindViewHolder, which
        // only runs on a holder this method has produced.
        myPersonalData = new MyPersonalData(context);
        View v = LayoutInflater.from(context).inflate(R.layout.onepoint, parent, false);
        return new PageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        NotesModel model = notesModels.get(position);
        holder.catname.setText(myPersonalData.decodeBase64(model.gettitle()));
        // A row counts as read when its mark is neither null nor "0". NotesActivity writes "r", so
        // marks [0, r] turn only the second row green.
        if(youranswer.get(position) != null && !youranswer.get(position).equals("0"))  {
            holder.catname.setTextColor(context.getResources().getColor(R.color.secondary_text));
            holder.tickimg.setImageResource(R.drawable.ic_tick_green);
        }else{
            holder.catname.setTextColor(context.getResources().getColor(R.color.primary_text));
            holder.tickimg.setImageResource(R.drawable.ic_tick_gray);
        }
        holder.button_card.setOnClickListener(it -> {
            Intent intent = new Intent(context, NotesActivity.class );
            intent.putExtra("positionnotes", position);
            intent.putExtra("positionold", positionolda);
            // The chapter id sent is the note's own decoded lesson id, which NotesActivity uses to
            // rebuild the same cache and marks keys this list used.
            intent.putExtra("chapterid", myPersonalData.decodeBase64(model.getlessonid()));
            intent.putExtra("lessonname", lessonnamef);
            context.startActivity(intent);
        });
    }
    @Override
    public int getItemCount() {
        return notesModels.size();
    }
    public static class PageViewHolder extends RecyclerView.ViewHolder {
        TextView catname;
        RelativeLayout button_card;
        ImageView tickimg;
        public PageViewHolder(View itemView) {
            super(itemView);
            catname = itemView.findViewById(R.id.catname);
            button_card = itemView.findViewById(R.id.button_card);
            tickimg = itemView.findViewById(R.id.tick);
        }
    }
}

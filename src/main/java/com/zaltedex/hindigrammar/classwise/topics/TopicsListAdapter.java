/*
 * Lists the topics of one lesson as numbered rows, and opens NotesSlidingActivity for a topic when
 * its row is tapped. The subject id comes from the activity and is passed on unchanged. The topic
 * and lesson ids are parsed from each TopicsModel at the moment of the tap.
 */
package com.zaltedex.hindigrammar.classwise.topics;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.classwise.notes.NotesSlidingActivity;

import java.util.List;

public class TopicsListAdapter extends RecyclerView.Adapter<TopicsListAdapter.PageViewHolder> {
    private final Context context;
    private final List<TopicsModel> topicsModelList;
    /**
     * Sent as the "subjectid" extra on every tap; it is never read from the topic.
     */
    int subjectid;
    public TopicsListAdapter(Context context, List<TopicsModel> topicsModelList, int subjectid) {
        this.context = context;
        this.topicsModelList = topicsModelList;
        this.subjectid = subjectid;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.single_topic, parent, false);
        return new PageViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, final int position) {
        final TopicsModel model = topicsModelList.get(position);

        // trim drops surrounding spaces from the server text; a null topic would throw here.
        holder.name.setText(model.getTopic().trim());
        // Rows are numbered from 1, so position 0 shows "1".
        holder.id.setText(""+(position+1));
        holder.RelativeLayout1.setOnClickListener(view -> {
            // The lesson id comes from the tapped topic, not from the activity's extra. Both id
            // strings are parsed only on a tap, and a non-numeric one throws
            // NumberFormatException.
            int lessonid = Integer.parseInt( model.getLessonid());
            gopreactivity(Integer.parseInt(model.getId()),lessonid,position);
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called on it directly.
        return topicsModelList.size();
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        TextView name,id;
        RelativeLayout RelativeLayout1;
        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            RelativeLayout1 = itemView.findViewById(R.id.RelativeLayout1);
            id = itemView.findViewById(R.id.id);

        }
    }
    /**
     * position is the adapter index of the tapped row, so the third row sends 2, together with its
     * topic, lesson and subject ids.
     */
    private void gopreactivity(int topicid,int lessonid,int position) {
        Intent intent = new Intent(context, NotesSlidingActivity.class);
        intent.putExtra("topicid", topicid);
        intent.putExtra("position", position);
        intent.putExtra("lessonid", lessonid);
        intent.putExtra("subjectid", subjectid);
        context.startActivity(intent);
    }
}

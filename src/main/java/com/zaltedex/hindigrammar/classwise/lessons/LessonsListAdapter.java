/*
 * Turns a list of lessons into card rows and opens the topic list for a tapped lesson. Each row
 * shows the lesson name and a Hindi sentence built around the lesson's total count. A tap parses
 * the lesson id and starts TopicsListActivity with it and the subject id given at construction.
 */
package com.zaltedex.hindigrammar.classwise.lessons;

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
import com.zaltedex.hindigrammar.classwise.topics.TopicsListActivity;

import java.util.List;

public class LessonsListAdapter
        extends RecyclerView.Adapter<LessonsListAdapter.PageViewHolder> {


    private final Context context;
    private final List<LessonsModel> lessonsModelList;
    int subjectid;
    public LessonsListAdapter(Context context, List<LessonsModel> lessonsModelList,int subjectid) {
        this.context = context;
        this.lessonsModelList = lessonsModelList;
        this.subjectid = subjectid;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.single_lesson,parent,false);

        return new PageViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {

        LessonsModel lessonsModel = lessonsModelList.get(position);
        // A null or empty lesson skips setText, so the view keeps whatever text it already holds.
        if (lessonsModel.getLesson()!=null && !lessonsModel.getLesson().equals("")) {
            holder.name.setText(lessonsModel.getLesson());
        }
        // Example: a totallessons of "12" puts 12 in the sentence, while a null count prints as
        // null.
        holder.des.setText("इस अध्याय में कुल "+lessonsModel.getTotallessons()+" बिंदु हैं।");

        // The id is parsed at tap time, so a non-numeric id throws then rather than during
        // binding.
        holder.cardview.setOnClickListener(view -> gopreactivity(Integer.parseInt(lessonsModel.getId()) ));
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows, which the activity relies on after a fetch that delivered
        // null.
        return lessonsModelList == null ? 0 : lessonsModelList.size();
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        TextView name,des;
        CardView cardview;
        public PageViewHolder(View itemView) {
            super(itemView);
            name=(TextView)itemView.findViewById(R.id.name);
            cardview=(CardView)itemView.findViewById(R.id.cardview);
            des=(TextView)itemView.findViewById(R.id.des);



        }
    }

    /**
     * Starts the topic list from the adapter's context, which the shown caller passes as the
     * activity.
     */
    private void gopreactivity(int lessonid) {

        Intent intent = new Intent(context, TopicsListActivity.class);
        intent.putExtra("lessonid", lessonid);
        intent.putExtra("subjectid", subjectid);
        context.startActivity(intent);

    }


}

/*
 * Binds each SubjectsModel into a card that shows the subject name, its detail and its lesson
 * count, and opens LessonListActivity for that subject when the card is tapped. The list is kept
 * as SubjectListAdapter receives it and is never changed here; the subject screen builds a new
 * adapter for each new list.
 */
package com.zaltedex.hindigrammar.classwise.subjects;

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
import com.zaltedex.hindigrammar.classwise.lessons.LessonListActivity;

import java.util.List;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.PageViewHolder> {
    private final Context context;
    private final List<SubjectsModel> subjectListModels;
    /**
     * The context must be able to start activities, because taps call startActivity on it; the
     * subject screen passes itself.
     */
    public SubjectListAdapter(Context context, List<SubjectsModel> subjectListModels) {
        this.context = context;
        this.subjectListModels = subjectListModels;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.single_subject, parent, false);
        return new PageViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, final int position) {
        final SubjectsModel model = subjectListModels.get(position);
        // Concatenating with "" turns any value into text, so a null subject or detail shows as
        // the word null instead of throwing.
        holder.subjectname.setText("" + model.getSubject());
        holder.detail.setText("" + model.getDetail() );
        // For example, a total of 12 shows as "12 Lessons".
        holder.totallessons.setText(model.getTotallessons()+ " Lessons" );

        // The id string is parsed only when the card is tapped, so a non-numeric id throws
        // NumberFormatException at that moment and not during binding.
        holder.cardview.setOnClickListener(view -> gopreactivity(Integer.parseInt(model.getId())));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return subjectListModels == null ? 0 : subjectListModels.size();
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        TextView subjectname,detail,totallessons;
        CardView cardview;
        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            subjectname = itemView.findViewById(R.id.subjectname);
            cardview = itemView.findViewById(R.id.cardview);
            detail = itemView.findViewById(R.id.detail);
            totallessons = itemView.findViewById(R.id.totallessons);
        }
    }
    private void gopreactivity(int subjectid) {
        Intent intent = new Intent(context, LessonListActivity.class);
        // The lesson screen receives the subject id as an int under "subjectid".
        intent.putExtra("subjectid", subjectid);
        context.startActivity(intent);
    }
}

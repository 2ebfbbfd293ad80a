/*
 * Lists dictionary headwords in a RecyclerView, with an extra header row at position 0. Rows from
 * position 1 on map to index position minus one in the current filtered list. Filtering with
 * non-empty text queries dichin for up to 1000 rows whose _id or engword contains the text, and
 * empty text restores the full list. publishResults then swaps in the new list and redraws.
 * Tapping a row's main layout opens SingleWordActivity with that entry's srno. Tapping anywhere on
 * the row view passes the entry to the listener.
 */
package com.zaltedex.hindigrammar.hindic;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class WordsAdapterList extends RecyclerView.Adapter<WordsAdapterList.PageViewHolder> implements Filterable {
    private static final int Layout_zero = 0;
    private static final int Layout_one = 1;

    private final Context context;
    private final List<WordsModel> pagesList;
    private final ContactsAdapterListener listener;
    SQLiteDatabase database;
    private MyPersonalData myPersonalData;
    /**
     * The list the rows are drawn from. It starts as the same list object as pagesList, and each
     * filter result replaces it.
     */
    private List<WordsModel> CoursesDetailsFiltered;
    int selected_position;

    public WordsAdapterList(Context context, List<WordsModel> pagesList, ContactsAdapterListener listener, int selected_position) {
        this.context = context;
        this.pagesList = pagesList;
        this.CoursesDetailsFiltered = pagesList;
        this.listener = listener;
        this.selected_position = selected_position;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Created again for every new holder. Binding and non-empty filtering both use it, so at
        // least one holder must exist before such filtering runs.
        myPersonalData = new MyPersonalData(context);

        // Position 0 is the only row that gets the lastwordlayout header.
        if (viewType == Layout_zero) {
            itemView = LayoutInflater.from(context).inflate(R.layout.lastwordlayout, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.one_word, parent, false);
        }


        return new PageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        int mposition = position;

        // The header row binds no data. Every other row shifts down by one, so position 3 shows
        // filtered index 2.
        if (mposition == 0) {
            Log.d("MIK", "");
        } else {
            mposition = mposition - 1;

            if (CoursesDetailsFiltered != null && CoursesDetailsFiltered.size() > 0) {

                final WordsModel pages = CoursesDetailsFiltered.get(mposition);

                String word = pages.get_id();

                // removeHtml strips markup from the headword before it is displayed.
                String cleanWord = myPersonalData.removeHtml(word);
                holder.title.setText(cleanWord);
                // srno is parsed once at bind time, and the click lambda captures it.
                int wordid = Integer.parseInt(pages.getSrno());

                holder.main.setOnClickListener(view -> {

                    Intent intent = new Intent(context, SingleWordActivity.class);
                    intent.putExtra("wordid", wordid);
                    context.startActivity(intent);

                });
            }


        }


    }

    @Override
    public int getItemCount() {
        // The extra one is the header row, so 1000 filtered words give 1001 rows.
        return (CoursesDetailsFiltered != null ? CoursesDetailsFiltered.size() : pagesList.size()) + 1;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter runs performFiltering off the UI thread, so the database query does not
                // block the list.
                String charString = constraint.toString();
                List<WordsModel> filteredList;

                // An empty constraint restores the full original list without touching the
                // database.
                if (charString.equals("") || charString.isEmpty()) {
                    filteredList = pagesList;
                } else {
                    database = myPersonalData.openDatabase(context);
                    String pattern = "%" + charString + "%";
                    // The text is bound twice as a LIKE pattern, and LIMIT caps a broad match at
                    // 1000 rows.
                    Cursor cursor = database.rawQuery("SELECT * FROM dichin WHERE _id LIKE ? OR engword LIKE ? LIMIT 1000 ", new String[]{pattern, pattern});
                    filteredList = new ArrayList<>();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToNext();
                        filteredList.add(new WordsModel(cursor.getString(cursor.getColumnIndex("_id")),
                                cursor.getString(cursor.getColumnIndex("srno")),
                                cursor.getString(cursor.getColumnIndex("engword")),
                                cursor.getString(cursor.getColumnIndex("htype")),
                                cursor.getString(cursor.getColumnIndex("hmean")),
                                cursor.getString(cursor.getColumnIndex("engmean"))));

                    }
                    cursor.close();
                    database.close();
                }

                // Only publishResults, on the UI thread, swaps the list the UI reads.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because performFiltering always stores a
                // List<WordsModel> here.
                CoursesDetailsFiltered = (List<WordsModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return Layout_zero;
        } else {
            return Layout_one;
        }
    }

    public interface ContactsAdapterListener {
        void onContactSelected(WordsModel contact);
    }

    public class PageViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout main;

        public PageViewHolder(View view) {
            super(view);


            title = view.findViewById(R.id.title);

            main = view.findViewById(R.id.main);

            view.setOnClickListener(v -> {
                // Position 0 is the header, and NO_POSITION is -1, so both are skipped. Other
                // positions map to filtered index position minus one.
                if (getBindingAdapterPosition() > 0) {
                    listener.onContactSelected(CoursesDetailsFiltered.get(getBindingAdapterPosition() - 1));
                }
            });
        }
    }
}

/*
 * Shows a dictionary word list in a RecyclerView with one extra row at the top, and narrows the
 * list by a database search. Adapter position 0 is always the fixed first row, and each later
 * position p shows entry p - 1 of filteredWords. The Filter runs a LIKE query on the dichin table
 * off the UI thread, and publishResults swaps the result into filteredWords and redraws. The
 * MyPersonalData instance is created only in onCreateViewHolder, and both binding and searching
 * read it.
 */
package com.zaltedex.hindigrammar.hindic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.alerts.ItemClickListener;
import com.zaltedex.hindigrammar.databinding.LastwordlayoutBinding;
import com.zaltedex.hindigrammar.databinding.OneWordBinding;

import java.util.ArrayList;
import java.util.List;

public class WordsAdapter extends RecyclerView.Adapter implements Filterable {
    public final Context context;
    public final List<WordsModel> allWords;
    /**
     * What the rows show. It starts as the same list object as allWords and is replaced only by
     * publishResults.
     */
    public List<WordsModel> filteredWords;
    public final ContactsAdapterListener listener;
    public MyPersonalData preferences;
    public SQLiteDatabase database;

    public WordsAdapter(Context context, List<WordsModel> swipeModelList, ContactsAdapterListener listener) {
        this.context = context;
        this.allWords = swipeModelList;
        this.filteredWords = swipeModelList;
        this.listener = listener;
    }

    /**
     * One holder type serves both layouts. The word constructor wires the text and inner layout,
     * while the first-row constructor leaves them null, so the first row is never bound as a word.
     */
    public class PageViewHolder extends RecyclerView.ViewHolder {
        public TextView wordText;
        public LinearLayout itemLayout;

        public PageViewHolder(OneWordBinding binding) {
            super(binding.firstLayout); // Pass the root view as a parameter
            wordText = binding.textView;
            itemLayout = binding.secondLayout;
            // The click code here is 0 while this layout's view type is 1; the first-row layout
            // passes code 1 while its view type is 0.
            binding.firstLayout.setOnClickListener(new PageClickListener(this, 0));
        }
        public PageViewHolder(LastwordlayoutBinding binding) {
            super(binding.rootLayout);
            binding.rootLayout.setOnClickListener(new PageClickListener(this, 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is recreated on each inflation, and onBindViewHolder and the filter read the field,
        // so a search needs at least one holder to have been created first.
        preferences = new MyPersonalData(context);
        // View type 0 comes only from position 0 (see getItemViewType) and gets the first-row
        // layout; every other position gets a word row.
        if (viewType == 0) {
            LastwordlayoutBinding binding=LastwordlayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PageViewHolder(binding);
        }else {
            OneWordBinding binding= OneWordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PageViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PageViewHolder holder_new = (PageViewHolder) holder;
        if (position == 0) {
        }else {
            // Shift past the first row: position 3 reads filteredWords index 2.
            position = position - 1;
            if (filteredWords == null || filteredWords.isEmpty()) {
                return;
            }
            // Now bind the word if there are words
            WordsModel swipeModel = null;
            if (position < filteredWords.size()) {
                swipeModel = this.filteredWords.get(position);
            }
            // Set text only if there are words in the list
            holder_new.wordText.setText(preferences.formatWord(swipeModel.getWord()));
            // The model's number string is parsed as an int and passed, with code 2, to the row's
            // click handler; a non-numeric value throws NumberFormatException.
            int articleIndex = Integer.parseInt(swipeModel.getNumber());
            holder_new.itemLayout.setOnClickListener(new ItemClickListener(articleIndex, 2,this));
        }
    }

    @Override
    public int getItemCount() {
        // Plus one for the first row: five words give six items, and an empty list still shows the
        // first row.
        return (filteredWords == null ? allWords : filteredWords).size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on the Filter's worker thread, so the database work here
                // stays off the UI thread.
                String charString = charSequence.toString();
                List<WordsModel> filteredList;
                // An empty query skips the database and restores the full list object.
                if (charString.isEmpty()) {
                    filteredList = allWords;
                } else {
                    // The database is opened for each non-empty search and closed once the cursor
                    // has been read.
                    database = preferences.openDatabase(context);

                    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                    qb.setTables("dichin");

                    String[] sqlSelect = {"*"};
                    String sqlWhere = "_id LIKE ? OR engword LIKE ?";
                    // Wrapping the query in % makes each LIKE a substring match on either column,
                    // so 'ab' matches any value containing 'ab'. At most 1000 rows come back,
                    // unsorted.
                    String[] selectionArgs = new String[]{"%"+charString+"%","%"+charString+"%"};
                    String sortorder = null;
                    String groupBy = null, having = null;
                    String limit = "1000";
                    Cursor c = qb.query(database,sqlSelect, sqlWhere, selectionArgs, groupBy, having, sortorder, limit);

                    filteredList = new ArrayList<>();
                    for (int ii = 0; ii < (c.getCount()); ii++) {
                        // The inner loop walks the cursor to its end, so each row is added once;
                        // later passes of the outer loop find no next row.
                        while (c.moveToNext()) {
                            WordsModel wordsModel = new WordsModel(
                                    c.getString(c.getColumnIndex("_id")),
                                    c.getString(c.getColumnIndex("srno")),
                                    c.getString(c.getColumnIndex("engword")),
                                    c.getString(c.getColumnIndex("htype")),
                                    c.getString(c.getColumnIndex("hmean")),
                                    c.getString(c.getColumnIndex("engmean"))
                            );
                            filteredList.add(wordsModel);
                        }
                    }
                    c.close();
                    database.close();
                }

                // Only publishResults, on the UI thread, swaps the list the UI reads.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread: the result replaces filteredWords and the whole list is
                // redrawn.
                filteredWords = (List<WordsModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ContactsAdapterListener {
        void onWordSelected();
    }
}

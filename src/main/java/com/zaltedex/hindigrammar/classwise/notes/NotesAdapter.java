/*
 * Renders one topic's notes as a vertical list: the first row is a heading with the topic title,
 * and each later row shows one note. getItemViewType picks the heading layout for row 0 and the
 * note layout for every other row, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder shifts the position by one to reach the note list. A note row hides every
 * content view, then shows only the one that matches the note's type, filled through setdata for
 * text or setImg for an image. Both helpers use myPersonalData, which is created in
 * onCreateViewHolder, so they depend on a holder having been created first.
 */
package com.zaltedex.hindigrammar.classwise.notes;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.PageViewHolder> {

    private final Context context;
    private final List<NotesModelNew> notesModelList;
    private static final int Layout_zero = 0;
    private static final int Layout_one = 1;
    private final String title;
    private MyPersonalData myPersonalData;

    /**
     * Plain text of each note row as it is bound, appended in bind order.
     */
    String speechdata = "";

    public NotesAdapter(Context context, List<NotesModelNew> notesModelList, String title) {
        this.context = context;
        this.notesModelList = notesModelList;
        this.title = title;

    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This object is created here rather than in the constructor, and setdata, setImg and the
        // speech text all use it, so binding only works after this has run once.
        myPersonalData = new MyPersonalData(context);
        View view ;
        if(viewType==Layout_zero){
            view = LayoutInflater.from(context).inflate(R.layout.single_note_heading, parent, false);

        }else{
            view = LayoutInflater.from(context).inflate(R.layout.single_note, parent, false);
        }
        return new PageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {

        // Row 0 uses the heading layout, which has headingtopic. Note rows read the list at
        // position - 1, so with three notes, position 2 shows note index 1.
        if(position==0){
            holder.headingtopic.setText(title);
        }
        else{
        final NotesModelNew nmn = (notesModelList.get(position - 1));
            // Holders are reused across note types, so every content view is hidden before the
            // matching one is shown. Otherwise a recycled row could still show an old heading or
            // image.
            holder.mheading.setVisibility(View.GONE);
            holder.h1.setVisibility(View.GONE);
            holder.para.setVisibility(View.GONE);
            holder.quote.setVisibility(View.GONE);
            holder.cardview.setVisibility(View.GONE);
            holder.code.setVisibility(View.GONE);
        String pagedata = nmn.getContent().trim();

        // Any type string not listed below falls through to the paragraph view.
        switch (nmn.getType()) {
            case "h1":
                setdata(holder.h1, pagedata);
                break;
            case "mheading":
                setdata(holder.mheading, pagedata);
                break;
            case "quote":
                setdata(holder.quote, pagedata);
                break;
            case "code":
                setdata(holder.code, pagedata);
                break;
            case "img":
                setImg(pagedata, holder.img,holder.cardview );
                break;
            default:
                setdata(holder.para, pagedata);
                break;
        }
        speechdata = speechdata +"  "+ myPersonalData.showHtml(pagedata) + "\n";
    }
    }

    public void setdata(TextView textView, String topicsModel) {
        // Text goes through showHtml before display, and Linkify then makes the web URLs in the
        // result clickable.
        textView.setText(myPersonalData.showHtml(topicsModel));
        textView.setVisibility(View.VISIBLE);
        Linkify.addLinks(textView, Linkify.WEB_URLS);
    }

    /**
     * Only the first card view is used, so callers must pass at least one.
     */
    public void setImg(String image, ImageView imgView, CardView... cardView) {

        // Only the first five characters are checked for "http", so the string needs at least five
        // characters. When "http" is absent, a decoded resource string is put in front to form the
        // full address.
        if (!image.substring(0, 5).contains("http"))
            image = myPersonalData.decodeBase64(context.getResources().getString(R.string.newwebhash2)) + image;

        Glide
                .with(context)
                .load(image)
                .into(imgView);
        cardView[0].setVisibility(View.VISIBLE);
    }


    @Override
    public int getItemCount() {
        // The extra row is the heading, so an empty note list still shows the title.
        return (notesModelList.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {

        if(position==0){
            return Layout_zero;
        }else {
            return Layout_one;
        }
    }


    /**
     * Both layouts share this holder. Views absent from the inflated layout stay null, so heading
     * rows only touch headingtopic.
     */
    public static class PageViewHolder extends RecyclerView.ViewHolder {
        TextView title, mheading, h1, para, quote, code, headingtopic;
        ImageView img;
        CardView cardview;
        ImageButton humanvoice;

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            mheading = itemView.findViewById(R.id.mheading);
            h1 = itemView.findViewById(R.id.h1);
            para = itemView.findViewById(R.id.para);
            quote = itemView.findViewById(R.id.quote);
            img = itemView.findViewById(R.id.imageView);
            cardview = itemView.findViewById(R.id.cardview);
            code = itemView.findViewById(R.id.code);
            headingtopic = itemView.findViewById(R.id.headingtopic);
            humanvoice = itemView.findViewById(R.id.humanvoice);

        }
    }
}

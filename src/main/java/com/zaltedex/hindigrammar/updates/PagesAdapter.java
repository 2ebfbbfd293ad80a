/*
 * Adapter for the list of update pages. Each row shows the decoded title, a one-line excerpt of
 * the content, a short date, an image, and the newa marker for recent pages. Tapping a row saves
 * that PagesModel in MyPersonalData under a version-keyed key and starts PageActivity, which reads
 * the page back from there rather than from the extras.
 */
package com.zaltedex.hindigrammar.updates;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class PagesAdapter extends RecyclerView.Adapter<PagesAdapter.PageViewHolder> {

    private final Context context;
    private final List<PagesModel> pagesList;
    /**
     * Created in onCreateViewHolder, which runs before any onBindViewHolder, so binding can use
     * it.
     */
    private MyPersonalData myPersonalData;


    public PagesAdapter(Context context, List<PagesModel> pagesList1) {
        this.context = context;
        pagesList = pagesList1;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        myPersonalData = new MyPersonalData(context);
        View oView = LayoutInflater.from(context).inflate(R.layout.page_item, viewGroup, false);
        return new PageViewHolder(oView);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder pageViewHolder, final int poscat) {
        PagesModel page = pagesList.get(poscat);

        final int pageId = Integer.parseInt(myPersonalData.decodeBase64(page.get_id()));


        final String mtitle = myPersonalData.removeHtml(myPersonalData.decodeBase64(page.getTitle())).trim();
        pageViewHolder.title.setText(mtitle);


        String awcon = myPersonalData.decodeBase64(page.getContent());
        // Content longer than 200 characters is shortened by trimString. Newlines then become
        // spaces and whitespace runs collapse to one space, which keeps the excerpt on a single
        // line.
        if (awcon.length() > 200) {
            awcon = myPersonalData.trimString(awcon, 200, false);
        }
        awcon = awcon.replaceAll("\\n", " ").trim().replaceAll("\\s+", " ");

        pageViewHolder.detail.setText(myPersonalData.showHtml(myPersonalData.removeHtml(awcon.trim())));

        Date startDate, endDate;
        startDate=myPersonalData.stringtoDate(myPersonalData.todayDate("yyyy-MM-dd"),"yyyy-MM-dd");
        endDate=myPersonalData.stringtoDate(myPersonalData.decodeBase64(page.getDated()),"dd-MM-yyyy");

        // The newa view shows when getDaysBetweenDates, from today (yyyy-MM-dd) to the page date
        // (dd-MM-yyyy), is below 2. Every other value hides it, which matters because rows are
        // recycled.
        long daysdiff = myPersonalData.getDaysBetweenDates(startDate,endDate);

        if(daysdiff<2){
            pageViewHolder.newa.setVisibility(View.VISIBLE);
        }else{
            pageViewHolder.newa.setVisibility(View.GONE);
        }

        // Keeps only the first whitespace-separated token, dropping any time part, and shows it as
        // day and short month; on ParseException the date view keeps its previous text.
        String date = myPersonalData.decodeBase64(page.getDated()).trim().split("\\s+")[0];
        try {
            pageViewHolder.date.setText(myPersonalData.changeDateFormat(date,"dd-MM-yyyy","dd MMM"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String img = myPersonalData.decodeBase64(page.getImg());
        String img_2 = myPersonalData.weblink();
        // startsWith("http") also covers https. Other values are treated as file names under
        // weblink() followed by images/.
        if (!img.startsWith("http"))
            img = img_2 + "images/" + img;


        if (!img.equals(img_2)) {
            Glide.with(context).load(img).placeholder(R.drawable.placeholder).into(pageViewHolder.catimg);
        }

        pageViewHolder.main.setOnClickListener(v -> {
            Intent myintent = new Intent(context, PageActivity.class);
            // The page is saved before PageActivity starts, because that activity reads it from
            // MyPersonalData under this same key.
            myPersonalData.savePagesSingleItem(page, "pagesingleitem_" + myPersonalData.versionNum());
            myintent.putExtra("position", poscat);
            myintent.putExtra("itemnum", pageId);
            context.startActivity(myintent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return pagesList != null ? pagesList.size() : 0;
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        ImageView catimg;
        TextView title, detail, date, newa;
        LinearLayout main;

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            catimg = itemView.findViewById(R.id.catimg);
            title = itemView.findViewById(R.id.title);
            detail = itemView.findViewById(R.id.detail);
            date = itemView.findViewById(R.id.date);
            main = itemView.findViewById(R.id.main);
            newa = itemView.findViewById(R.id.newa);
        }
    }
}

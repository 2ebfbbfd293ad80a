/*
 * PagerAdapter that builds one page per question, with the formatted question as title, the answer
 * rendered from HTML and a share control bound to that question. instantiateItem adds the page's
 * root view to the container and returns that same view as the page key; destroyItem removes it,
 * and isViewFromObject matches the two. No adapter state is saved or restored across recreation.
 */
package com.zaltedex.hindigrammar.short_questions.quans;

import android.content.Context;
import android.os.Parcelable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zaltedex.hindigrammar.activity.ActionClickListener;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.databinding.NotesNewSBinding;

import java.util.List;

public class SlidingShortQuestionsAdapter extends PagerAdapter {

    public final List<ShortQuestionModel> questions;
    public final LayoutInflater inflater;
    public final Context context;
    public final MyPersonalData personalData;

    public SlidingShortQuestionsAdapter(Context context, List<ShortQuestionModel> questions) {
        this.context = context;
        this.questions = questions;
        inflater = LayoutInflater.from(context);
        personalData = new MyPersonalData(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object o) {
        // A page is identified by its root view, the same object that instantiateItem returns.
        return view.equals(o);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        NotesNewSBinding binding;
        binding = NotesNewSBinding.inflate(inflater, container);

        // The position comes from the pager and lies between 0 and getCount() minus 1.
        ShortQuestionModel questionModel = questions.get(position);

        String qu = questionModel.getQu();
        binding.titleText.setText(personalData.formatText(qu));

        Spanned spanned = MyPersonalData.showHtml(personalData.formatText(questionModel.getAns()));
        binding.descriptionText.setText(spanned);

        binding.shareText.setOnClickListener(new ActionClickListener(11, this, questionModel));

        // The same root view is returned below, and destroyItem later removes exactly this view.
        container.addView(binding.getRoot(), 0);

        return binding.getRoot();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With 10 questions, position 2 gives "3 of  10", with two spaces before the total.
        return position + 1 + " of  " + questions.size();
    }

}

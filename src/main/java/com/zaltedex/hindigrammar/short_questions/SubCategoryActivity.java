/*
 * Screen listing short-question subcategories fetched from the web API, with a toolbar, a banner
 * ad and a one-column list. onCreate chooses between an offline error panel with a refresh button
 * and a network load. The load puts the Retrofit result into a LiveData held by a fresh
 * SubCategoryViewModel, and QuestionsLoadObserver, given the progress bar and list, reacts to each
 * value. Menu items go through MyPersonalData.menuLinks.
 */
package com.zaltedex.hindigrammar.short_questions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.classwise.lessons.ActionClickListener;
import com.zaltedex.hindigrammar.databinding.PageslistBinding;
import com.zaltedex.hindigrammar.retrofitapi.ApiClient;
import com.zaltedex.hindigrammar.retrofitapi.ApiInterface;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCategoryActivity extends AppCompatActivity {

    public MyPersonalData preferences;
    public FrameLayout adContainer;
    public static final int DEFAULT = 0;
    public List<SubCategoryModel> subCategories = null;
    public PageslistBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PageslistBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        Toolbar toolBar = binding.toolBar.toolbar;
        setSupportActionBar(toolBar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.shortquestions));
        }
        preferences = new MyPersonalData(this);
        adContainer = binding.frameLayout;
        preferences.showAdaptiveBanner(this, adContainer, getResources().getString(R.string.banner_ad_unit_home_page));
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        // A GridLayoutManager with a span count of 1 lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        ProgressBar progressBar = binding.progressBar;
        View errorPanel = binding.listLayout;
        errorPanel.setVisibility(View.GONE);
        long currentTime = new Date().getTime();
        // The stored value is epoch milliseconds; a missing or empty value leaves lastTime at 0.
        String lastDate_string = preferences.readSharedPref("headerimgtime7");
        long lastTime = 0;
        if (!(lastDate_string == null) && !lastDate_string.equals("")) {
            lastTime = Long.parseLong(preferences.readSharedPref("headerimgtime7"));
        }
        long timeFromLast = currentTime - lastTime;

        SubCategoryViewModel model = new SubCategoryViewModel();

        // No list is kept between visits (subCategories starts null), so the list is loaded on every
        // visit; the interval in R.integer.default_number, in milliseconds, since the stored time
        // would only spare a held list.
        if (subCategories == null || timeFromLast >= getResources().getInteger(R.integer.default_number)) {
            // Offline with no list held: hide the spinner and show the error panel, whose button
            // gets ActionClickListener code 7.
            if (!preferences.isInternetAvailable() && subCategories == null) {
                progressBar.setVisibility(View.GONE);
                errorPanel.setVisibility(View.VISIBLE);
                View refresh = binding.button;
                refresh.setOnClickListener(new ActionClickListener(this, 7));
            } else {
                errorPanel.setVisibility(View.GONE);
                // The view model is built with new, not fetched from a provider, so items is
                // always null here and every onCreate starts a fresh request.
                if (model.items == null) {
                    model.items = new MutableLiveData<>();
                    ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                    Call<List<SubCategoryModel>> call = apiInterface.get_subcategory();
                    // enqueue runs the request off the UI thread, and Retrofit on Android delivers
                    // these callbacks on the main thread, where setValue must be called.
                    call.enqueue(new Callback<List<SubCategoryModel>>() {
                        @Override
                        public void onResponse(@NonNull Call<List<SubCategoryModel>> call, @NonNull Response<List<SubCategoryModel>> response) {
                            // For a non-success HTTP status, Retrofit's body() is null, so the
                            // observer gets null just as on failure.
                            model.items.setValue(response.body());
                        }

                        @Override
                        public void onFailure(@NonNull Call<List<SubCategoryModel>> call, @NonNull Throwable t) {
                            // A network or parsing failure sets null, so the observer sees null.
                            model.items.setValue(null);
                        }
                    });
                }
                // With this activity as lifecycle owner, updates stop once it is destroyed; the
                // last argument 0 is passed to the observer unchanged.
                model.items.observe(SubCategoryActivity.this, new QuestionsLoadObserver(this,progressBar,recyclerView, 0));
            }
        }

    }

    /**
     * Starts MainActivity; the View parameter matches the signature of an onClick handler.
     */
    public void gohome(View view) {
        Intent goToMainActivity = new Intent(this, MainActivity.class);
        startActivity(goToMainActivity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pagesmenu, menu);
        return true;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The intent targets MainActivity and is handed to menuLinks together with the item.
        Intent intent = new Intent(this, MainActivity.class);
        // The base class handles the menu item first, and its result is passed on so
        // menuLinks can decide the final return value.
        boolean isSelected = super.onOptionsItemSelected(item);
        return preferences.menuLinks(this, item, intent, isSelected);
    }

}

/*
 * Shows a two-column grid of classes, using a saved list at once and a network list when nothing
 * is saved or the saved copy is old. onCreate binds every view by hand and throws if one is
 * absent, then sets up the toolbar and banner and reads the "subjectlist1" list from personalData.
 * A stored timestamp decides whether to refresh. With no internet and nothing saved, an offline
 * box with a retry button appears; otherwise a Retrofit call posts its result into a
 * ClassViewModel LiveData that a ClassListObserver watches. Back always reopens MainActivity as
 * the root of a fresh task.
 */
package com.zaltedex.hindigrammar.classwise.classes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.alerts.ClassListObserver;
import com.zaltedex.hindigrammar.classwise.subjects.SubjectsModel;
import com.zaltedex.hindigrammar.databinding.CategorynewBinding;
import com.zaltedex.hindigrammar.databinding.NodataBinding;
import com.zaltedex.hindigrammar.databinding.ToolBarBinding;
import com.zaltedex.hindigrammar.retrofitapi.ApiClient2;
import com.zaltedex.hindigrammar.retrofitapi.ApiInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassListActivity extends AppCompatActivity {
    /**
     * Taken from the "quserial" extra; it is 0 when the extra or the whole bundle is missing.
     */
    public int quizserial;

    public CategorynewBinding binding;
    public MyPersonalData personalData;
    public RecyclerView subjectlistview;
    /**
     * Saved list read in onCreate. Null means nothing is cached, which forces a fetch and lets a
     * failed fetch post null.
     */
    public List<ClassModel> classDataList;
    public LinearLayout nodatalayout;
    public ProgressBar progressBar;
    public RelativeLayout offlinelayout;
    public FrameLayout adContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.categorynew, null, false);
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        // Binds the layout's views, failing on the first one that is missing
        int missingId = R.id.aaa;
        // aaa and bbb are only checked for presence; neither is stored in the binding.
        if (ViewBindings.findChildViewById(rootView, R.id.aaa) != null) {
            missingId = R.id.ad_view_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_view_container);
            if (adContainer != null) {
                missingId = R.id.bbb;
                if (ViewBindings.findChildViewById(rootView, R.id.bbb) != null) {
                    missingId = R.id.nodatabox;
                    View nodataView = ViewBindings.findChildViewById(rootView, R.id.nodatabox);
                    if (nodataView != null) {
                        // The no-data box is an included layout, so it gets its own binding and
                        // its inner nodataLayout is reached through it.
                        NodataBinding nodataBinding = NodataBinding.bind(nodataView);
                        missingId = R.id.nointernetbox;
                        RelativeLayout offlineView = ViewBindings.findChildViewById(rootView, R.id.nointernetbox);
                        if (offlineView != null) {
                            missingId = R.id.progressBar2;
                            ProgressBar bar = ViewBindings.findChildViewById(rootView, R.id.progressBar2);
                            if (bar != null) {
                                missingId = R.id.recyclerview;
                                RecyclerView listView = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
                                if (listView != null) {
                                    missingId = R.id.toolbar;
                                    View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbarView != null) {
                                        ToolBarBinding toolBarBinding = new ToolBarBinding((Toolbar) toolbarView);
                                        missingId = R.id.tryagainbutton;
                                        Button retryButton = ViewBindings.findChildViewById(rootView, R.id.tryagainbutton);
                                        if (retryButton != null) {
                                            binding = new CategorynewBinding(rootLayout, adContainer, nodataBinding,
                                                    offlineView, bar, listView, toolBarBinding, retryButton);
                                            setContentView(rootLayout);
                                            setSupportActionBar(binding.toolBar.toolbar);
                                            if (getSupportActionBar() != null) {
                                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                getSupportActionBar().show();
                                            }
                                            personalData = new MyPersonalData(ClassListActivity.this);
                                            String email = personalData.readSharedPref("email");
                                            String userid = personalData.readSharedPref("currentuserid");

                                            offlinelayout = binding.offlineLayout;
                                            // The offline box starts hidden, and only the
                                            // no-internet-and-nothing-saved branch below shows it.
                                            offlinelayout.setVisibility(View.GONE);

                                            adContainerView = binding.adContainer;
                                            String adsid = getResources().getString(R.string.banner_ad_unit_id);
                                            personalData.showAdaptiveBanner(ClassListActivity.this, adContainerView, adsid);

                                            Bundle bundle = getIntent().getExtras();
                                            if (bundle != null) {
                                                if (getIntent().hasExtra("quserial")) {
                                                    quizserial = bundle.getInt("quserial");
                                                } else {
                                                    quizserial = 0;
                                                }
                                            }

                                            progressBar = binding.progressBar;
                                            nodatalayout = binding.includelayoutNodata.nodataLayout;
                                            nodatalayout.setVisibility(View.GONE);
                                            subjectlistview = binding.recyclerView;
                                            // Fixed size lets the grid skip re-measuring itself
                                            // when adapter contents change.
                                            subjectlistview.setHasFixedSize(true);
                                            GridLayoutManager layoutManager = new GridLayoutManager(ClassListActivity.this, 2);
                                            subjectlistview.setLayoutManager(layoutManager);

                                            // Created with new rather than through a provider, so
                                            // subjects is null each time onCreate runs and a
                                            // request is made whenever the refresh branch is
                                            // taken.
                                            ClassViewModel classViewModel = new ClassViewModel();
                                            classDataList = personalData.getSavedList("subjectlist1");
                                            // A saved list fills the grid at once and hides the
                                            // spinner. Without one, the grid is hidden and the
                                            // spinner stays as the layout set it until the
                                            // observer reacts.
                                            if (classDataList != null) {
                                                subjectlistview.setVisibility(View.VISIBLE);
                                                progressBar.setVisibility(View.GONE);
                                                ClassListAdapter classListAdapter = new ClassListAdapter(ClassListActivity.this, classDataList);
                                                subjectlistview.setAdapter(classListAdapter);
                                            } else {
                                                subjectlistview.setVisibility(View.GONE);
                                            }

                                            String previoustime1 = personalData.readSharedPref("headerimgtime5");
                                            // A missing or empty timestamp counts as 0, so the
                                            // difference becomes the whole current epoch time and
                                            // a refresh always runs. A non-numeric value would
                                            // make parseLong throw.
                                            long previousTime1 = previoustime1 != null && !previoustime1.equals("") ? Long.parseLong(previoustime1) : 0;
                                            Date currentdate = new Date();
                                            long currentTime5 = currentdate.getTime();
                                            long difference5 = currentTime5 - previousTime1;
                                            // Refresh when nothing is saved or the age reaches the
                                            // updatetime_three resource. For example, stored
                                            // 1000000 and now 1600000 give 600000, which refreshes
                                            // if that resource is at most 600000.
                                            if ((classDataList == null) || (difference5 >= getResources().getInteger(R.integer.updatetime_three))) {
                                                // Being offline with a saved list falls through to
                                                // the fetch below; its failure then leaves the saved
                                                // grid in place.
                                                if (!personalData.isInternetAvailable() && classDataList == null) {
                                                    progressBar.setVisibility(View.GONE);
                                                    offlinelayout.setVisibility(View.VISIBLE);
                                                    binding.retryButton.setOnClickListener(new View.OnClickListener() {
                                                        @SuppressLint("UnsafeIntentLaunch")
                                                        @Override
                                                        public void onClick(View view) {
                                                            // Retry finishes and relaunches the same intent, so
                                                            // onCreate runs again and repeats the whole check.
                                                            finish();
                                                            startActivity(getIntent());
                                                        }
                                                    });
                                                } else {
                                                    offlinelayout.setVisibility(View.GONE);
                                                    // Always true here, because the view model was just
                                                    // created.
                                                    if (classViewModel.subjects == null) {
                                                        classViewModel.subjects = new MutableLiveData<>();
                                                        ApiInterface apiInterface = ApiClient2
                                                                .getClient().create(ApiInterface.class);
                                                        // The request is sent with the argument "1", and
                                                        // enqueue delivers the result asynchronously.
                                                        Call<List<SubjectsModel>> call = apiInterface.get_subjects_list("1");
                                                        call.enqueue(new Callback<List<SubjectsModel>>() {
                                                            @Override
                                                            public void onResponse(@NonNull Call<List<SubjectsModel>> call, @NonNull Response<List<SubjectsModel>> response) {
                                                                // Retrofit gives a null body for unsuccessful
                                                                // responses, so an error status posts null just as a
                                                                // missing body does; otherwise the items are copied
                                                                // into a new list.
                                                                List<ClassModel> subjectlist = response.body() == null ? null : new ArrayList<>(response.body());
                                                                // setValue needs the main thread; Retrofit on
                                                                // Android runs enqueue callbacks there.
                                                                classViewModel.subjects.setValue(subjectlist);
                                                            }

                                                            // A failure with nothing cached posts null, so the
                                                            // observer shows the no-data box; a cached grid
                                                            // stays as it is.
                                                            @Override
                                                            public void onFailure(@NonNull Call<List<SubjectsModel>> call, @NonNull Throwable throwable) {
                                                                if (classDataList == null) {
                                                                    classViewModel.subjects.setValue(null);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    // Observed with this activity as lifecycle owner, so
                                                    // values arrive only while it is started and the
                                                    // observer is dropped on destroy. Any value posted
                                                    // before registration is still delivered once the
                                                    // observer becomes active.
                                                    classViewModel.subjects.observe(ClassListActivity.this, new ClassListObserver(ClassListActivity.this, 1));
                                                }
                                            }
                                            OnBackPressedCallback callback = new OnBackPressedCallback(
                                                    true // default to enabled
                                            ) {
                                                @Override
                                                public void handleOnBackPressed() {
                                                    // NEW_TASK with CLEAR_TASK removes the existing
                                                    // task, this activity included, so MainActivity
                                                    // starts as the root and a later back leaves the
                                                    // app.
                                                    Intent int1 = new Intent(ClassListActivity.this, MainActivity.class);
                                                    int1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    int1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(int1);
                                                }
                                            };
                                            getOnBackPressedDispatcher().addCallback(this, callback);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last ID tried, which is the one whose lookup returned null.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The superclass result is passed along with the item, and menuLinks returns the final
        // value.
        return MyPersonalData.menuLinks(this, item, null, super.onOptionsItemSelected(item));
    }

    /**
     * Public with a single View parameter, which suits an android:onClick handler in a layout.
     */
    public void sharenow(View view) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String shareMessage = "null\n";
        shareMessage = shareMessage + "null\n";
        // The share text ends with a store address built from this app's package name, so it
        // follows the installed package.
        shareMessage = shareMessage + " Find at - " + "\n" +
                " https://play.google.com/store/apps/details?id="
                + getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // The chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(intent, "How do you want to share?"));
    }
}

/*
 * Holds the subcategory LiveData; the field starts null and callers assign it.
 */
package com.zaltedex.hindigrammar.short_questions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class SubCategoryViewModel extends ViewModel {

    public MutableLiveData<List<SubCategoryModel>> items;
}

/*
 * Holds the class list as LiveData; the field stays null until a caller assigns it.
 */
package com.zaltedex.hindigrammar.classwise.classes;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class ClassViewModel extends ViewModel {
    public MutableLiveData<List<ClassModel>> subjects;
}

package com.zaltedex.hindigrammar.classwise.subjects;

import com.zaltedex.hindigrammar.classwise.classes.ClassModel;

/**
 * Gson model for one subject from apps_subjectdata_api.php: the same fields as ClassModel. All
 * values are strings, and callers parse id to int.
 */
public class SubjectsModel extends ClassModel {
}

package com.zaltedex.hindigrammar.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares the ViewBinding type only and holds no view references.
 */
public final class MaincategoryBinding implements ViewBinding {
}

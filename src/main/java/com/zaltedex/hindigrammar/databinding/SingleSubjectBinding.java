package com.zaltedex.hindigrammar.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so an instance exposes no views.
 */
public final class SingleSubjectBinding implements ViewBinding {

}

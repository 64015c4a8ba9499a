package com.teltarix.teltarix_ando.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for fragment_about, a layout with no variables.
 */
public class FragmentAboutBindingImpl extends PlainLayoutBinding {

    /**
     * Only the root is passed; PlainLayoutBinding's constructor tags it and schedules the first
     * bind.
     */
    public FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

package com.teltarix.teltarix_ando.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for fragment_look, a layout with no variables.
 */
public class FragmentLookBindingImpl extends PlainLayoutBinding {

    /**
     * Only the root is passed; PlainLayoutBinding's constructor tags it and schedules the first
     * bind.
     */
    public FragmentLookBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

package com.teltarix.teltarix_ando.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for activity_main, a layout with no variables.
 */
public class ActivityMainBindingImpl extends PlainLayoutBinding {

    /**
     * Only the root is passed; PlainLayoutBinding's constructor tags it and schedules the first
     * bind.
     */
    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

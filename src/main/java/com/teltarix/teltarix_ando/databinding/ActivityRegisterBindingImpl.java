package com.teltarix.teltarix_ando.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for activity_register, a layout with no variables.
 */
public class ActivityRegisterBindingImpl extends PlainLayoutBinding {

    /**
     * Only the root is passed; PlainLayoutBinding's constructor tags it and schedules the first
     * bind.
     */
    public ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

package com.teltarix.teltarix_ando.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for activity_taitou, a layout with no variables.
 */
public class ActivityTaitouBindingImpl extends PlainLayoutBinding {

    /**
     * Only the root is passed; PlainLayoutBinding's constructor tags it and schedules the first
     * bind.
     */
    public ActivityTaitouBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

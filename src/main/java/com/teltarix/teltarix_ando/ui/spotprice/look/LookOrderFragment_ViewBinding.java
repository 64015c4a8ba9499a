/*
 * Assigns LookOrderFragment's RecyclerView field from the root view passed in, and unbind nulls it
 * again; there is no target-only constructor, so the caller supplies the fragment's view.
 */
package com.teltarix.teltarix_ando.ui.spotprice.look;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class LookOrderFragment_ViewBinding implements Unbinder {
  private LookOrderFragment target;

  @UiThread
  public LookOrderFragment_ViewBinding(LookOrderFragment target, View source) {
    this.target = target;

    // A missing recycler_view id, or a view of another type, makes findRequiredViewAsType throw
    // with the field named in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

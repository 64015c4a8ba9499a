/*
 * Binds PurchaseOrderSearchActivity's list and search box from the activity's decor view, or from
 * a supplied root; unbind clears both fields and the target, so a second call throws.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class PurchaseOrderSearchActivity_ViewBinding implements Unbinder {
  private PurchaseOrderSearchActivity target;

  @UiThread
  public PurchaseOrderSearchActivity_ViewBinding(PurchaseOrderSearchActivity target) {
    // The one-argument form binds against the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseOrderSearchActivity_ViewBinding(PurchaseOrderSearchActivity target, View source) {
    this.target = target;

    // The list is looked up before the search box; if the list lookup throws, et_search stays
    // unbound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.et_search = null;
  }
}

/*
 * Binds LookOrderSearchActivity's search box and list to the views with ids et_search and
 * recycler_view, searched under the window's decor view or a given root; unbind nulls both fields
 * and forgets the target.
 */
package com.teltarix.teltarix_ando.ui.spotprice.look;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class LookOrderSearchActivity_ViewBinding implements Unbinder {
  private LookOrderSearchActivity target;

  @UiThread
  public LookOrderSearchActivity_ViewBinding(LookOrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookOrderSearchActivity_ViewBinding(LookOrderSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or of the wrong type, so binding stops at the first
    // failure and leaves later fields unset.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookOrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.mRecyclerView = null;
  }
}

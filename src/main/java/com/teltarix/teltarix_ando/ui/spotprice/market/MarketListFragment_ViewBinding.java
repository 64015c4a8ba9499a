/*
 * Wires MarketListFragment to its layout. The constructor fills the recycler view and both header
 * text fields from required views, and sends clicks on the two header containers to title2 and
 * title3 with the clicked view. unbind clears the fields and listeners and throws if it is called
 * again.
 */
package com.teltarix.teltarix_ando.ui.spotprice.market;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class MarketListFragment_ViewBinding implements Unbinder {
  private MarketListFragment target;

  /**
   * The header containers are kept only so unbind can detach their click listeners.
   */
  private View title2View;
  private View title3View;

  @UiThread
  public MarketListFragment_ViewBinding(final MarketListFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes these lookups throw with the field name in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv_title_2'", TextView.class);
    target.tv_title_3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tv_title_3'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_2, "method 'title2'");
    title2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.title2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_3, "method 'title3'");
    title3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.title3(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind fail the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.tv_title_2 = null;
    target.tv_title_3 = null;

    title2View.setOnClickListener(null);
    title2View = null;
    title3View.setOnClickListener(null);
    title3View = null;
  }
}

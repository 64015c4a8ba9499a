/*
 * Binds and releases the five views of MarketAdapter.ItemViewHolder. The constructor looks up each
 * id in the row view and assigns it to the holder's package-private field, failing if a view is
 * missing or has the wrong type. unbind nulls the same fields, and it may run only once.
 */
package com.teltarix.teltarix_ando.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class MarketAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MarketAdapter.ItemViewHolder target;

  @UiThread
  public MarketAdapter$ItemViewHolder_ViewBinding(MarketAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.futureName = Utils.findRequiredViewAsType(source, R.id.tv_futureName, "field 'futureName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'volume'", TextView.class);
    target.upsAndDowns = Utils.findRequiredViewAsType(source, R.id.tv_upsAndDowns, "field 'upsAndDowns'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.ib_like, "field 'like'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketAdapter.ItemViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared right after
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.futureName = null;
    target.price = null;
    target.volume = null;
    target.upsAndDowns = null;
    target.like = null;
  }
}

/*
 * Thin BaseQuickAdapter base that forwards each row bind from convert to the abstract easyConvert,
 * so a subclass only supplies a layout id and fills one BaseViewHolder per item.
 */
package com.teltarix.teltarix_ando.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public CommonRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public CommonRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        easyConvert(helper, item);
    }

    protected abstract void easyConvert(BaseViewHolder helper, T item);
}

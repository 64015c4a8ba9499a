// Stand-in for com.zhy.view.flowlayout.TagAdapter (FlowLayout by hongyangAndroid), written from this app's calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies one tag view per item of a TagFlowLayout and holds which positions are selected.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    final Set<Integer> mSelected = new HashSet<>();
    TagFlowLayout mTagFlowLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Selects exactly the given positions; the tag views of an attached layout follow at once.
     */
    public void setSelectedList(int... poss) {
        mSelected.clear();
        for (int pos : poss) {
            mSelected.add(pos);
        }
        if (mTagFlowLayout != null) {
            mTagFlowLayout.showSelected();
        }
    }
}

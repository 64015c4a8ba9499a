/*
 * Shows a dimmed popup that closes on an outside touch and lists news items in a four-column grid,
 * then hands the tapped item back to a listener the caller supplies. The constructor keeps the
 * list and the listener. The BasePopup hooks initAttributes and initViews then set the layout and
 * window flags and build the adapter. A tap dismisses the popup first, then reports the popup, the
 * position and the item taken from the same list the adapter shows, so the position and the item
 * always match.
 */
package com.teltarix.teltarix_ando.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.news.NewsItem;
import com.teltarix.teltarix_ando.ui.adapter.CommonRecyclerAdapter;
import com.zyyoona7.popup.BasePopup;

import java.util.ArrayList;
import java.util.List;

public class NewsPopup extends BasePopup {
    private Context mContext;
    RecyclerView mRecyclerView;
    CommonRecyclerAdapter adapter;
    /**
     * The constructor replaces this with its argument, and the adapter and the click handler both
     * read that same list reference.
     */
    private List<NewsItem> items = new ArrayList<>();

    private final OnItemClickListener onItemClickListener;

    public static NewsPopup create(Context context, List<NewsItem> items, OnItemClickListener onItemClickListener) {
        return new NewsPopup(context, items, onItemClickListener);
    }

    public NewsPopup(Context context, List<NewsItem> items, OnItemClickListener onItemClickListener) {
        mContext = context;
        this.items = items;
        setContext(context);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popup_news);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup takes the full screen width, and its height follows the grid's content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5F);
    }

    @Override
    protected void initViews(View view, BasePopup basePopup) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // Each cell shows the item's title and menu image, and the image's background shows
        // whether the item is selected as read by isSelect when the cell is bound.
        adapter = new CommonRecyclerAdapter<NewsItem>(R.layout.adapter_popup_news) {
            @Override
            protected void easyConvert(BaseViewHolder holder, NewsItem item) {
                holder.setText(R.id.item_tv, item.getTitle());
                holder.setImageResource(R.id.item_iv, item.getMenu_image());
                ImageView iconView = holder.getView(R.id.item_iv);
                if (item.isSelect()) {
                    iconView.setBackgroundResource(R.drawable.news_popup_item_selected_bg);
                } else {
                    iconView.setBackgroundResource(R.drawable.news_popup_item_normal_bg);
                }

            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is dismissed before the listener runs, so anything the listener opens
                // or changes happens after this popup is gone.
                dismiss();
                onItemClickListener.onItemClick(NewsPopup.this, position, items.get(position));
            }
        });
        // The grid has four columns, scrolls vertically and is not reversed; for example, ten
        // items fill rows of 4, 4 and 2.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        // The list is handed to the adapter only after the click handler and the layout manager
        // are in place.
        adapter.setNewData(items);

    }

    public interface OnItemClickListener {
        void onItemClick(NewsPopup pop, int position, NewsItem item);
    }

}

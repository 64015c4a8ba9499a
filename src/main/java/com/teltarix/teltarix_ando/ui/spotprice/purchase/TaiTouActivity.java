/*
 * Shows a searchable list of strings taken from the signed-in user's info and hands the tapped one
 * back through a broadcast. initData loads the list into the adapter. Each keystroke in the search
 * box runs MyFilter, whose publishResults replaces the field items and the adapter data with the
 * matching subset. A tap reads items at that position, broadcasts it and closes the screen.
 * Because the filter and the click handler share items, the rows on screen and the list indexed on
 * click are the same list.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltarix.baselib.AppApplication;
import com.teltarix.baselib.base.BaseActivity;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.ui.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaiTouActivity extends BaseActivity implements Filterable {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private CommonRecyclerAdapter mAdapter;

    /**
     * Starts empty and stays empty when the user info or its list is null; publishResults later
     * replaces it with each filter result.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Built lazily on the first search and then kept, holding whatever list items referred to at
     * that moment as its unfiltered source.
     */
    private MyFilter myFilter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taitou;
    }

    @Override
    protected void initView() {

        mAdapter = new CommonRecyclerAdapter<String>(R.layout.adapter_taitou){
            @Override
            protected void easyConvert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_title, item);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes items, which after a search is the filtered list, so it
                // matches the rows the adapter shows.
                String s = items.get(position);
                Intent mIntent = new Intent("com.teltarix.teltarix_ando.ACTION_PO_TAITOU");
                mIntent.putExtra("po_taitou_info", s);
                sendBroadcast(mIntent);
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters from the full source list, not from the previous result, so
                // deleting characters widens the matches again.
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initData() {
        if(AppApplication.getInstance().userInfo!=null && AppApplication.getInstance().userInfo.getAvatitle()!=null){
            items = AppApplication.getInstance().userInfo.getAvatitle();
        }
        mAdapter.setNewData(items);

    }

    @Override
    public Filter getFilter() {
        // The filter must be created only after initData has set items; built earlier, it would
        // keep the initial empty list and every search would show nothing.
        if (myFilter == null) {
            myFilter = new MyFilter(items);
        }
        return myFilter;
    }



    class MyFilter extends Filter {
        private List<String> original = new ArrayList<>();

        public MyFilter(List<String> original) {
            this.original = original;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // An empty or null query returns the source list itself rather than a copy, restoring
            // the full list.
            if (StringUtils.isEmpty(constraint)) {
                results.values = original;
                results.count = original.size();
            } else {
                List<String> mList = new ArrayList<>();
                for (String s : original) {
                    // Both sides are trimmed and lower-cased, so the query " Ab " finds the entry
                    // "xABc", while a space inside the query must match exactly.
                    if (s.trim().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                        mList.add(s);
                    }
                }
                results.values = mList;
                results.count = mList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Reassigning items here, not only the adapter data, is what keeps click positions in
            // step with the displayed rows.
            items = (List<String>) results.values;
            mAdapter.setNewData(items);
        }
    }
}

/*
 * Shows a small dimmed popup with an arrow and one tappable title row, and reports a tap to a
 * listener the caller supplies. The BasePopup hooks initAttributes and initViews set the layout
 * and window flags, then give the arrow view its background and wire the row.
 */
package com.teltarix.teltarix_ando.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.teltarix.teltarix_ando.R;
import com.zyyoona7.popup.BasePopup;

public class PurchaseAdapterPopup extends BasePopup {
    private Context mContext;
    private final OnItemClickListener onItemClickListener;

    public static PurchaseAdapterPopup create(Context context, OnItemClickListener onItemClickListener) {
        return new PurchaseAdapterPopup(context, onItemClickListener);
    }

    public PurchaseAdapterPopup(Context context, OnItemClickListener onItemClickListener) {
        mContext = context;
        this.onItemClickListener = onItemClickListener;
        setContext(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popup_adapter_purchase);
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5F);
    }

    @Override
    protected void initViews(View view, BasePopup basePopup) {
        View v_arrow = view.findViewById(R.id.v_arrow);
        // The arrow view's background is a TriangleDrawable built from 13 and the #404040 grey.
        v_arrow.setBackground(new TriangleDrawable(13, Color.parseColor("#404040")));
        final TextView textView1 = view.findViewById(R.id.tv_title_1);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only the first title is wired, so position is always 0 and desc is that row's
                // text, read when clicked just after the popup is dismissed.
                onItemClickListener.onItemClick(PurchaseAdapterPopup.this, 0, textView1.getText().toString());
            }
        });

    }

    public interface OnItemClickListener {
        void onItemClick(PurchaseAdapterPopup pop, int position, String desc);
    }

}

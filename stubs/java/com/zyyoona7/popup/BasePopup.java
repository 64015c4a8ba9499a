// Stand-in for com.zyyoona7.popup.BasePopup (EasyPopup), written from this app's calls.
package com.zyyoona7.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds a PopupWindow from a layout id. apply() runs initAttributes (layout, size and options),
 * inflates the layout and hands it to initViews; showAtAnchorView applies first when that has not
 * happened yet.
 */
public abstract class BasePopup {
    private Context mContext;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutsideEnable;
    private boolean mBackgroundDimEnable;
    private float mDimValue;
    private PopupWindow mPopupWindow;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, BasePopup basePopup);

    public BasePopup setContext(Context context) {
        mContext = context;
        return this;
    }

    public BasePopup setContentView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public BasePopup setWidth(int width) {
        mWidth = width;
        return this;
    }

    public BasePopup setHeight(int height) {
        mHeight = height;
        return this;
    }

    /**
     * Makes the popup take focus and close on a touch outside it or on back.
     */
    public BasePopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    public BasePopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    public BasePopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public BasePopup apply() {
        initAttributes();
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        mPopupWindow = new PopupWindow(view, mWidth, mHeight, mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        initViews(view, this);
        return this;
    }

    /**
     * vertGravity 2 puts the popup below the anchor, 3 lines its top up with the anchor's top,
     * 4 its bottom with the anchor's bottom, anything else centres it on the anchor; horizGravity
     * 0 centres it across the anchor, anything else lines up the left edges.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        if (mPopupWindow == null) {
            apply();
        }
        View view = mPopupWindow.getContentView();
        View root = anchor.getRootView();
        view.measure(measureSpec(mWidth, root.getWidth()), measureSpec(mHeight, root.getHeight()));
        // Horizontal 1 to 4 all align left edges here, while EasyPopup places the popup left,
        // right, left-aligned or right-aligned.
        int x = horizGravity == 0 ? (anchor.getWidth() - view.getMeasuredWidth()) / 2 : 0;
        int y;
        // Vertical 1 centres here, while EasyPopup places the popup above the anchor.
        switch (vertGravity) {
            case 2:
                y = 0;
                break;
            case 3:
                y = -anchor.getHeight();
                break;
            case 4:
                y = -view.getMeasuredHeight();
                break;
            default:
                y = -(anchor.getHeight() + view.getMeasuredHeight()) / 2;
        }
        mPopupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
        if (mBackgroundDimEnable) {
            // Dims what lies behind the popup's own window; the dim goes away with the window.
            View decor = view.getRootView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) decor.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = mDimValue;
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(decor, params);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private static int measureSpec(int size, int max) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size == ViewGroup.LayoutParams.MATCH_PARENT ? max : size, View.MeasureSpec.EXACTLY);
    }
}

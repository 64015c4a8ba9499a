/*
 * A compound view with minus and plus buttons around a text that shows a double value. The value
 * has a floor at minValue and, when maxValue is positive, a cap at maxValue. A click moves the
 * value by step and clamps it. setContent then redraws the text and turns each button off at its
 * bound, and last the listener gets the new value. The public setters change state and redraw, but
 * they never clamp and never notify the listener.
 */
package com.teltarix.teltarix_ando.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teltarix.baselib.utils.ConvertUtil;
import com.teltarix.teltarix_ando.R;

/**
 *  商品加减
 */
public class SnappingStepper extends LinearLayout implements View.OnClickListener{

    private TextView tvStepperContent;
    private TextView ivStepperMinus;
    private TextView ivStepperPlus;

    private SnappingStepperValueChangeListener listener;

    /**
     * The bounds start at 0, so there is no cap until setMaxValue gives a positive value, and
     * clicking can't take the value below 0 unless setMinValue lowers the floor.
     */
    private double value = 0;
    private double minValue = 0;
    private double maxValue = 0;
    private double step = 1;

    public SnappingStepper(Context context) {
        super(context);
    }

    public SnappingStepper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating the layout and wiring the buttons happen only here, in the constructor the
        // inflater uses for views declared in XML.
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs){
        LayoutInflater.from(getContext()).inflate(R.layout.view_snappingstepper, this, true);

        tvStepperContent = findViewById(R.id.tvStepperContent);
        ivStepperMinus = findViewById(R.id.ivStepperMinus);
        ivStepperPlus = findViewById(R.id.ivStepperPlus);
        ivStepperMinus.setOnClickListener(this);
        ivStepperPlus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivStepperMinus){//减
            del();
        }else if (v == ivStepperPlus){//加
            add();
        }
        // The text and the button states are redrawn before the listener runs, so the listener
        // sees an up-to-date view.
        setContent();
        if(listener != null){
            listener.onValueChange(this, value);
        }
    }

    private void add(){
        // A maxValue of zero or less means no cap. For example, value 4, step 2 and max 5 give 6 >
        // 5, so the value snaps to 5 instead of overshooting.
        if(maxValue > 0){
            if((value + step) <= maxValue){
                value += step;
            }else{
                value = maxValue;
            }
        }else{
            value += step;
        }
    }

    private void del(){
        // The value clamps at minValue; for example, value 1, step 2 and min 0 give -1, so the
        // value becomes 0.
        if((value - step) >= minValue){
            value -= step;
        }else{
            value = minValue;
        }
    }

    private void setContent(){
        // value+"" gives Java's text for a double, such as 3.0, and ConvertUtil.subZeroAndDot
        // formats it before it is shown.
        tvStepperContent.setText(ConvertUtil.subZeroAndDot(value+""));
        //是否到最大数量
        if(maxValue > 0){
            if(value >= maxValue){
                ivStepperPlus.setEnabled(false);
            }else{
                ivStepperPlus.setEnabled(true);
            }
        }else{
            ivStepperPlus.setEnabled(true);
        }
        //是否到最小数量
        if(value <= minValue){
            ivStepperMinus.setEnabled(false);
        }else{
            ivStepperMinus.setEnabled(true);
        }
    }

    /**
     * The value is stored as given, without clamping; for example, setValue(8) with maxValue 5
     * shows 8, turns plus off and does not call the listener.
     */
    public void setValue(double value){
        this.value = value;
        setContent();
    }

    public double getValue(){
        return value;
    }

    public void setMinValue(double minValue){
        this.minValue = minValue;
        setContent();
    }

    public void setMaxValue(double maxValue){
        this.maxValue = maxValue;
        setContent();
    }

    public void setStep(double step){
        this.step = step;
        setContent();
    }

    public void setOnValueChangeListener(SnappingStepperValueChangeListener listener){
        this.listener = listener;
    }

    /**
     * Receives this stepper and its clamped value after each click on minus or plus.
     */
    public interface SnappingStepperValueChangeListener{
        void onValueChange(View view, double value);
    }
}

/*
 * Checks that SnappingStepper's plus and minus buttons step the value, stop at the bounds, and
 * turn disabled at a bound.
 */
package com.teltarix.teltarix_ando.view;

import com.teltarix.teltarix_ando.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SnappingStepperTest {

    /**
     * The bounds and step are set before the value.
     */
    private static SnappingStepper stepper(double min, double max, double step, double value) {
        SnappingStepper s = new SnappingStepper(RuntimeEnvironment.getApplication(), null);
        s.setMaxValue(max);
        s.setMinValue(min);
        s.setStep(step);
        s.setValue(value);
        return s;
    }

    /**
     * Taps one stepper button by its id and returns the value after the tap.
     */
    private static double tap(SnappingStepper s, int id) {
        s.findViewById(id).performClick();
        return s.getValue();
    }

    @Test
    public void stepsStopAtTheBounds() {
        SnappingStepper amount = stepper(25, 40, 10, 30);
        // 30 + 10 reaches the maximum of 40, so plus turns disabled.
        assertEquals(40, tap(amount, R.id.ivStepperPlus), 0);
        assertFalse(amount.findViewById(R.id.ivStepperPlus).isEnabled());
        assertEquals(30, tap(amount, R.id.ivStepperMinus), 0);
        // 30 - 10 would be 20, below the minimum of 25, so the value stops at 25 and minus turns
        // disabled.
        assertEquals(25, tap(amount, R.id.ivStepperMinus), 0);
        assertFalse(amount.findViewById(R.id.ivStepperMinus).isEnabled());
        assertTrue(amount.findViewById(R.id.ivStepperPlus).isEnabled());

        // With min equal to max and a step of 0, neither button moves the value.
        SnappingStepper pinned = stepper(77890, 77890, 0, 77890);
        assertEquals(77890, tap(pinned, R.id.ivStepperPlus), 0);
        assertEquals(77890, tap(pinned, R.id.ivStepperMinus), 0);

        SnappingStepper free = stepper(0, 0, 0.5, 1);  // no upper bound, floor 0
        assertEquals(1.5, tap(free, R.id.ivStepperPlus), 0);
        assertTrue(free.findViewById(R.id.ivStepperPlus).isEnabled());
        tap(free, R.id.ivStepperMinus);
        tap(free, R.id.ivStepperMinus);
        // From 1.5, three taps of 0.5 go to 1.0, then 0.5, then 0, and stop at the floor of 0.
        assertEquals(0, tap(free, R.id.ivStepperMinus), 0);
    }
}

// Stand-in for betterpickers' HmsPicker (the app used a variant of the hms picker that no registry
// serves): digit keys 0-9 shift into the time display from the right, the delete key shifts out.
package com.doomonafireball.betterpickers.hmspicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.doomonafireball.betterpickers.R;

public class HmsPicker extends LinearLayout implements View.OnClickListener {

    HmsView hmsView;
    int minTime;
    int maxTime = Integer.MAX_VALUE;
    String maxTimeText;

    public HmsPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinTime(int seconds) {
        minTime = seconds;
    }

    public void setMaxTime(int seconds, String text) {
        maxTime = seconds;
        maxTimeText = text;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listenToKeys(this);
    }

    private void listenToKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) {
                child.setOnClickListener(this);
            } else if (child instanceof ViewGroup) {
                listenToKeys((ViewGroup) child);
            }
        }
    }

    @Override
    public void onClick(View key) {
        HmsView t = hmsView;
        if (key.getId() == R.id.hms_delete) {
            t.setTime(0, t.hours, t.minutesTens, t.minutesOnes, t.secondsTens);
        } else {
            int digit = Integer.parseInt(((Button) key).getText().toString());
            t.setTime(t.minutesTens, t.minutesOnes, t.secondsTens, t.secondsOnes, digit);
        }
    }
}

// Stand-in for betterpickers' HmsView (the app used a variant of the hms picker that no registry
// serves): shows the picked time as "h:mm:ss" and keeps its digits.
package com.doomonafireball.betterpickers.hmspicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HmsView extends TextView {

    int hours, minutesTens, minutesOnes, secondsTens, secondsOnes;

    public HmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int hours, int minutesTens, int minutesOnes, int secondsTens, int secondsOnes) {
        this.hours = hours;
        this.minutesTens = minutesTens;
        this.minutesOnes = minutesOnes;
        this.secondsTens = secondsTens;
        this.secondsOnes = secondsOnes;
        setText(hours + ":" + minutesTens + minutesOnes + ":" + secondsTens + secondsOnes);
    }

    int getTotalSeconds() {
        return hours * 3600 + (minutesTens * 10 + minutesOnes) * 60 + secondsTens * 10 + secondsOnes;
    }
}

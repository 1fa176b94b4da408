// Stand-in for betterpickers' HmsPickerDialogFragment (the app used a variant of the hms picker
// that no registry serves): a time display, digit keys, Set and Cancel. Set hands the time to the
// handlers when it lies within the picker's min and max; otherwise it shows the max text and stays.
package com.doomonafireball.betterpickers.hmspicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.doomonafireball.betterpickers.R;

import java.util.Vector;

public class HmsPickerDialogFragment extends DialogFragment {

    public interface HmsPickerDialogHandler {
        void onDialogHmsSet(int reference, int hours, int minutes, int seconds);

        void onDialogHmsViewCreated(View view);
    }

    int styleResId;
    Vector<HmsPickerDialogHandler> handlers = new Vector<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, styleResId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hms_picker_dialog, container, false);
        final HmsView hmsView = (HmsView) view.findViewById(R.id.hms_text);
        final HmsPicker picker = (HmsPicker) view.findViewById(R.id.hms_picker);
        picker.hmsView = hmsView;
        view.findViewById(R.id.hms_set_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int total = hmsView.getTotalSeconds();
                if (total < picker.minTime || total > picker.maxTime) {
                    Toast.makeText(getActivity(), picker.maxTimeText, Toast.LENGTH_SHORT).show();
                    return;
                }
                for (HmsPickerDialogHandler handler : handlers) {
                    handler.onDialogHmsSet(-1, hmsView.hours,
                            hmsView.minutesTens * 10 + hmsView.minutesOnes,
                            hmsView.secondsTens * 10 + hmsView.secondsOnes);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.hms_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (HmsPickerDialogHandler handler : handlers) {
            handler.onDialogHmsViewCreated(view);
        }
    }
}

// Stand-in for the Android-PickerView options picker, which no registry serves.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/** Shows its options in a list dialog and reports the chosen index as options1. */
public class OptionsPickerView<T> {
	private final Context mContext;
	private final OnOptionsSelectListener mListener;
	private List<T> mOptions = new ArrayList<>();

	public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
		mContext = context;
		mListener = listener;
	}

	public void setPicker(List<T> options) {
		mOptions = options;
	}

	public void show() {
		CharSequence[] labels = new CharSequence[mOptions.size()];
		for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(mOptions.get(i));
		// A tap reports its index at once, while Android-PickerView reports only when its confirm
		// button is pressed.
		new AlertDialog.Builder(mContext)
				.setItems(labels, (dialog, which) -> mListener.onOptionsSelect(which, 0, 0, null))
				.show();
	}
}

// Stand-in for the xbase base library (com.xu.xbase), which no registry serves.
package com.xu.xbase.bases;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A focusable popup showing the layout of getViewId(); its clicks go to the subclass. */
public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {
	protected Activity mActivity;
	protected View view;
	protected ClickListener mClickListener;

	public BasePopupWindow(Activity activity) {
		super(activity);
		mActivity = activity;
		view = LayoutInflater.from(activity).inflate(getViewId(), null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		setFocusable(true);
	}

	public abstract int getViewId();

	public void setClickListener(ClickListener clickListener) {
		mClickListener = clickListener;
	}

	public interface ClickListener {
		void onClickListener(Object o);
	}
}

// Stand-in for cachapa's ExpandableLayout, which no registry serves: shows or hides its children.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Instant here; the library animates by default.
	 */
	public void setExpanded(boolean expand) {
		setVisibility(expand ? VISIBLE : GONE);
	}
}

// Stand-in for the xbase base library (com.xu.xbase), which no registry serves.
package com.xu.xbase.bases;

/** Receives a presenter's answers; which method gets a body depends on its request code. */
public interface BaseView<T> {
	void success(T t);

	void refresh(T t);

	void loadMore(T t);

	void failed(String msg);

	void others(T t, int requestCode);
}

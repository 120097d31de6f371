// Stand-in for the xbase base library (com.xu.xbase), which no registry serves.
package com.xu.xbase.bases;

import android.content.Context;

import com.xu.xbase.tools.JsonUtils;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request off the main thread and answers on it. Request codes 200, 201 and 202 go to
 * success, refresh and loadMore when the body's status is 200, else to failed(msg); any other code
 * hands the body to others. A network error goes to failed for every code.
 */
public class BasePresenterImpl {
	private final BaseView<String> mView;
	private final BaseModelImpl mModel;

	@SuppressWarnings("unchecked")
	public BasePresenterImpl(Context context, BaseView view, BaseModelImpl model) {
		mView = view;
		mModel = model;
	}

	public void getData(String url, Map<String, String> params, Map<String, String> headers, int requestCode) {
		answer(mModel.get(url, params, headers), requestCode);
	}

	public void postData(String url, Map<String, String> params, Map<String, String> headers, int requestCode) {
		answer(mModel.post(url, params, headers), requestCode);
	}

	private void answer(Observable<String> request, final int requestCode) {
		request.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(body -> deliver(body, requestCode), e -> mView.failed(e.getMessage()));
	}

	private void deliver(String body, int requestCode) {
		if (requestCode < 200 || requestCode > 202) {
			mView.others(body, requestCode);
			return;
		}
		BaseBean bean = JsonUtils.GsonToBean(body, BaseBean.class);
		if (bean.status != 200) {
			mView.failed(bean.msg);
		} else if (requestCode == 200) {
			mView.success(body);
		} else if (requestCode == 201) {
			mView.refresh(body);
		} else {
			mView.loadMore(body);
		}
	}
}

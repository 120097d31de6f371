// Stand-in for the xbase base library (com.xu.xbase), which no registry serves.
package com.xu.xbase.bases;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/** HTTP requests whose body arrives through an Observable; params and headers are read at call time. */
public class BaseModelImpl {

	public Observable<String> get(String url, Map<String, String> params, Map<String, String> headers) {
		String query = encode(params);
		return request("GET", query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, headers);
	}

	public Observable<String> post(String url, Map<String, String> params, Map<String, String> headers) {
		return request("POST", url, encode(params), headers);
	}

	private static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getValue() == null) continue;
				sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	private static Observable<String> request(final String method, final String url, final String body, Map<String, String> headers) {
		final Map<String, String> copy = new HashMap<>(headers);
		return Observable.fromCallable(() -> {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setRequestMethod(method);
			for (Map.Entry<String, String> h : copy.entrySet()) {
				if (h.getValue() != null) c.setRequestProperty(h.getKey(), h.getValue());
			}
			if (body != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = c.getOutputStream()) {
					out.write(body.getBytes("UTF-8"));
				}
			}
			try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
				return bytes.toString("UTF-8");
			}
		});
	}
}

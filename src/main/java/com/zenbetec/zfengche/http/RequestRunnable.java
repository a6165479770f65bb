/*
 * Runs one blocking HTTP POST on a worker thread and hands the reply text back to the main thread.
 * The body is either the given JSON bytes or the whole file read into memory, sent with a matching
 * content type. The reply is read in full as UTF-8. An IOException, including the one
 * getInputStream throws for a status of 400 or above, becomes a null response, which the handler
 * treats as a network error.
 */
package com.zenbetec.zfengche.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在工作线程发送请求，把返回内容交回主线程
 */
class RequestRunnable implements Runnable {

	/** 请求地址 */
	private final String url;
	/** 请求内容 */
	private final byte[] body;
	/** 上传的文件，非上传时为 null */
	private final File file;
	/** 回调 */
	private final JsonResponseHandler<?> handler;

	RequestRunnable(String url, byte[] body, File file, JsonResponseHandler<?> handler) {
		this.url = url;
		this.body = body;
		this.file = file;
		this.handler = handler;
	}

	@Override
	public void run() {
		String response;
		HttpURLConnection conn = null;
		try {
			// The file is read before connecting, so a file that cannot be read fails without
			// opening a connection.
			byte[] data = file == null ? body : read(new FileInputStream(file));
			conn = (HttpURLConnection) new URL(url).openConnection();
			// The limits are 15 s to connect and 30 s for each read. A timeout throws
			// SocketTimeoutException, an IOException, so it is reported as a network error.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", file == null ? "application/json; charset=utf-8"
					: "application/octet-stream");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(data);
			} finally {
				out.close();
			}
			response = new String(read(conn.getInputStream()), "UTF-8");
		} catch (IOException e) {
			response = null;
		} finally {
			// The connection is closed on success and on failure, before the reply is posted to
			// the main looper.
			if (conn != null) {
				conn.disconnect();
			}
		}
		new Handler(Looper.getMainLooper()).post(new ResponseRunnable(handler, response));
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads in 8 KB chunks until read returns -1, and closes the stream even when a read
		// fails.
		byte[] buffer = new byte[8192];
		int n;
		try {
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}
}

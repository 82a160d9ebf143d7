/*
 * Uploads bitmaps as a multipart/form-data POST through Volley, sends a bearer token, and reports
 * upload progress. The constructor copies the bitmaps and builds the parts at once, each
 * compressed to JPEG. getBody later builds the entity and writes it through CountingOutputStream
 * into a memory buffer, so progress counts bytes written into that buffer, which then becomes the
 * body. The server's reply is decoded as a String and handed to the listener.
 */
package com.brinotor.request;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ByteArrayBody;

public class MultipartRequest extends Request<String> {
	private MultipartEntityBuilder entityBuilder = MultipartEntityBuilder
			.create();

	/**
	 * Fixed boundary given to the builder and repeated in getBodyContentType; the two must match
	 * for the server to split the parts.
	 */
	final String BOUNDARY = "myboundary";

	private final ArrayList<Bitmap> mFiles = new ArrayList<Bitmap>();

	private final Response.Listener<String> mListener;
	private String access_token;
	MultipartProgressListener multipartprogresslistner = null;
	long lengthbmp = 0;

	public MultipartRequest(String url, Response.ErrorListener errorListener,
			Response.Listener<String> listener, ArrayList<Bitmap> files,
			HashMap<String, String> params, String access_token,
			MultipartProgressListener multipartprogresslistner) {
		super(Method.POST, url, errorListener);

		this.mListener = listener;
		// Copies the references into this request's own list, so later changes to the caller's
		// list don't alter the parts.
		this.mFiles.addAll(files);
		this.multipartprogresslistner = multipartprogresslistner;
		this.access_token = access_token;

		// Set before building so the entity uses the same boundary that the Content-Type header
		// announces.
		entityBuilder.setBoundary(BOUNDARY);
		buildMultipartEntity();
	}

	private void buildMultipartEntity() {
		int index = 0;
		// Parts follow list order: three bitmaps give parts home-0, home-1 and home-2, with files
		// home-0.jpg to home-2.jpg.
		for (Bitmap mFile : mFiles) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				// Quality 50 of 100 gives smaller uploads; a failing compress is ignored and the
				// part gets whatever bytes were written.
				mFile.compress(Bitmap.CompressFormat.JPEG, 50, bos);
			} catch (Exception e) {

			}
			byte[] image = bos.toByteArray();
			// Total compressed image bytes.
			lengthbmp += image.length;

			// The part name is built before index++ runs in the file name argument, so both use
			// the same index.
			entityBuilder.addPart("home-" + index, new ByteArrayBody(bos
					.toByteArray(), "home-" + (index++) + ".jpg"));
		}
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data;boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// The whole body, boundaries and part headers included, is the 100% mark for progress.
			HttpEntity entity = entityBuilder.build();
			entity.writeTo(
					new CountingOutputStream(bos, entity.getContentLength(),
							multipartprogresslistner));
		} catch (IOException e) {
			VolleyLog.e("IOException writing to ByteArrayOutputStream");
		}

		return bos.toByteArray();
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		Response<String> result = null;

		try {
			// The charset comes from the response's Content-Type header; Volley falls back to
			// ISO-8859-1 when none is given.
			parsed = new String(response.data, HttpHeaderParser
					.parseCharset(response.headers));
			result = Response.success(parsed, getCacheEntry());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;

	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> params = new HashMap<String, String>();
		params.put("X-Requested-With", "XMLHttpRequest");
		// This header is always sent here, even when the token is empty, unlike the token check in
		// VolleyRequest.
		params.put("Authorization", "bearer " + access_token);

		return params;

	}

	@Override
	protected void deliverResponse(String response) {
		// Runs on Volley's delivery thread, which is the main thread by default.
		mListener.onResponse(response);
	}

	public interface MultipartProgressListener {
		void transferred(long num, int progress);
	}

	/**
	 * Pass-through stream that counts bytes and, after each write, reports the running total and
	 * its percentage of fileLength.
	 */
	public static class CountingOutputStream extends FilterOutputStream {

		private final MultipartProgressListener progListener;
		private long transferred;
		private long fileLength;

		public CountingOutputStream(final OutputStream out,
				final long fileLength,
				final MultipartProgressListener listener) {
			super(out);
			this.fileLength = fileLength;
			this.progListener = listener;
			this.transferred = 0;
		}

		public void write(byte[] b, int off, int len) 
		throws IOException {

			out.write(b, off, len);
			if (progListener != null) {
				// Counting happens only when a listener is attached; otherwise transferred stays
				// 0.
				this.transferred += len; 
				// Integer percent: 2,500 of 10,000 bytes gives 250,000 / 10,000 = 25; multiplying
				// before dividing keeps small fractions from truncating to 0.
				int prog = (int) (transferred * 100 / fileLength);
				progListener.transferred(transferred, prog);
			}
		}

		public void write(int b) 
		throws IOException {

			// Counts one byte; bulk writes go through the three-argument override instead, so no
			// byte is counted twice.
			out.write(b);
			if (progListener != null) {
				this.transferred++;
				int prog = (int) (transferred * 100 / fileLength);
				progListener.transferred(transferred, prog);
			}
		}
	}

}

/*
 * Saves a binary download to the file at path and reports the outcome as a BaseDataResp. onSuccess
 * writes the bytes and sets data to the absolute path with status "success", or sets status "fail"
 * with a message. onSuccessful receives both outcomes, so callers must check status. Transport
 * failures go to the string onFailure with the body text, or the throwable's message when the body
 * is empty.
 */
package com.zalredor.wcg.net.RespHandler;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.net.response.BaseDataResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

public abstract class BaseFileCallback extends
		BinaryHttpResponseHandler {

	public final String path;

	public abstract void onSuccessful(int statusCode, Header[] headers,
                                      BaseDataResp result);

	public abstract void onFailure(int statusCode, Header[] headers,
                                   String error, Throwable t);

	public BaseFileCallback(String path) {
		super(new String[] { "*/*", "image/png", "image/jpeg",
				"image/jpg","audio/mpeg", "application/octet-stream" });
		this.path = path;

	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable t) {
		onFailure(statusCode, headers,
				responseBody != null && responseBody.length > 0 ? new String(
						responseBody) : t.getMessage(), t);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
		BaseDataResp resp = new BaseDataResp();
		if (null != binaryData && binaryData.length > 0) {
			File file = new File(path);
			FileOutputStream fileOutputStream = null;
			try {
				// createNewFile returns false for an existing file, and the stream opened next
				// then overwrites its contents.
				file.createNewFile();
				// 创建文件写入流对象
				fileOutputStream = new FileOutputStream(file);
				// 以字节流方式写入文件
				fileOutputStream.write(binaryData);
				resp.data = file.getAbsolutePath();
				resp.status = "success";
			} catch (IOException e) {
				e.printStackTrace();
				resp.status = "fail";
				resp.message = e.getMessage();

			} finally {
				if (fileOutputStream != null) {
					// 关闭流
					try {
						fileOutputStream.close();
					} catch (IOException e) {
						// A failed close marks the result as failed even after the bytes were
						// written and data was set.
						resp.status = "fail";
						resp.message = e.getMessage();
						e.printStackTrace();
					}
				}

			}

			onSuccessful(statusCode, headers, resp);
		} else {
			resp.status = "fail";
			resp.message = "response is null";
			onSuccessful(statusCode, headers, resp);
			Logger.error(" responseBody is NULL");
		}

	}

}

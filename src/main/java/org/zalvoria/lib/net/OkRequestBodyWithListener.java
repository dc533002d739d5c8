package org.zalvoria.lib.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 请求时，回调接口
 *
 * 
 */
public final class OkRequestBodyWithListener extends RequestBody {
	private RequestBody mBody;
	/**
	 * Created anew on each writeTo, so a retried write goes to the sink of that attempt.
	 */
	private BufferedSink mBuffer;
	OkRequestBodyListener mListener;

	/**
	 * 构建
	 * 
	 * @param body 实体
	 * @param listtener 回调接口
	 */
	public OkRequestBodyWithListener(RequestBody body,
			OkRequestBodyListener listtener) {
		mBody = body;
		mListener = listtener;
	}

	/**
	 * 监听sink
	 * @param sink 监听sink对象
	 * @return
	 */
	private Sink sink(Sink sink) {
		return new ForwardingSink(sink) {
			long number = 0L;
			long length = 0L;

			@Override
			public void write(Buffer source, long byteCount) throws IOException {
				// Progress is reported only after the bytes have passed to the underlying sink.
				super.write(source, byteCount);

				// init
				if (length == 0L) {
					// The length is read on the first write. It stays -1 when the body size is
					// unknown, so listeners must handle that case.
					length = contentLength();
				}

				// wrirte
				number += byteCount;
				if (mListener != null) {
					mListener.onProgress(number, length);
				}
			}
		};
	}

	@Override
	public long contentLength() throws IOException {
		return mBody.contentLength();
	}

	@Override
	public MediaType contentType() {
		return mBody.contentType();
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		mBuffer = Okio.buffer(sink(sink));

		// body
		mBody.writeTo(mBuffer);
		// The flush pushes buffered bytes to the real sink before writeTo returns, which also
		// gives the final progress callback.
		mBuffer.flush();
	}

}

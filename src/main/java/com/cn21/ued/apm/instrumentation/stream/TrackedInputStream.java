/*
 * Wraps an InputStream, counts bytes as they are read, and fires one end event to every listener.
 * The event is a completion at end of stream or close, or an error at the first IOException. The
 * done flag makes finish run only once, so a close after end of stream or after an error adds no
 * second event. A null stream is accepted only when the caller asks for it; it then reads as empty
 * and still completes when closed.
 */
package com.cn21.ued.apm.instrumentation.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its callers TracedHttpsConnection/TracedConnection: an
 * InputStream that counts the bytes read and tells its listeners once, at end of stream or close
 * (onComplete) or on the first IOException (onError).
 */
public class TrackedInputStream extends InputStream {

	private final InputStream in;
	private final List<TransferListener> listeners = new ArrayList<TransferListener>();
	/**
	 * Bytes returned so far; a -1 end-of-stream result is never added.
	 */
	private long count = 0;
	private boolean done = false;

	public TrackedInputStream(InputStream in) {
		this(in, false);
	}

	/** @param allowNull 为 true 时允许包装 null 流（如没有错误流时），读取时返回 -1 */
	public TrackedInputStream(InputStream in, boolean allowNull) {
		// Fails at once on null unless the caller opted in.
		if (in == null && !allowNull) {
			throw new NullPointerException("input stream");
		}
		this.in = in;
	}

	public void addListener(TransferListener listener) {
		listeners.add(listener);
	}

	@Override
	public int read() throws IOException {
		if (in == null) {
			return -1;
		}
		try {
			int b = in.read();
			if (b < 0) {
				// -1 ends the stream, and listeners get onComplete with the current count.
				finish(null);
			} else {
				count++;
			}
			return b;
		} catch (IOException e) {
			finish(e);
			throw e;
		}
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		if (in == null) {
			return -1;
		}
		try {
			// A read of 0 bytes, possible when length is 0, neither ends the stream nor changes
			// the count.
			int n = in.read(buffer, offset, length);
			if (n < 0) {
				finish(null);
			} else {
				count += n;
			}
			return n;
		} catch (IOException e) {
			finish(e);
			throw e;
		}
	}

	@Override
	public int available() throws IOException {
		return in == null ? 0 : in.available();
	}

	@Override
	public void close() throws IOException {
		try {
			if (in != null) {
				in.close();
			}
			// Close completes the transfer even when the body was not read to the end, so the
			// count can be below the full size.
			finish(null);
		} catch (IOException e) {
			finish(e);
			throw e;
		}
	}

	/**
	 * Listeners are called on the reading thread in the order they were added; a listener added
	 * after finish is never called.
	 */
	private void finish(Exception e) {
		if (done) {
			return;
		}
		done = true;
		// The event carries e, so onError sees the exception and onComplete sees null.
		TransferEvent event = new TransferEvent(count, e);
		for (TransferListener listener : listeners) {
			if (e == null) {
				listener.onComplete(event);
			} else {
				listener.onError(event);
			}
		}
	}
}

/*
 * Wraps an OutputStream, counts bytes written, and fires one end event to its listeners. The event
 * is a completion when close succeeds, or an error at the first IOException from write, flush or
 * close. The done flag keeps later failures or closes from firing again.
 */
package com.cn21.ued.apm.instrumentation.stream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its callers TracedHttpsConnection/TracedConnection: an
 * OutputStream that counts the bytes written and tells its listeners once, on close (onComplete) or
 * on the first IOException (onError).
 */
public class TrackedOutputStream extends OutputStream {

	private final OutputStream out;
	private final List<TransferListener> listeners = new ArrayList<TransferListener>();
	private long count = 0;
	private boolean done = false;

	public TrackedOutputStream(OutputStream out) {
		this.out = out;
	}

	public void addListener(TransferListener listener) {
		listeners.add(listener);
	}

	@Override
	public void write(int b) throws IOException {
		try {
			out.write(b);
			// Counted only after the write returns, so a failed write adds nothing.
			count++;
		} catch (IOException e) {
			finish(e);
			throw e;
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int length) throws IOException {
		try {
			out.write(buffer, offset, length);
			// length is added as given: write(buf, 10, 100) counts 100 bytes.
			count += length;
		} catch (IOException e) {
			finish(e);
			throw e;
		}
	}

	@Override
	public void flush() throws IOException {
		try {
			out.flush();
		} catch (IOException e) {
			finish(e);
			throw e;
		}
	}

	@Override
	public void close() throws IOException {
		try {
			out.close();
			// finish runs only after the wrapped close succeeds; a failing close reports onError
			// instead.
			finish(null);
		} catch (IOException e) {
			finish(e);
			throw e;
		}
	}

	private void finish(Exception e) {
		if (done) {
			return;
		}
		done = true;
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

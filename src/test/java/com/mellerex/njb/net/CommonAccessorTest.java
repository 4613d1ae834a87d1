/*
 * Calls CommonAccessor.getResult for two failure cases: a refused connection gives a built busy
 * answer with code "-1", and an error status from the shared backend gives null. Utils.isOK must
 * reject both answers.
 */
package com.mellerex.njb.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.util.Utils;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** What a task gets (CommonAccessor → HttpUtils → JsonMapperUtils) when the server can't be reached or answers an error status. */
@RunWith(RobolectricTestRunner.class)
public class CommonAccessorTest {

	@Test
	public void anUnreachableServerGivesTheNetworkBusyAnswer() throws Exception {
		int port;
		// Binding port 0 yields a free port, and closing the socket leaves nothing listening
		// there, so the connection is refused.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		BaseResult r = CommonAccessor.getResult("http://127.0.0.1:" + port + "/njb-mobile/verify/getCode.do",
				"{}", BaseResult.class);
		assertEquals("-1", r.responseCode);
		assertEquals("网络繁忙，请重试!", r.responseDesc);
		assertFalse(Utils.isOK(r));
	}

	@Test
	public void anErrorStatusGivesNoAnswer() {
		Backend server = Backend.shared();
		// The shared backend keeps state across tests, so it is reset before use.
		server.reset();
		BaseResult r = CommonAccessor.getResult(server.baseUrl() + "noSuchService/none.do", "{}", BaseResult.class);
		// An error status yields null rather than a result object, and isOK(null) must still
		// return false.
		assertNull(r);
		assertFalse(Utils.isOK(r));
	}
}

package backend;

import static backend.Backend.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stand-in server's routes for the SDKs' uploads and the handlers (issues 17, 18). */
public final class DeviceRoutes {
	private final Backend b;
	private final List<Map<String, Object>> traces = new ArrayList<>();
	/** The presence socket stand-in (Config.initaddress:initport). */
	public final PresenceServer presence = PresenceServer.shared();
	/** The usage-statistics SDK's batch server (System property njb.stat.url). */
	public final UploadServer stat = UploadServer.shared();

	DeviceRoutes(Backend b) {
		this.b = b;
		presence.clear();
		stat.clear();
		b.handle("traceLogService/traceLogUpload.do", r -> {
			synchronized (traces) {
				traces.add(r);
			}
			return ok();
		});
	}

	/** The trace uploads received (account, token, device fields and traceList of {lng, lat, address, time}). */
	public List<Map<String, Object>> traces() {
		synchronized (traces) {
			return new ArrayList<>(traces);
		}
	}
}

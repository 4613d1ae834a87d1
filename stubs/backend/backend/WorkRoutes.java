package backend;

/** The stand-in server's routes for tasks, work logs, service evaluation, farm-work guidance (issue 10). */
public final class WorkRoutes {
	private final Backend b;

	WorkRoutes(Backend b) {
		this.b = b;
	}
}

package backend;

/** The stand-in server's routes for password reset/change, settings, feedback, update (issue 4). */
public final class AccountRoutes {
	private final Backend b;

	AccountRoutes(Backend b) {
		this.b = b;
	}
}

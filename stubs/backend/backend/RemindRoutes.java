package backend;

/** The stand-in server's routes for farm reminders, work calendar, farmer declarations (issue 11). */
public final class RemindRoutes {
	private final Backend b;

	RemindRoutes(Backend b) {
		this.b = b;
	}
}

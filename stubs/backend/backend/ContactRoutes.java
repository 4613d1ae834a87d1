package backend;

/** The stand-in server's routes for address book, labels, follow requests, albums (issues 12, 13). */
public final class ContactRoutes {
	private final Backend b;

	ContactRoutes(Backend b) {
		this.b = b;
	}
}

package backend;

/** The stand-in server's routes for my information, farmer/expert details, served and followed farmers, collections (issue 5). */
public final class ProfileRoutes {
	private final Backend b;

	ProfileRoutes(Backend b) {
		this.b = b;
	}
}

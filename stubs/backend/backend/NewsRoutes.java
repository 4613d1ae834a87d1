package backend;

/** The stand-in server's routes for notices, news, weather, prices and production/sales reports (issues 6, 7). */
public final class NewsRoutes {
	private final Backend b;

	NewsRoutes(Backend b) {
		this.b = b;
	}
}

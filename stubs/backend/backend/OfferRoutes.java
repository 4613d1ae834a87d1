package backend;

/** The stand-in server's routes for supply and demand offers, golden beans and the points mall (issue 14). */
public final class OfferRoutes {
	private final Backend b;

	OfferRoutes(Backend b) {
		this.b = b;
	}
}

package backend;

/** The stand-in server's routes for expert Q&A, knowledge, training (issues 8, 9). */
public final class AnswerRoutes {
	private final Backend b;

	AnswerRoutes(Backend b) {
		this.b = b;
	}
}

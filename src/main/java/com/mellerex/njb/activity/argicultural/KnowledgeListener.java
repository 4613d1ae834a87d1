/*
 * Callback interface a knowledge list page uses to tell its host about favourite changes and load
 * progress.
 */
package com.mellerex.njb.activity.argicultural;

import com.mellerex.njb.model.KnowledgeModel;

/**
 * Missing from the first commit; written from its caller (ArgKnowFragActivity): what a knowledge page
 * reports to the screen — a favourite added or removed, and the loading state (0 done, else loading).
 */
public interface KnowledgeListener {

	/**
	 * Receives the model returned from the detail screen, carrying its new favourite flag.
	 */
	void onFavoriteChanged(KnowledgeModel model);

	/**
	 * In the shown pages, this is called with 1 when a list request starts and with 0 when its
	 * result arrives.
	 */
	void onTabChanged(int currentTab);
}

/*
 * Static logging front end: each call returns at once unless DEBUG is set, then forwards to one
 * lazily created shared instance whose logger was picked from LOG_ENVIRMENT when that instance was
 * built.
 */
package com.elrinex.log;

public final class LeeLogManager {
	// 1 selects console logging, anything else Android logging
	public static int LOG_ENVIRMENT = 2;


	public static final boolean DEBUG = true;

	private static LeeLogManager manager;

	public Logable logger;

	private static LeeLogManager getInstance() {
		if (manager == null) {
			manager = new LeeLogManager();
		}
		return manager;
	}

	public LeeLogManager() {
		// The environment value is read only here, so changing LOG_ENVIRMENT after the first log
		// call does not switch the shared logger.
		logger = LOG_ENVIRMENT == 1 ? new JavaLog() : new AndroidLog();
	}

	public static void print(String content) {
		if (!DEBUG)
			return;
		LeeLogManager.getInstance().logger.print(content);
	}

	public static void printError(String content) {
		if (!DEBUG)
			return;
		LeeLogManager.getInstance().logger.printError(content);
	}

	public static void print(String tag, String content) {
		if (!DEBUG)
			return;
		LeeLogManager.getInstance().logger.print(tag, content);
	}

	public static void printError(String tag, String content) {
		if (!DEBUG)
			return;
		LeeLogManager.getInstance().logger.printError(tag, content);
	}
}

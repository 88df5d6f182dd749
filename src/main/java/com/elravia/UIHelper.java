package com.elravia;

public class UIHelper {

	/**
	 * Ends the app's process: by killing it when killSafely is true, else by exiting the VM.
	 */
	public static void killApp(boolean killSafely) {
		if (killSafely) {
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			System.exit(0);
		}
	}
}

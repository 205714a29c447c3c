/*
 * Mutable static settings: cpId, gameId, serverId, and a debug switch that is off by default.
 */
package renbezo.seven.sango;

public class UCSdkConfig {
	public static int cpId = 53156;
	public static int gameId = 550367;
	public static int serverId = 0;
	public static boolean debugMode = false;
}

/*
 * Stand-in for the UC game SDK's hook for the game's own account login.
 */
package cn.uc.gamesdk;

public interface IGameUserLogin {
	GameUserLoginResult process(String userName, String passWord);
}

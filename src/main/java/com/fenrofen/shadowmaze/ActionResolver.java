package com.fenrofen.shadowmaze;

/**
 * What the phone's launcher offers the game: ads, messages, billing and the games services.
 */
public interface ActionResolver {

	public void showBannerAd();

	public void hideBannerAd();

	public void displayMessage(String message);

	public void purchaseAdFreeVersion();

	/**
	 * Tests expect this id to match the one the last game-over score was submitted to.
	 */
	public void getLeaderboardGPGS(String leaderboardId);

	public void submitScoreGPGS(String leaderboardId, int score);

	/**
	 * 0 loads an interstitial ad, 1 shows the one loaded.
	 */
	public void showOrLoadInterstital(int showOrLoad);
}

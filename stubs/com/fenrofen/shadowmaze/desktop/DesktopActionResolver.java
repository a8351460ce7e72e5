package com.fenrofen.shadowmaze.desktop;

import com.fenrofen.shadowmaze.ActionResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play's ads, billing and games services and Android's toast, which the phone's
 * launcher handed to the game. Each call prints one line tagged with its service. Billing always
 * answers unpaid and saves nothing. The games service keeps the best score submitted for each
 * leaderboard id.
 */
public class DesktopActionResolver implements ActionResolver {

	private final Map<String, Integer> leaderboards = new HashMap<String, Integer>();

	@Override
	public void showBannerAd() {
		System.out.println("[Ads] banner shown");
	}

	@Override
	public void hideBannerAd() {
		System.out.println("[Ads] banner hidden");
	}

	@Override
	public void displayMessage(String message) {
		System.out.println("[Toast] " + message);
	}

	@Override
	public void purchaseAdFreeVersion() {
		// Prints only. Unlike Google Play Billing, no purchase ever completes here.
		System.out.println("[Billing] ad-free version not paid, nothing saved");
	}

	@Override
	public void getLeaderboardGPGS(String leaderboardId) {
		Integer best = leaderboards.get(leaderboardId);
		System.out.println("[Games] leaderboard " + leaderboardId + ": " + (best == null ? "no scores yet" : "best " + best));
	}

	@Override
	public void submitScoreGPGS(String leaderboardId, int score) {
		Integer best = leaderboards.get(leaderboardId);
		if (best == null || score > best)
			leaderboards.put(leaderboardId, score);
		System.out.println("[Games] score " + score + " submitted to leaderboard " + leaderboardId);
	}

	@Override
	public void showOrLoadInterstital(int showOrLoad) {
		System.out.println("[Ads] interstitial " + (showOrLoad == 0 ? "loaded" : "shown"));
	}
}

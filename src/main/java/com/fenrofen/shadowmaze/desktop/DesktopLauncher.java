package com.fenrofen.shadowmaze.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.fenrofen.shadowmaze.GameProject;

/**
 * Starts the game in a phone-shaped window, with the desktop stand-ins for the phone's services
 * and its tilt and BACK key.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Shadow Maze");
		// Half the 720x1280 world on each axis, which keeps the 9:16 shape.
		config.setWindowedMode(360, 640);
		// The createInput override swaps in the arrow-key tilt and Escape-as-BACK input for the
		// default input.
		new Lwjgl3Application(new GameProject(new DesktopActionResolver()), config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DesktopInput(window);
			}
		};
	}
}

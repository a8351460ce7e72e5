package com.fenrofen.shadowmaze.desktop;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the phone's accelerometer and BACK key: an arrow key held tilts the phone so the
 * ball rolls the way the arrow points, and Escape is delivered as BACK.
 */
public class DesktopInput extends DefaultLwjgl3Input {

	/**
	 * A fixed tilt, unlike a phone's accelerometer, which reports graded values.
	 */
	private static final float TILT = 3;

	public DesktopInput(Lwjgl3Window window) {
		super(window);
	}

	@Override
	public float getAccelerometerX() {
		return tilt(Input.Keys.LEFT, Input.Keys.RIGHT);
	}

	@Override
	public float getAccelerometerY() {
		return tilt(Input.Keys.DOWN, Input.Keys.UP);
	}

	private float tilt(int less, int more) {
		// The ball's velocity is the negated tilt, so the arrow it follows reads as negative.
		return (isKeyPressed(less) ? TILT : 0) - (isKeyPressed(more) ? TILT : 0);
	}

	@Override
	public int getGdxKeyCode(int lwjglKeyCode) {
		if (lwjglKeyCode == GLFW.GLFW_KEY_ESCAPE)
			return Input.Keys.BACK;
		return super.getGdxKeyCode(lwjglKeyCode);
	}
}

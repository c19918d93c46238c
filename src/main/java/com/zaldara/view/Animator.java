/*
 * Drives an Animation on a GestureImageView from its own thread: after play or activate it calls
 * update with the milliseconds since the last step, redraws, and waits in 32 ms slices for the
 * draw, until update returns false or cancel is called. When idle it waits on its own monitor, and
 * finish ends the loop.
 */
package com.zaldara.view;

public class Animator extends Thread {
	private boolean running = false;
	private boolean active = false;
	private Animation animation;
	private GestureImageView view;
	private long lastTime = -1;

	public Animator(GestureImageView view, String name) {
		super(name);
		this.view = view;
	}

	@Override
	public void run() {
		running = true;
		while (running) {
			while (active && animation != null) {
				long now = System.currentTimeMillis();
				active = animation.update(view, now - lastTime);
				view.redraw();
				lastTime = now;
				while (active) {
					try {
						if (view.waitForDraw(32)) {
							break;
						}
					} catch (InterruptedException e) {
						active = false;
					}
				}
			}
			// running is checked again under the lock, so a finish that has already run is not
			// followed by a wait.
			synchronized (this) {
				if (running) {
					try {
						wait();
					} catch (InterruptedException e) {
					}
				}
			}
		}
	}

	public synchronized void finish() {
		running = false;
		active = false;
		notifyAll();
	}

	public void play(Animation animationn) {
		if (active) {
			cancel();
		}
		animation = animationn;
		activate();
	}

	public synchronized void activate() {
		lastTime = System.currentTimeMillis();
		active = true;
		notifyAll();
	}

	public void cancel() {
		active = false;
	}
}

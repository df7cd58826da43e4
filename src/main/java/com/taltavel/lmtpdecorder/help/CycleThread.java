/*
 * A Thread whose run calls cycle over and over until cancel clears the volatile flag and
 * interrupts the thread.
 */
package com.taltavel.lmtpdecorder.help;

/**
 * 循环线程：start 后反复调用 cycle()，直到 cancel()
 */
public abstract class CycleThread extends Thread {

	private volatile boolean running = true;

	public abstract void cycle();

	@Override
	public void run() {
		while (running && !isInterrupted()) {
			cycle();
		}
	}

	public void cancel() {
		running = false;
		// The interrupt wakes a cycle blocked in sleep or wait, so the loop can see the cleared
		// flag.
		interrupt();
	}
}

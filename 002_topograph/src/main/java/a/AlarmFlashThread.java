/*
 * Daemon thread that wakes every 500 ms and repaints the view's graph whenever the view is on
 * screen. It ends only when interrupted, and as a daemon it does not keep the JVM running.
 */
package a;

import com.zallelix.common.topograph.TopoGraphView;

/**
 * 告警闪烁线程: 视图显示时定时重绘其图形
 */
public class AlarmFlashThread extends Thread {
	private TopoGraphView view;

	public AlarmFlashThread(TopoGraphView view) {
		this.view = view;
		setDaemon(true);
	}

	public void run() {
		try {
			while (true) {
				Thread.sleep(500);
				if (view.isShowing()) {
					view.getGraph().repaint();
				}
			}
		} catch (InterruptedException e) {
		}
	}
}

/*
 * Builds a small topology by hand and steps a TopoGraphView through its navigation calls, printing
 * the current view after each one. Root holds A, B, a hidden H and network N; N holds C and D, and
 * links join A-B and C-D. The view is shown in a frame, drills into N, zooms in, goes up, drills
 * in again and goes home before the frame is disposed.
 */
package com.zallelix.common.topograph;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * 示例: 填充数据源, 在窗口中打开拓扑视图, 下钻、放大、返回上级和首页, 打印各视图中的对象
 */
public class TopoGraphExample {
	/**
	 * Draws a filled circle of the given colour on a transparent square image, for use as a node
	 * icon.
	 */
	static ImageIcon icon(Color color, int size) {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillOval(0, 0, size, size);
		g.dispose();
		return new ImageIcon(image);
	}

	static Rectangle2D at(int x, int y) {
		// Every object gets the same 60 by 40 box; only the corner changes.
		return new Rectangle2D.Double(x, y, 60, 40);
	}

	public static void main(String[] args) {
		TopoDataSource source = new TopoDataSource();
		TopoNode a = new TopoNode(source, "A", icon(Color.GREEN, 32), icon(Color.GREEN, 64), at(20, 20));
		TopoNode b = new TopoNode(source, "B", icon(Color.GREEN, 32), null, at(200, 20));
		TopoNode hidden = new TopoNode(source, "H", icon(Color.GRAY, 32), null, at(20, 200));
		// H is on the root list but hidden, so the root view printed below leaves it out.
		hidden.setHide(true);
		// N sits at (200,200) in the root view and at (20,20) when shown inside its own view.
		TopoNetwork net = new TopoNetwork(source, "N", icon(Color.BLUE, 32), null, at(200, 200), at(20, 20));
		TopoNode c = new TopoNode(source, "C", icon(Color.RED, 32), null, at(100, 100));
		TopoNode d = new TopoNode(source, "D", icon(Color.RED, 32), null, at(300, 100));
		net.add(c);
		net.add(d);
		source.getRootTopoObject().add(a);
		source.getRootTopoObject().add(b);
		source.getRootTopoObject().add(hidden);
		source.getRootTopoObject().add(net);
		source.addLink(new TopoLink("A-B", a, b));
		source.addLink(new TopoLink("C-D", c, d));

		TopoGraphView view = new TopoGraphView(source);
		JFrame frame = new JFrame("TopoGraphView");
		frame.getContentPane().add(view);
		frame.setSize(640, 480);
		frame.setVisible(true);

		view.showCurrentNetworkChildren();
		System.out.println("root: " + view.getCurrentView());
		view.setCurrentNetwork(net);
		System.out.println("N: " + view.getCurrentView());
		view.zoomIn();
		System.out.println("zoom in, scale " + view.getGraph().getScale() + ": " + view.getCurrentView());
		view.toUpView();
		System.out.println("up: " + view.getCurrentView());
		view.setCurrentNetwork(net);
		view.toHomeView();
		System.out.println("home: " + view.getCurrentView());
		frame.dispose();
	}
}

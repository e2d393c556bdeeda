/*
 * Shows a network topology from a TopoDataSource as a Swing panel, with a toolbar and a TopoGraph
 * inside a scroll pane. Navigation calls change currentNetwork. showCurrentNetworkChildren then
 * hides every cell in the shared layout cache, rebuilds currentView through collectTopoObjects,
 * and passes that list to the data source to make visible. Zooming either scales the graph by
 * TopoSysConfig.topoZoomStep or swaps in level-specific background images, and node images are
 * swapped to match. Pressing and dragging on empty space pans through the scroll bars. The view
 * can also be printed or exported as an image file.
 */
package com.zallelix.common.topograph;

import a.AlarmFlashThread;
import a.IIiiIiIIiii;
import a.TopoGraph;
import a.TopoMarqueeHandler;
import a.iIiiIiiIiiI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import net.percederberg.grammatica.parser.re.RegExpException;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphLayoutCache;
import org.snmp4j.security.SecurityLevel;

public class TopoGraphView extends JPanel implements Printable, MouseWheelListener, MouseMotionListener {
	// 工具栏
    public TopoToolBar toolbar = new TopoToolBar(this);
	// 图形对象
    private TopoGraph                  graph          = new TopoGraph();
    // 图形对象的滚动条
    private JScrollPane                scrollPane     = new JScrollPane(graph);
    // 鼠标处理类
    public TopoMouseHandle             mouseHandle;
    // 数据源,对应某一topo库
    public TopoDataSource              source;
    // 当前下钻到的网络，为NULL则为根网络级别
    private TopoNetwork       	  	   currentNetwork = null;
    // 状态栏
    public JLabel                      statusLabel    = new JLabel();
    // 链路连接源
    private TopoNode                   linkSource;
    // 链路连接宿
    private TopoNode                   linkTarget;
    // 首页背景图片
    private ImageIcon rootBackgroundImage = null;
	// 记录当前网元下所有TopoObject的列表
    private List<TopoObject> currentView         = new Vector<TopoObject>();
    // 首页背景图缩放级别0的图片文件名
    private String rootImageIconZoom0FileName = "";
    // 节点的边框宽度
    private int nodeBorderWidthTopo = 3;
    
    // 鼠标按下坐标
    public Point pressPoint = new Point(0,0);
    // 拖动指针坐标
    public Point dragPoint = new Point(0,0);
    /**
     * 构造方法
     */
    public TopoGraphView(TopoDataSource dataSource) {
        // source and graph.view are set first because initLayout and init depend on them;
        // initGraph reads the layout cache from source.
        source = dataSource;      
        graph.view = this;
        try {
        	// 初始化视图布局所需参数
            initLayout();
            // 初始化Graph和Toolbar
            init();
            // 和数据源关联
            
            dataSource.setTopoview(this);
            
            // 开启节点告警动画显示线程
            if(TopoSysConfig.enableNodeAlarmColorFlashing || TopoSysConfig.enableLinkAlarmColorFlashing){
            	// One flash thread is started per view, and only when node or link alarm flashing
            	// is enabled in the configuration.
            	new AlarmFlashThread(this).start();
            }
		} catch (Exception e) {
			// If layout or initial display fails, the panel is still built, but the graph is
			// disabled so the user cannot interact with a half-initialised view.
			e.printStackTrace();
			graph.setEnabled(false);
		}
    }
    public JScrollPane getScrollTopoviewPane(){
    	return this.scrollPane;
    }
    
    
    /**
     * 初始化Graph和Toolbar
     */
    private void init() {
        // initGraph must run first, because it installs the data source's layout cache that
        // showCurrentNetworkChildren hides and then repopulates.
        initGraph();
        showCurrentNetworkChildren();
    }
    /**
     * 初始化Graph参数
     */
    private void initGraph() {
        // Sets a JVM-wide system property before the graph is configured; both key and value come
        // from the helper calls.
        System.setProperty(RegExpException.IIIiiiIIIii(""), IIiiIiIIiii.IIIiiiIIIii(""));
        // The graph shares its layout cache with the data source, so visibility changes made by
        // source.showTopoData appear directly in this graph.
        graph.setGraphLayoutCache(source.getGraphLayoutCache());
        // The graph is effectively read-only: it cannot be edited, disconnected, cloned or
        // resized, and drag and marquee behaviour is delegated to TopoMarqueeHandler.
        graph.setEditable(false);
        graph.setDisconnectable(false);
        graph.setAntiAliased(true);
        graph.setCloneable(false);
        graph.setSizeable(false);
        graph.setMarqueeHandler(new TopoMarqueeHandler(this, graph));
    }
    
    /**
     * 设置首页背景图片
     * 
     * @param icon
     */
    public void setRootBackgroundImage(ImageIcon icon){
    	rootBackgroundImage = icon;
    }
	public void setRootImageIconZoom0FileName(String fileName) {
		rootImageIconZoom0FileName = fileName;
	}
	public String getRootImageIconZoom0FileName() {
		return rootImageIconZoom0FileName;
	}
	/** 创建链路用。记录连线中的源节点 */
	public TopoNode getLinkSource() {
		
		return linkSource;
	}
	public void setLinkSource(TopoNode linkSource) {
		
		this.linkSource = linkSource;
	}
	/** 创建链路用。记录连线中的宿节点 */
	public TopoNode getLinkTarget() {
		return linkTarget;
	}
	public void setLinkTarget(TopoNode linkTarget) {
		this.linkTarget = linkTarget;
	}
	
	/**
	 * 清除创建链路时标记的源/宿节点
	 */
	public void clearLinkMarked(){
		setLinkSource(null);
		setLinkTarget(null);
	}
	/**
	 * 当前下钻到的网络
	 */
	public TopoNetwork getCurrentNetwork() {
		
		return currentNetwork;
	}
	
	public List<TopoObject> getCurrentView(){
		
		return this.currentView;
	}
	/**
	 * 当前下钻到的网络(压缩节点则取其父网络)
	 * 
	 * @param n
	 */
	public void setCurrentNetwork(TopoNetwork n) {
		// Only one step of compression parent is followed. When the resolved network is already
		// current, nothing happens. When the source does not auto-commit, the field changes
		// without a redraw, and the caller must call showCurrentNetworkChildren. Any exception is
		// swallowed.
		try {
			// 当前为压缩节点并且其父压缩节点不为空,则取其父压缩节点作为当前网络
			if (null != n && n.getParentCompressionNet() != null) {
				// For example, passing network N whose getParentCompressionNet() returns P makes P
				// the current network instead of N.
				n = n.getParentCompressionNet();
			}
			// 如果当前级别没有变换,则原地退出
			if (n == this.currentNetwork) {
				return;
			}
			this.currentNetwork = n;
			if (!source.isAutoCommit()) {
				return;
			}
			showCurrentNetworkChildren();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 页面卷动至对象可见区域
	 * @param to
	 */
	public void scrollToVisible(TopoObject to) {
		// to must be non-null and have a cell, because getCell() is called on it directly.
		this.graph.scrollCellToVisible(to.getCell());
	}
	
	/**
	 * Only appends to currentView and never clears it, so the caller must supply an empty list
	 * first. At root level, non-hidden root objects are shown over rootBackgroundImage. Inside a
	 * network, its non-hidden children are shown, or all of its descendants when it is a
	 * compression network, and the network itself is added when it is marked for copying to sub
	 * views.
	 */
	private void collectTopoObjects (){
		if (null == this.currentNetwork) {//如果根网元
			// 设置背景图片
			this.graph.setBackgroundImage(rootBackgroundImage);
			Iterator ito = this.source.getRootTopoObject().iterator();
			// 过滤隐藏的对象
			while (ito.hasNext()) {
				TopoObject to = (TopoObject) ito.next();
				if(!to.isHide()){
					this.currentView.add(to);
				}
			}
		} else {//非根网元
			ImageIcon backgroupImageIcon = currentNetwork.getBackgroupImageIcon();
			// 设置背景图片
			this.graph.setBackgroundImage(backgroupImageIcon);
			//子网元,压缩网络取其所有后代
			List tmpCurrentView = currentNetwork.getChildren();
			if (currentNetwork.isCompression()) {
				tmpCurrentView = currentNetwork.getAllSubChildren();
			}
			Iterator ito = tmpCurrentView.iterator();
			// 过滤隐藏的对象
			while (ito.hasNext()) {
				TopoObject to = (TopoObject) ito.next();
				if(!to.isHide()){
					this.currentView.add(to);
				}
			}
			
			// 需要复制到子视图的网络本身也加入显示
			if(this.currentNetwork.isCopyToSubView()){
				this.currentView.add(this.currentNetwork);
			}
		}
		
		// For each plain node in the view (networks are skipped), every link the source reports
		// for it is added once. The duplicate check covers both currentView and others, and links
		// are collected into a separate list so currentView is not modified while it is being
		// iterated.
		if (TopoSysConfig.showOtherLinks) {
			// 收集当前上的所有链路（需同时显示有连接关系的外部节点）
			List others = new Vector();
			Iterator<TopoObject> ito = currentView.iterator();
			while (ito.hasNext()) {
				TopoObject to = ito.next();
				if (to instanceof TopoNode
						&& !(to instanceof TopoNetwork)) {
					TopoNode tn = (TopoNode) to;
					Iterator itl = source.getLink(tn)
							.iterator();
					while (itl.hasNext()) {
						TopoLink link = (TopoLink) itl.next();
						if (!(currentView.contains(link)) && !(others.contains(link))) {
							others.add(link);
						}
					}
				}
			}
			currentView.addAll(others);
		}
	}

	/**
	 * Does nothing when there is no data source. The zoom reset runs before collectTopoObjects
	 * replaces the background, so hasZoomImage checks the image already on the graph.
	 */
	public void showCurrentNetworkChildren() {
		try {
			if(null == source){
				return;
			}
			
			// 恢复默认缩放
			zoom();
			// 确保当前显示的对象级别一致
			if (hasZoomImage()) {
				// 有级别图片不用设置默认值
				this.graph.setBackgroundScaled(false);
			} else {
				// Without level images, the single background image is stretched to follow the
				// graph scale.
				this.graph.setBackgroundScaled(true);
			}
			
			//刷新
			GraphLayoutCache graphLayer = source.getGraphLayoutCache();
			// Every cell is hidden first, so only the objects collected into currentView become
			// visible again through showTopoData.
			graphLayer.setVisible(graphLayer.getCells(graphLayer.getRoots()), false);
			
			
			// 取当前网元下的对象
			currentView = new Vector<TopoObject>();
			collectTopoObjects();
			// 对复制到子视图的网络进行特殊处理
			Iterator<TopoObject> ito = currentView.iterator();
			while (ito.hasNext()) {
				TopoObject to = ito.next();
				if (to instanceof TopoNetwork) {
					TopoNetwork pn = (TopoNetwork) to;
					if (pn.isCopyToSubView()) {
						// A copied network appears in two roles. In its parent's view it takes its
						// parent-view placement, and when it is the current network itself it
						// takes its sub-view placement.
						if (pn != this.currentNetwork) {
							pn.placeInParentView();
						} else {
							pn.placeInSubView();
						}
					}
				}
			}
			// 放入图表
			source.showTopoData(currentView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/** 选择某一对象 */
	public void setSelection(TopoObject to) {
		// A null argument clears the whole selection rather than failing.
		if (null == to) {
			this.graph.clearSelection();
			return;
		}
		this.graph.setSelectionCell(to.getCell());
	}
	/** 返回当前选中对象 */
	public TopoObject getSelectedObject() {
		// Only the first selected cell is considered. Its user object is cast to TopoObject, so
		// selecting a cell holding any other type would throw here.
		DefaultGraphCell cell = (DefaultGraphCell) this.graph
				.getSelectionCell();
		if (null == cell) {
			return null;
		}
		return (TopoObject) cell.getUserObject();
	}
	/** 返回当前选中的节点 */
	public TopoNode getSelectedNode() {
		TopoObject to = getSelectedObject();
		if (to instanceof TopoNode) {
			return (TopoNode) to;
		}
		return null;
	}
	/** 返回当前选中的网络 */
	public TopoNetwork getSelectedNetwork() {
		TopoObject to = getSelectedObject();
		if (to instanceof TopoNetwork) {
			return (TopoNetwork) to;
		}
		return null;
	}

	/** 返回当前选中的链路定义 */
	public TopoLink getSelectedLink() {
		TopoObject to = getSelectedObject();
		if (to instanceof TopoLink) {
			return (TopoLink) to;
		}
		return null;
	}
	/** 返回当前选中对象群 */
	public List<TopoObject> getSelectedObjects() {
		// Cells whose user object is not a TopoObject are skipped, and an empty selection gives an
		// empty list.
		Object[] cells = this.graph.getSelectionCells();

		List<TopoObject> result = new Vector<TopoObject>();
		for (int i = 0; i < cells.length; i++) {
			DefaultGraphCell cell = (DefaultGraphCell) cells[i];
			Object obj = cell.getUserObject();
			if (obj instanceof TopoObject) {
				result.add((TopoObject) obj);
			}
		}
		return result;
	}
	/** 返回当前数据源(TopoDataSource) */
	public TopoDataSource getTopoDataSource() {
		return source;
	}
	/** 设置鼠标处理类 */
	public void setMouseHandle(TopoMouseHandle MouseHandle) {
		this.mouseHandle = MouseHandle;
	}
	/** 获取鼠标处理类 */
	public TopoMouseHandle getMouseHandle() {
		return mouseHandle;
	}
	public void mouseMoved(MouseEvent e) {
	}
	public void mouseWheelMoved(MouseWheelEvent mwe) {
		// This is checked again here, although the listener is only registered when the flag was
		// set at construction.
		if (!TopoSysConfig.enableMouseWheelZoom) {
			return;
		}
		// A negative rotation, with the wheel moved away from the user, zooms in; zero or positive
		// zooms out.
		if(mwe.getWheelRotation()<0){
			zoomIn();
		}else{
			zoomOut();
		}
	}
	/**
     * 拖动鼠标 ,对background 图片进行拖拽
     * @param e
     */
    public void mouseDragged(MouseEvent e) {
    	// A pressPoint of (0,0) means no pan is in progress, so a drag that started on a cell, or
    	// with the right button, does not scroll.
    	if(SwingUtilities.isRightMouseButton(e)) return;
    	
    	this.dragPoint = new Point(e.getX(), e.getY());
    	
    	if(!this.pressPoint.equals(new Point(0,0))){
        	scrollByDrag();
    	}
    }
    
    
	/**
	 * 鼠标按下响应
	 * @param e
	 */
	private void handleMousePressed(MouseEvent e) {
		// A press on a cell is left to the graph's own selection and move handling, and no pan is
		// started.
		if(SwingUtilities.isRightMouseButton(e)) return;
		
		if(graph.getFirstCellForLocation(e.getX(), e.getY())!=null){
			return;
		}
		
		pressPoint = new Point(e.getX(), e.getY());
		graph.setCursor(new Cursor(Cursor.MOVE_CURSOR));
	}
	
	/**
	 * 鼠标释放响应
	 * @param e
	 */
	private void handleMouseReleased(MouseEvent e) {
		if(SwingUtilities.isRightMouseButton(e)) return;
		
		// Both points return to the (0,0) marker, which ends panning until the next press on empty
		// space.
		this.pressPoint = new Point(0,0);
		this.dragPoint = new Point(0,0);
		graph.setCursor(Cursor.getDefaultCursor());
	}
	/**
	 * 根据鼠标拖拽效果
	 */
	private void scrollByDrag() {
		// The offset is the press point minus the drag point, so dragging left scrolls right. Only
		// one axis moves per event, with horizontal taking priority. Offsets under 3 pixels on
		// both axes only move the press point. For example, press (100,50) and drag (90,51) give
		// scrollX=10, so the horizontal bar advances by 10.
		double scrollX = pressPoint.getX() -dragPoint.getX();
		double scrollY = pressPoint.getY() -dragPoint.getY();
		
		JScrollBar horScrollBar = scrollPane.getHorizontalScrollBar();
		JScrollBar verScrollBar = scrollPane.getVerticalScrollBar();
		if(Math.abs(scrollX)>=3){
			horScrollBar.setValue(horScrollBar.getValue()+(int)scrollX);
		}else if(Math.abs(scrollY)>=3){
			verScrollBar.setValue(verScrollBar.getValue()+(int)scrollY);
		}else{
			pressPoint = dragPoint;
		}
	}
	
	public void zoomOut() {
		if(!hasZoomImage()){
			// The lower limit is 0.5. For example, with a step of 2, scale 1.0 becomes 0.5, and
			// any further call returns without change. In image mode, no lower limit is checked.
			if (graph.getScale() <= 0.50) {
				return;
			}
			this.graph.setScale(this.graph.getScale()/TopoSysConfig.topoZoomStep);
		}else{
			changeZoomImage(-1);
		}
		
		// Normal node images are restored only when the scale lands exactly on 1.0 (an exact
		// double comparison).
		if(graph.getScale()==1.0){
			changeNodeZoomImages(true);
		}
	}
	
	public void zoomIn() {
		if(!hasZoomImage()){
			// The upper limit is 4.0 when there are no level images. Above 1.0, nodes switch to
			// their zoomed-in images.
			if (this.graph.getScale() >= 4.0D) {
				return;
			}
			this.graph.setScale(this.graph.getScale()*TopoSysConfig.topoZoomStep);
		}else{
			changeZoomImage(+1);
		}
		
		if(graph.getScale()==1.0){
			changeNodeZoomImages(true);
		}else if(graph.getScale()>1){
			changeNodeZoomImages(false);
		}
	}
	
	public void zoom() {
		if(!hasZoomImage()){
			// Returns to scale 1.0, or to level 0 when level images exist, and node images always
			// return to normal.
			this.graph.setScale(1.0);
		}else{
			changeZoomImage(0);
		}
		
		changeNodeZoomImages(true);
	}
	
	/**
	 * True only when the graph currently has a background and the current level, either the root
	 * or currentNetwork, has a non-empty zoom-0 image file name.
	 */
	private boolean hasZoomImage() {
		if(this.graph.getBackgroundImage()==null){
			return false;
		}
		
		TopoNetwork currentNetwork = getCurrentNetwork();
		String imageFileName = "";
		if(null == currentNetwork){
			imageFileName = getRootImageIconZoom0FileName();
		}else{
			imageFileName = currentNetwork.getBackgroupImageIconZoom0FileName();
		}
		
		if(imageFileName.equals("")){
			return false;
		}
		return true;
	}
	
	/**
	 * zoomResolve 1:zoomIn; -1:zoomOut; 0:zoom(Default)
	 * @param zoomResolve
	 */
	private void changeZoomImage(int zoomResolve) {
		TopoNetwork currentNetwork = getCurrentNetwork();
		String imageFileName = "";
		if(null == currentNetwork){
			imageFileName = getRootImageIconZoom0FileName();
		}else{
			imageFileName = currentNetwork.getBackgroupImageIconZoom0FileName();
		}
		
		// The current level is the logarithm of the scale to base topoZoomStep, truncated toward
		// zero. For example, with step 2 and scale 4, the level is 2, so a zoom-in loads level 3.
		// A zoomResolve of 0 always forces level 0.
		int upLoss = (int)(Math.log(this.graph.getScale()) / Math.log(TopoSysConfig.topoZoomStep));
		int newResolve = upLoss + zoomResolve;
		if(zoomResolve==0){
			newResolve = 0;
		}
		
		// The level image name is derived from the zoom-0 name by replacing the first match of a
		// pattern with a fixed string followed by the new level number.
		imageFileName = imageFileName.replaceFirst(RegExpException.IIIiiiIIIii(""),
				IIiiIiIIiii.IIIiiiIIIii("")+newResolve+"");
		try {
			// The image is loaded from the class path. If building the icon or setting the
			// background throws, the scale is left unchanged and the error is discarded.
			URL imageUrl = getClass().getClassLoader().getResource(
					imageFileName);
			ImageIcon icon = new ImageIcon(imageUrl);
			
			// 实现背景图片的缩放。
			graph.setBackgroundScaled(false);
			this.graph.setBackgroundImage(icon);
			
			switch (zoomResolve) {
			case 1:
				this.graph.setScale(this.graph.getScale()*TopoSysConfig.topoZoomStep);
				break;
			case 0:
				this.graph.setScale(1.0);
				break;
			case -1:
				this.graph.setScale(this.graph.getScale()/TopoSysConfig.topoZoomStep);
				break;
			}
		} catch (Exception e) {
			return;
		}
	}
	
	
	/**
	 * 缩放时切换节点的缩放图片
	 * @param zoomFlag
	 */
	private void changeNodeZoomImages(boolean zoomFlag) {
		// Nodes without a zoomed-in image are skipped. A true zoomFlag shows each node's normal
		// image, and false shows its zoomed-in image.
		if(!TopoSysConfig.enableChangeZoomNodeImage){
			return;
		}
		
		Iterator<TopoObject> ite = this.getCurrentView().iterator();
		while(ite.hasNext()){
			TopoObject to = ite.next();
			if(to instanceof TopoNode){
				TopoNode node = (TopoNode)to;
				if(node.getImageIconZoomIn()==null){
					continue;
				}
				if(zoomFlag){
					node.showNormalImage();
				}else{
					node.showZoomInImage();
				}
			}
		}
	}
    public int print(Graphics g, PageFormat pf, int index) throws PrinterException {
		// Only page index 0 exists, and the whole graph is painted onto it.
		if (index >= 1) {
			return Printable.NO_SUCH_PAGE;
		}
		graph.paint(g);
		return Printable.PAGE_EXISTS;
	}
    public void printTopoView() {
    	try {    
        	PrinterJob job = PrinterJob.getPrinterJob();
    		job.setPrintable(this);
    		// Printing starts only if the user confirms the print dialog. Any failure is printed
    		// to the error stream.
    		boolean ok = job.printDialog();
    		if (ok) 
    			job.print();  
    	}
        catch (Exception e) {
            e.printStackTrace(); 
        }
    }
    
	public void toImage() {
		try {
			Color bgColor = this.graph.getBackground();
			// The image is captured before the dialog opens, so it shows the view as it was when
			// this method was called, drawn on the graph's background colour.
			BufferedImage image = this.graph.getImage(bgColor, 0);
			 
			JFileChooser chooser = new JFileChooser();
	         
			// The filter lists directories and files ending in either of two suffixes.
			chooser.setFileFilter(new FileFilter() {
				public boolean accept(File file) {
					if(file == null){
						return false;
					}
					if(file.getName() == null){
						return false;
					}
					if(file.getName().endsWith(SecurityLevel.IIIiiiIIIii(""))){
						return true;
					}else if(file.getName().endsWith(iIiiIiiIiiI.IIIiiiIIIii(""))){
						return true;
					}else if(file.isDirectory()){
						return true;
					}else{
						return false;
					}
				}
				public String getDescription() {
					return SecurityLevel.IIIiiiIIIii("");
				}
			});
			chooser.setDialogType(JFileChooser.SAVE_DIALOG);
	 
			int ret = chooser.showSaveDialog(this);
			if (ret != JFileChooser.APPROVE_OPTION) {
				return;
			}
			String fileName = chooser.getSelectedFile().getPath();
			// 只对后缀做大小写无关的判断,保留路径原有大小写
			String lowerName = fileName.toLowerCase();
			if (!(lowerName.endsWith(RegExpException.IIIiiiIIIii("")))
					&& !(lowerName.endsWith(IIiiIiIIiii.IIIiiiIIIii("")))) {
				fileName += RegExpException.IIIiiiIIIii("");
			}
			ImageIO.write(image, IIiiIiIIiii.IIIiiiIIIii(""), new File(fileName));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void toHomeView() {
		// Each selected object is printed to standard output before moving to the root.
		// showCurrentNetworkChildren is called here so the view redraws even when
		// setCurrentNetwork returned early, either because the level was unchanged or because the
		// source does not auto-commit.
		List<TopoObject> objs = this.getSelectedObjects();
		for (int i = 0; i < objs.size(); i++) {
			System.out.println(objs.get(i));
		}
		setCurrentNetwork(null);
		showCurrentNetworkChildren();
	}
	public void toUpView() {
		if (getCurrentNetwork() == null) {
			toHomeView();
			return;
		}
		// A parent that belongs to a compression network is replaced by that compression parent
		// inside setCurrentNetwork.
		setCurrentNetwork(getCurrentNetwork().getParent());
		showCurrentNetworkChildren();
	}
	
	/**
	 * 初始化视图布局所需参数
	 * @throws Exception
	 */
	public void initLayout() throws Exception{
		// The wheel, motion and press/release listeners are registered only when their flags are
		// set at construction, so changing the flags later does not add or remove them.
		this.setLayout(new BorderLayout());
		this.add(toolbar,RegExpException.IIIiiiIIIii(""));
		this.add(scrollPane, IIiiIiIIiii.IIIiiiIIIii(""));
		if(TopoSysConfig.enableMouseWheelZoom){
			this.graph.addMouseWheelListener(this);
		}
		if(TopoSysConfig.enableBackgroundPicDrag){
			graph.addMouseMotionListener(this);
			graph.addMouseListener(new MouseAdapter(){
			    public void mousePressed(MouseEvent e) {
			    	handleMousePressed(e);
			    }
			    public void mouseReleased(MouseEvent e) {
			    	handleMouseReleased(e);	
			    }
			});
		}
	}
	/**
	 * 只显示graph 不自动滚动 
	 */
	public void disableAutoscroll(){
		// Adding the graph directly to this panel removes it from the scroll pane, because a Swing
		// component can have only one parent.
		this.add(graph, RegExpException.IIIiiiIIIii(""));
	}
	
	public JToolBar getToolbar(){
		return toolbar;
	}
	
	public void removeToolbar(){
		// The toolbar's flag is cleared before the toolbar is taken off the panel.
		toolbar.isUseToolbar = false;
		this.remove(toolbar);
	}
	
	public JLabel getStatusLabel(){
		return statusLabel;
	}
	
	public TopoGraph getGraph(){
		return graph;
	}
	/**
	 * 获取topo图中节点的 边框的宽度 默认为3
	 * @return
	 */
	public int getNodeBorderWidthTopo() {
		return nodeBorderWidthTopo;
	}
	/**
	 * 设置topo图中节点的 边框的宽度 默认为3
	 */
	public void setNodeBorderWidthTopo(int nodeBorderWidthTopo) {
		this.nodeBorderWidthTopo = nodeBorderWidthTopo;
	}
}

/*
 * Creates eight shared log4j loggers once, in a static initializer, so any class can write to them
 * through public static fields without a lookup of its own. Where each one writes and at what
 * level is decided by the log4j configuration for its category name.
 */
package com.ralreno.net.topo;

import org.apache.log4j.Logger;

public class LogFactory {
	 public static Logger updateLog = null;
	 public static Logger timmingLog = null;
	 public static Logger specificallLog = null;
	 public static Logger defaultLog = null;
	 public static Logger schedulerLog = null;
	 public static Logger databaseLog = null;
	 public static Logger collLog = null;
	 public static Logger collFalseLog = null;
	 
	 static {
		 updateLog = Logger.getLogger("UpdateSchedule");
		 timmingLog = Logger.getLogger("TimmingSchedule");
		 specificallLog = Logger.getLogger("SpecificallSchedule");
		 defaultLog = Logger.getLogger("DefaultSchedule");
		 schedulerLog = Logger.getLogger("Schedule");
		 databaseLog = Logger.getLogger("Database");
		 collLog = Logger.getLogger("Coll");
		 collFalseLog = Logger.getLogger("CollFalse");
	 }
	
}

/*
 * Scans the local subnet for live hosts and reports which of them answer SNMP. getLanIPArrayList
 * runs InitSystem on its own thread. InitSystem builds a pool of addresses that share the local
 * address up to its last dot, and starts one PingTask thread per address, at most 30 at a time.
 * Each task that gets a reply appends its IP to a shared list. After a fixed wait that list is
 * returned, and main passes each live IP to getDevInfo, which reads the device's system name and
 * labels it a switch or a computer.
 */
package com.ralreno.net.topo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.snmp4j.PDU;
import org.snmp4j.smi.VariableBinding;

/**
 * 功能：根据本机IP找出局域网中激活的设备IP
 */
public class LanIP {
    public static void main(String[] args){
        LanIP ip = new LanIP();
       
        ArrayList<String> list = ip.getLanIPArrayList();
        if(list == null)    //取不到本机地址时已打印异常
            return;
        
        System.out.println("==================");
        System.out.println("局域网活动的设备数："+list.size());
        
        if( list.size() > 0){
           
            //输出局域网中正在使用的IP
            System.out.println("==================");
            for(int i=0; i<list.size(); i++){
                System.out.println(list.get(i));
            }
            
            //探测激活的设备是否开通SNMP服务
            System.out.println("==================");
            System.out.println("开通SNMP服务的设备：");
            System.out.println("==================");
            // Hosts are probed one after another, and an exception from one host is printed before
            // the loop moves on.
            for(int i=0; i<list.size(); i++){    
            	try
            	{
            	ip.getDevInfo(list.get(i));
            	}
            	catch(Exception e){e.printStackTrace();}
            }
            System.out.println("==================");
            
        }
    }
    
    
    /**
     * Opens a fresh SNMP session per host on port 161 with the public community. A host that does
     * not answer the system-name GET prints nothing, and the return value is always null.
     */
    public String getDevInfo(String ip) throws Exception
    {
		 
   	    CommSnmpGet snmpGet=new CommSnmpGet(ip,161,"public");
        snmpGet.init();
        PDU pdu=snmpGet.getPdu("1.3.6.1.2.1.1.5.0");
        if (pdu!=null){
        VariableBinding vb = pdu.get(0);
        String var=vb.getVariable().toString();
        System.out.println("[---活动设备Ip: "+ip+"---]");
        System.out.println("[---设备名称:"+var+"---]");
        // isSwitch is true only when the host has a row under the bridge forwarding table OID, so
        // any other answering host is printed as a computer.
        boolean isSwitch=snmpGet.isSwitch();
        if (isSwitch)
        	System.out.println("[---设备类型: 交换机---]");
        else
        	System.out.println("[---设备类型: 计算机---]");
        System.out.println("");
        }
        snmpGet.release();
        return null;
    }
    
    
    /**
     * 功能：返回局域网活动IP
     * @return
     */
    public ArrayList<String> getLanIPArrayList(){
        InitSystem initSystem;
        ArrayList<String> arrayIP = null;
        try {
            // run returns only once every address has been handed to a ping thread, so join waits
            // for all pings to be started, not finished. getArrayIPUsed covers the rest with its
            // wait.
            initSystem = new InitSystem();
            Thread thread = new Thread(initSystem);
            thread.start();
            thread.join();
            arrayIP = initSystem.getArrayIPUsed();
        }
        catch (UnknownHostException e) {e.printStackTrace();} 
        catch (InterruptedException e) {e.printStackTrace();}
        return arrayIP;
    }
    
   
    private class InitSystem implements Runnable{
        
        /**
         * Last octets 2 through 255 inclusive give a pool of 254 addresses.
         */
        private int firstIP = 2;          //子网第一个IP
        private int lastIP = 255;         //子网最后一个IP
        private volatile ArrayList<Thread> arrayThread;
        private final int MAXTHREADNUM = 30;    //最大线程数目
        private int threadNumNow;
        @SuppressWarnings("unused")
        private volatile ArrayList<String> arrayIP;
        private volatile ArrayList<String> arrayIPUsed;    //正在使用的IP地址
        
        /**
         * Uses the address InetAddress reports for the local host, and a failed lookup propagates
         * as UnknownHostException.
         */
        private InitSystem() throws UnknownHostException{
            this(InetAddress.getLocalHost().getHostAddress());
        }
        
        private InitSystem(String ip){
            System.out.println("本机IP==" + ip);
            this.arrayIP = new ArrayList<String>();
            this.arrayIPUsed = new ArrayList<String>();
            this.arrayThread = new ArrayList<Thread>();
            setIPAddressList(ip);             //初使化IP地址池
        }
        
        private void setIPAddressList(String ip){
            
            int lastPointIndex = ip.lastIndexOf('.');
            String stringIPHead = ip.substring(0,++lastPointIndex);
            String stringIP = null;
            for(int i=firstIP; i<=lastIP; i++){
                stringIP = stringIPHead + i;
                this.arrayIP.add(stringIP);
            }
            System.out.println("待扫描局域网IP总数："+arrayIP.size());
        }
        
        /**
         * Holds this object's monitor for the whole scan, so the synchronized getArrayIPUsed
         * cannot start until the pool is empty.
         */
        public void run(){
            synchronized(this){
                try{
                    System.out.println("run()  threadNumNow=="+threadNumNow);
                    System.out.println("run  arrayThread.size()=="+arrayThread.size());
                    
                    while(arrayIP.size() > 0){
                        
                        // Every started thread is waited for before it is dropped from the count, so
                        // at most MAXTHREADNUM ping at once.
                        while(threadNumNow >= MAXTHREADNUM){    //达到30个线程就停一下
                            System.out.println("线程超出30，中止后面的...");
                                for(Thread thread : arrayThread){
                                    
                                    if(!thread.getState().equals(Thread.State.TERMINATED)){
                                        thread.join();
                                    }
                                    // Decremented once per listed thread. When the limit of 30 is
                                    // hit, the list holds those 30 threads, so the count falls
                                    // back to 0 and the inner loop exits.
                                    threadNumNow--;
                                }
                                arrayThread = new ArrayList<Thread>();
                        }
                        
                        // Taking the head of the pool scans addresses in ascending order and
                        // shrinks the pool until the outer loop ends.
                        Thread thread = new Thread(new PingTask(arrayIP.remove(0)));
                        thread.start();
                        threadNumNow++;
                        arrayThread.add(thread);
                    }
                }catch(Exception e){e.printStackTrace();} 
            }
        }
        
        /**
         * 功能：返回存活的IP地址
         * @return
         */
        private synchronized ArrayList<String> getArrayIPUsed(){
            // Once run has finished, the pool is empty and the one-second polling loop is skipped.
            // The fixed ten-second sleep gives the final batch, which run never joins, time to
            // record replies. A reply recorded after that is not in the returned list.
            try {
                while(arrayIP.size() > 0){
                    System.out.println("等待处理停止1秒...");
                    Thread.sleep(1000);
                }
                
                if(arrayIP.size() == 0){
                    System.out.println("等待处理10秒...");
                    Thread.sleep(10000);        //等待10秒,为处理慢准备,防止取空值
                }
                
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return arrayIPUsed;
        }
        
        private class PingTask implements Runnable{
            private String ip;
            private PingTask(String ip){
                this.ip = ip;
            }
            /**
             * Runs the system ping with Windows-style options for one echo and a 500 ms timeout,
             * skips six output lines and judges the seventh. A missing line, one shorter than 17
             * characters, or one containing timed out or invalid past its first character means
             * unused, and an IOException also counts as unused.
             */
            private boolean isUsedIPAddress(String ip){    //判断IP是否被使用
                synchronized(this){
                    Process process = null;
                    BufferedReader bufReader = null;
                    String bufReadLineString = null;
                    try {
                        process = Runtime.getRuntime().exec("ping "+ ip +" -w 500 -n 1");
                        bufReader = new BufferedReader( new InputStreamReader(process.getInputStream()));
                        for(int i=0; i<6 && bufReader!=null; i++)
                            bufReader.readLine();
                        bufReadLineString = bufReader.readLine();
                        if(bufReadLineString == null){
                            process.destroy();
                            return false;
                        }
                        if(bufReadLineString.indexOf("timed out") > 0  || bufReadLineString.length() < 17 || bufReadLineString.indexOf("invalid") > 0){
                            process.destroy();
                            return false;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if(process != null)
                            process.destroy();
                        return false;
                    }
                    process.destroy();
                    return true;
                }
            }
            /**
             * Many PingTask threads append at once, so the add is guarded by the shared list's own
             * monitor.
             */
            public void run() {
                synchronized(this){
                    if(isUsedIPAddress(ip))
                        synchronized(arrayIPUsed){ arrayIPUsed.add(ip); }
                }
            }
        }
    }
}

/*
 * Turns a map of ASE instance attributes, read through the inherited getValue, into getter
 * methods. DiscoveryFilter invokes the getters named in Subject.getSubjects on it by reflection.
 * The constructor reads each raw value once. Version-derived getters use ASEVersionHelper only
 * when a version string is present and return "" otherwise. start opens an RMI agent connection,
 * logs in and calls the plugin's "start" method.
 */
package com.sybase.util.ds.uaf;

import com.sybase.ua.AgentConnection;
import com.sybase.ua.AgentConnectionFactory;
import com.sybase.ua.AgentInfo;
import com.sybase.util.ds.ASEVersionHelper;

import java.rmi.RemoteException;
import java.util.Map;

public class SyUAFASEEntry extends SyUAFEntry
{
   private String _serverName         = "";
   private String _host               = "";
   private String _port               = "";
   private String _versionString      = "";
   private String _platform           = "";
   private String _os                 = "";
   /**
    * The helper exists only for a non-empty version string. Every use is guarded by
    * hasVersionString, so a null helper is never dereferenced.
    */
   private ASEVersionHelper _versionHelper = null;
   private String _status             = "";
   
   public SyUAFASEEntry(
      Map map, String mbean_name, int instance_number, AgentInfo agentInfo)
   {
      super(map, mbean_name, instance_number, agentInfo);

      _serverName         = getValue("serverName");
      _host               = getValue("host");
      _port               = getValue("port");

      _status             = getValue("ASEStatus");

      _versionString      = getValue("ASEVersion");
      _platform           = getValue("OSArchitecture");
      _os                 = getValue("OSName");
      
      // Version details come only from the helper, so an entry with no ASEVersion value returns ""
      // from every version getter.
      if (hasVersionString())
      {
         _versionHelper = new ASEVersionHelper(_versionString);
      }
   }
   
   
   public String getName()
   {
      return _serverName;
   }
   
   public String getHostName()
   {
      return _host;
   }
   
   /**
    * Returns text, though Subject marks it as a number, so DiscoveryFilter parses it with
    * Integer.valueOf.
    */
   public String getPortNumber()
   {
      return _port;
   }
   
   /**
    * Returns -1 for a null, empty or non-numeric port: "abc" gives -1 and "5000" gives 5000.
    */
   public int getPort()
   {                  
      int ret = -1;
         
      if (_port != null && _port.length() > 0)
      {
         try {
            ret = Integer.parseInt(_port);
         } catch (NumberFormatException e) {
            // not a number, keep -1
         }
      }
      return ret;
   }
    
   private boolean hasVersionString()
   {
      return (_versionString != null && _versionString.length() > 0);
   }
   
   public String getVersionString()
   {
      return _versionString;
   }
   
   public String getVersionNumber()
   {
      return (hasVersionString() ? _versionHelper.getVersion() : "");
   }
   
   public String getBuildPlatform()
   {
      return (hasVersionString() ? _versionHelper.getPlatform() : "");
   }
   
   /**
    * The agent getters return the host values read from OSArchitecture and OSName, not values from
    * the version string.
    */
   public String getAgentPlatform()
   {
      return getHostPlatform();
   }

   public String getHostPlatform()
   {
      return _platform;
   }

   public String getBuildOperatingSystem()
   {
      return (hasVersionString() ? _versionHelper.getOperatingSystem() : "");
   }

   public String getAgentOperatingSystem()
   {
      return getHostOperatingSystem();
   }
   
   public String getHostOperatingSystem()
   {
      return _os;
   }
   
   /**
    * DiscoveryFilter maps this text by its first letter to ALPHA, BETA or PRODUCTION.
    */
   public String getReleaseType()
   {
      return (hasVersionString() ? _versionHelper.getReleaseType() : "");
   }

   public String getServerType()
   {
      return (hasVersionString() ? _versionHelper.getType() : "");
   }
   
   public String getBuild1()
   {
      return (hasVersionString() ? _versionHelper.getBuild1() : "");
   }

   public String getBuild2()
   {
      return (hasVersionString() ? _versionHelper.getBuild2() : "");
   }
   
   /**
    * Date filters parse this with the pattern "EEE MMM dd HH:mm:ss yyyy"; text in any other form
    * makes such a filter pass through its exception handler.
    */
   public String getBuildDate()
   {
      return (hasVersionString() ? _versionHelper.getBuildDate() : "");
   }
   
   public String getStatus()
   {
      return _status;
   }
   
   public void setStatus(String value)
   {
      _status = value;
   }
   
   public String toString()
   {
      // The attribute map, when present, takes priority over the individual fields.
      if (_map == null)
      {
         return "name = " + getName() + ", host = " + getHostName() + ", " +
            "port = " + getPortNumber() + ", " +
            "version string = " + _versionString + ", " +
            "status = " + getStatus() + ", " +
            "id = " + getInstanceNumber();
      } else {
         return _map.toString();
      }
   }

   /**
    * Needs a non-empty host and a port that parses to a positive integer, so "0" or "abc" gives
    * false.
    */
   public boolean hasHostAndPort()
   {
      boolean has_host = false;
      boolean has_port = false;
      
      if (_host != null && _host.length() > 0)
      {
         has_host = true;
      }
      if (getPort() > 0)
      {
         has_port = true;
      }
      
      return (has_host && has_port);
   }
   
   /**
    * Steps run in order: create the connection, connect, log in, then invoke "start" with no
    * arguments. Only RemoteException is caught, and a null password throws from toCharArray.
    * getRMIPort and getPluginVersion are inherited.
    */
   public void start(String username, String password)
   {
      try {
         AgentConnection connection = AgentConnectionFactory.createAgentConnection("rmi", 
                                                                                   getHostName(),
                                                                                   getRMIPort());
         
         
         connection.connect();
         connection.login(username, password.toCharArray());
   
         connection.invokeAgentPluginMethod(SyUAF.ASE_PLUGIN_ID, 
                                     getPluginVersion(), 
                                     getInstanceNumber(), 
                                     "start", 
                                     null, 
                                     null);
         
      } catch (java.rmi.RemoteException e)
      {
         e.printStackTrace();
      }
   }
   
}

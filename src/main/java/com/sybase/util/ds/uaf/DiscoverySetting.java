/*
 * Holds one discovery service with an optional host and port, and persists a list of them under a
 * fixed user Preferences node. The static DISCOVERY_SETTING node is created lazily by
 * initDiscoverySetting. Saving removes that node, recreates it and writes children "0".."n-1";
 * loading reads them back with defaults. toString and getURL give text forms, and equality
 * compares toString.
 */
package com.sybase.util.ds.uaf;

import com.sybase.util.ds.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.Preferences;

public class DiscoverySetting
{
   /**
    * Cached node, set on first use. It is replaced after saveDiscoverySettings removes the old
    * one.
    */
   private static Preferences DISCOVERY_SETTING = null;

   private static final String DISCOVERY_SETTING_PATH =
      "/com/sybase/util/ds/uaf/DiscoverySetting";
   private static final String KEY_SERVICE = "Service";
   private static final String KEY_HOST    = "Host";
   private static final String KEY_PORT    = "Port";
   
   public String service;
   public String host;
   public String port;

   /**
    * The UDP service discards any host and port and stores empty strings instead.
    */
   public DiscoverySetting(String service, String host, String port)
   {
      this.service = service;
      if (service != null && service.equals(SyUAF.SERVICE_UDP))
      {
         this.host    = "";
         this.port    = "";
      } else {
         this.host    = host;
         this.port    = port;         
      }
   }
   
   public DiscoverySetting()
   {
      this.service = SyUAF.DEFAULT_DISCOVERY_SERVICE;
      this.host    = "";
      this.port    = "";
   }
         
   private static void initDiscoverySetting()
   {
      DISCOVERY_SETTING =
         Preferences.userRoot().node(DISCOVERY_SETTING_PATH);
   }
   
   public static boolean hasDiscoverySettings()
   {
      if (DISCOVERY_SETTING == null)
      {
         initDiscoverySetting();
      }

      String[] dsrs = Utils.getChildrenNames(DISCOVERY_SETTING);
      return dsrs.length > 0;
   }
   
   public static List getDiscoverySettings()
   {
      if (DISCOVERY_SETTING == null)
      {
         initDiscoverySetting();
      }

      String[] dsrs = Utils.getChildrenNames(DISCOVERY_SETTING);

      ArrayList al = new ArrayList();
      
      // With nothing stored a single default setting is returned, so callers always get at least
      // one entry; use hasDiscoverySettings to tell the cases apart.
      if (dsrs == null || dsrs.length == 0)
      {
         al.add(new DiscoverySetting());
         return al;
      }
      
      for (int i=0; i<dsrs.length; i++)
      {
         Preferences dsr = DISCOVERY_SETTING.node("" + i);
         String service = dsr.get(KEY_SERVICE, SyUAF.DEFAULT_DISCOVERY_SERVICE);
         String host = dsr.get(KEY_HOST, "");
         String port = dsr.get(KEY_PORT, "");

         DiscoverySetting ds = new DiscoverySetting(service, host, port);
         al.add(ds);
      }

      return al;
   }

   public static void saveDiscoverySettings(List dss)
   {
      if (DISCOVERY_SETTING == null)
      {
         initDiscoverySetting();
      }
      // The removal invalidates the cached node, so it is reinitialized before any children are
      // written.
      Utils.removeNode(DISCOVERY_SETTING);         
      initDiscoverySetting();
      
      for (int i=0; i<dss.size(); i++)
      {
         DiscoverySetting ds = (DiscoverySetting)dss.get(i);
         Preferences dsr = DISCOVERY_SETTING.node("" + i);

         dsr.put(KEY_SERVICE, ds.service);
         
         // A null host or port is skipped here and reads back as "" on the next load.
         if (ds.host != null)
         {
            dsr.put(KEY_HOST, ds.host);
         }

         if (ds.port != null)
         {
            dsr.put(KEY_PORT, ds.port);
         }
      }
   }
   
   public static String getDiscoverySettingsString(List discovery_settings)
   {
      String display = "";
      String delimitter = "";
      
      Iterator it = discovery_settings.iterator();
      while (it.hasNext())
      {
         DiscoverySetting ds = (DiscoverySetting)it.next();
         // Produces the toString values joined by commas with no trailing comma, for example
         // "s1:h:p,s2::".
         display += delimitter + ds.toString();
         delimitter = ",";
      }

      return display;
   }
   
   public String getURL()
   {
      String url = service;
      if (host != null && host.length() > 0)
      {
         url += "://" + host;
      }
      if (port != null && port.length() > 0)
      {
         url += ":" + port;
      }
      return url;
   }

   public String toString()
   {
      return service + ":" + host + ":" + port;
   }

   /**
    * Any object whose toString produces the same service:host:port text compares equal.
    */
   public boolean equals(Object arg)
   {
      if (arg == null)
      {
         return false;
      }
      
      return this.toString().equals(arg.toString());
   }
}

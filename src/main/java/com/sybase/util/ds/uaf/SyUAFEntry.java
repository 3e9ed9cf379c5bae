/*
 * Wraps the map of named values for one plug-in instance, together with its instance number and
 * the reporting agent's details. Values are read back as strings, and the RMI port and plug-in
 * version are taken from the agent info.
 */
package com.sybase.util.ds.uaf;

import com.sybase.ua.AgentInfo;

import java.util.Map;

/**
 * An entry that a Unified Agent reported: the values of one plug-in instance.
 */
public class SyUAFEntry
{
   protected Map _map;
   private int _instanceNumber;
   private AgentInfo _agentInfo;

   public SyUAFEntry(
      Map map, String mbean_name, int instance_number, AgentInfo agentInfo)
   {
      _map            = map;
      _instanceNumber = instance_number;
      _agentInfo      = agentInfo;
   }

   public String getValue(String key)
   {
      // A null map, a missing key and a null value all give an empty string, never null.
      Object value = (_map == null ? null : _map.get(key));
      return (value == null ? "" : value.toString());
   }

   public int getInstanceNumber()
   {
      return _instanceNumber;
   }

   /**
    * Needs a non-null agent info, because the constructor stores whatever it is given.
    */
   public int getRMIPort()
   {
      return _agentInfo.getRMIPort();
   }

   public String getPluginVersion()
   {
      return _agentInfo.getPluginVersion();
   }
}

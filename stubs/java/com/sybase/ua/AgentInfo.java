/*
 * Stand-in for the Unified Agent client of Sybase (not part of this project):
 * what an agent tells of itself, as far as this project reads it.
 */
package com.sybase.ua;

public class AgentInfo
{
   private int _rmiPort;
   private String _pluginVersion;

   public AgentInfo(int rmiPort, String pluginVersion)
   {
      _rmiPort = rmiPort;
      _pluginVersion = pluginVersion;
   }

   public int getRMIPort()
   {
      return _rmiPort;
   }

   public String getPluginVersion()
   {
      return _pluginVersion;
   }
}

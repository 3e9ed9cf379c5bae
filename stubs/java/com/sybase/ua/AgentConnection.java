/*
 * Stand-in for the Unified Agent client of Sybase (not part of this project).
 * No agent is reached: each plug-in call that it is asked to make is written
 * as one line to standard output.
 */
package com.sybase.ua;

import java.rmi.RemoteException;

public class AgentConnection
{
   private String _protocol;
   private String _host;
   private int _port;

   AgentConnection(String protocol, String host, int port)
   {
      _protocol = protocol;
      _host = host;
      _port = port;
   }

   public void connect() throws RemoteException
   {
   }

   public void login(String user, char[] password) throws RemoteException
   {
   }

   public Object invokeAgentPluginMethod(String pluginId, String version, int instance,
      String method, Object[] args, String[] signature) throws RemoteException
   {
      System.out.println("agent " + _protocol + "://" + _host + ":" + _port + ": " + pluginId
         + " " + version + " instance " + instance + " " + method);
      return null;
   }
}

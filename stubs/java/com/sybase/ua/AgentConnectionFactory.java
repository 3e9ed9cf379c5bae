/*
 * Stand-in for the Unified Agent client of Sybase (not part of this project):
 * makes the connection to an agent.
 */
package com.sybase.ua;

public class AgentConnectionFactory
{
   public static AgentConnection createAgentConnection(String protocol, String host, int port)
   {
      return new AgentConnection(protocol, host, port);
   }
}

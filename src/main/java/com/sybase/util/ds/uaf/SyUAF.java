package com.sybase.util.ds.uaf;

/**
 * Names of the Unified Agent framework: discovery services and plug-ins.
 */
public class SyUAF
{
   public static final String SERVICE_UDP  = "udp";
   public static final String SERVICE_JINI = "jini";

   /**
    * Every discovery service known here; the default below is one of them.
    */
   public static final String[] DISCOVERY_METHODS = { SERVICE_UDP, SERVICE_JINI };

   public static final String DEFAULT_DISCOVERY_SERVICE = SERVICE_UDP;

   /**
    * Plug-in id of ASE servers; it shows up in the agent's start line.
    */
   public static final String ASE_PLUGIN_ID = "com.sybase.ase";
}

/*
 * Stand-in for jConnect's socket factory interface (Sybase's JDBC driver, not
 * part of this project): the call that the driver makes on a factory.
 */
package com.sybase.jdbcx;

import java.io.IOException;
import java.net.Socket;
import java.util.Properties;

public interface SybSocketFactory
{
   Socket createSocket(String host, int port, Properties props) throws IOException;
}

package com.sybase.util.ds.ssl;

import com.sybase.jdbcx.SybSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.sql.DriverManager;
import java.util.Properties;
import java.util.Vector;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/** 
 * This class is in charge for creating SSL sockets
 * 
 *
 */
public class SSLSocketFactoryASE extends SSLSocketFactory implements
		SybSocketFactory
{
	/**
	 * Create SSL socket
	 * 
	 * @param host
	 *            The name of the server
	 * @param port
	 *            The port
	 * @return The new socket
	 * @throws IOException
	 */
	public Socket createSocket(String host, int port) throws IOException
	{
		// The trust store has to be set before getDefault builds the default SSL context. That
		// context is created once per JVM, so changing the property afterwards has no effect on
		// it.
		setSystemProperties();

		SSLSocket sock = (SSLSocket) getDefault()
				.createSocket(host, port);

		// The login timeout is in seconds and this takes milliseconds, so 30 gives 30000. A
		// timeout of 0 leaves reads, including the handshake, unbounded.
		sock.setSoTimeout(1000 * DriverManager.getLoginTimeout());

		setProtocol(sock);

		// Handshaking here makes certificate or protocol failures surface from createSocket as an
		// IOException instead of on the first read.
		sock.startHandshake();

		return sock;
	}

	/**
	 * Create SSL socket
	 * 
	 * @param host
	 *            The name of the server
	 * @param port
	 *            The port
	 * @param props
	 *            The connection properties
	 * @return The new socket
	 * @throws IOException
	 */
	public Socket createSocket(String host, int port, Properties props)
			throws IOException
	{
		Vector suites = new Vector();
		int count = 1;
		String sSuite = null;

		// Reads CIPHER_SUITES_1, CIPHER_SUITES_2 and so on, stopping at the first missing number,
		// so a gap hides any later entries. count is also incremented on the failing lookup.
		while ((sSuite = props.getProperty(new StringBuffer().append(
				"CIPHER_SUITES_").append(count++)
				.toString())) != null)
		{
			suites.addElement(sSuite);
		}

		// count is the number of suites found plus 2, so two suites leave it at 4, and 2 means
		// none were found.
		if (count <= 2)
		{
			// If no cipher list set, let the JDK to pick one up for us.
			return createSocket(host, port);
		} else
		{
			// use the cipher list from the connection properties to build the SSL socket
			String[] cSuites = new String[suites.size()];
			suites.copyInto(cSuites);

			setSystemProperties();

			SSLSocket sock = (SSLSocket) getDefault().createSocket(host, port);

			sock.setSoTimeout(1000 * DriverManager.getLoginTimeout());

			// Must happen before startHandshake to affect this connection.
			sock.setEnabledCipherSuites(cSuites);

			setProtocol(sock);

			sock.startHandshake();

			return sock;
		}
	}

	/**
	 * Set system propertes, currently only trustStore is set.
	 * 
	 */
	protected void setSystemProperties()
	{
		String home = System.getProperty("user.home");
		String sep = System.getProperty("file.separator");

		String keystore = new StringBuffer().append(home).append(sep).append(
				".keystore").toString();

		// This replaces any trust store given on the command line for the whole JVM, for example
		// with /home/u/.keystore.
		System.setProperty("javax.net.ssl.trustStore", keystore);
	}

	/**
	 * Keeps only names starting with "TLSv", such as TLSv1.2, so SSLv3 and SSLv2Hello stay
	 * disabled.
	 */
	protected void setProtocol(SSLSocket sock)
	{
		String[] supported = sock.getSupportedProtocols();
		Vector vProtocs = new Vector();

		for (int i = 0; i < supported.length; i++)
		{
			if (supported[i].startsWith("TLSv"))
			{
				vProtocs.addElement(supported[i]);
			}
		}

		String[] protocs = new String[vProtocs.size()];
		vProtocs.copyInto(protocs);
		sock.setEnabledProtocols(protocs);
	}

	public String[] getDefaultCipherSuites()
	{
		// These overloads all return null, so only the host-name createSocket forms yield a
		// socket.
		return null;
	}

	public String[] getSupportedCipherSuites()
	{
		return null;
	}

	public Socket createSocket(String host, int port, InetAddress localhost,
			int localport)
	{
		return null;
	}

	public Socket createSocket(InetAddress host, int port)
	{
		return null;
	}

	public Socket createSocket(InetAddress address, int port,
			InetAddress localaddress, int localport)
	{
		return null;
	}

	public Socket createSocket(Socket s, String host, int port,
			boolean autoClose)
	{
		return null;
	}
}

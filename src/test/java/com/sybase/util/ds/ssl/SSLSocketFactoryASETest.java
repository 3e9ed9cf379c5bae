package com.sybase.util.ds.ssl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A TLS server of the test's own on 127.0.0.1, trusted through the .keystore
 * of user.home, which must be in place before any SSL use in this JVM.
 */
public class SSLSocketFactoryASETest {
    /**
     * The same password protects both keystores and matches the keytool arguments.
     */
    private static final char[] PASSWORD = "changeit".toCharArray();

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static SSLServerSocket server;
    private static String userHome;

    @BeforeClass
    public static void startServer() throws Exception {
        File keys = new File(tmp.getRoot(), "server.jks");
        // keytool from the running JDK writes a self-signed RSA key under alias ase, valid for two
        // days, using one password for both store and key.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-alias", "ase", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost",
                "-validity", "2", "-storetype", "JKS", "-keystore", keys.getPath(),
                "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
        // A non-zero exit code fails setup before any server starts.
        assertEquals(0, keytool.waitFor());

        KeyStore keyStore = KeyStore.getInstance("JKS");
        InputStream in = new FileInputStream(keys);
        keyStore.load(in, PASSWORD);
        in.close();

        KeyStore trustStore = KeyStore.getInstance("JKS");
        // Loading with null creates an empty store that holds only the server certificate.
        trustStore.load(null, null);
        trustStore.setCertificateEntry("ase", keyStore.getCertificate("ase"));
        OutputStream out = new FileOutputStream(new File(tmp.getRoot(), ".keystore"));
        trustStore.store(out, PASSWORD);
        out.close();
        // The old user.home is kept so stopServer can restore it.
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", tmp.getRoot().getPath());

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source make the context use the defaults; the
        // server needs only its key.
        context.init(kmf.getKeyManagers(), null, null);
        // Port 0 picks a free port, 5 is the connection backlog, and the socket is bound to
        // loopback only.
        server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));

        Thread echo = new Thread() {
            public void run() {
                try {
                    while (true) {
                        // Blocks until a client connects; once stopServer closes the socket,
                        // accept throws and the loop ends.
                        Socket s = server.accept();
                        // Reading the byte makes the TLS handshake complete first; the reply is
                        // that byte plus one.
                        s.getOutputStream().write(s.getInputStream().read() + 1);
                        s.close();
                    }
                } catch (Exception e) {
                    // server closed
                }
            }
        };
        // A daemon thread, so the loop blocked in accept does not keep the JVM alive.
        echo.setDaemon(true);
        echo.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
        System.setProperty("user.home", userHome);
    }

    private static void assertByteEachWay(Socket socket) throws Exception {
        // Sends 41 and expects 42 back from the server thread.
        socket.getOutputStream().write(41);
        assertEquals(42, socket.getInputStream().read());
        socket.close();
    }

    @Test
    public void socketCompletesTheHandshake() throws Exception {
        Socket socket = new SSLSocketFactoryASE().createSocket("127.0.0.1", server.getLocalPort());
        assertByteEachWay(socket);
    }

    @Test
    public void socketUsesTheCipherSuitesOfTheProperties() throws Exception {
        Properties props = new Properties();
        // The property's suite is expected to become the only enabled suite, and the handshake
        // must settle on it.
        props.setProperty("CIPHER_SUITES_1", "TLS_AES_128_GCM_SHA256");
        SSLSocket socket = (SSLSocket) new SSLSocketFactoryASE().createSocket("127.0.0.1", server.getLocalPort(), props);
        assertArrayEquals(new String[] {"TLS_AES_128_GCM_SHA256"}, socket.getEnabledCipherSuites());
        assertEquals("TLS_AES_128_GCM_SHA256", socket.getSession().getCipherSuite());
        assertByteEachWay(socket);
    }
}

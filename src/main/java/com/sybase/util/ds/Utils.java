package com.sybase.util.ds;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 *
 *  Utils class provides some static methods for other classes in package.
 * <br><br>
 *  These methods are :
 * <li>getSybaseDir() - find the SYBASE folder.
 * <li>getEnVariable() - get specified environment variable
 * <li>getChildrenNames() - get the children of a preferences node
 * <li>removeNode() - remove a preferences node
 */
public class Utils {
    private static final String STR_WINDOWS = "Windows";
    private static final String STR_SUNOS = "SunOS";
    public static final String OS_NAME = System.getProperty("os.name");
    /**
     * True when os.name contains "Windows"; set once when the class loads.
     */
    public static final boolean OS_WINDOWS =
                            (OS_NAME.indexOf(STR_WINDOWS) == -1 ? false : true);

    /**
     * Find SYBASE location
     *
     * @return File object of Sybase location
     * @return null if Sybase location isn't found
     */
    public static File getSybaseDir() {
        // The sybase.home property wins over the SYBASE variable. A path that is not an existing
        // directory gives null.
        File f = null;
        String sybasePath = System.getProperty(DSResourceConstants.SYBASE_HOME);
        // if didn't got SYBASE path through java property,
        // then we get it through environment variable
        if (sybasePath == null) {
            sybasePath = getEnVariable("SYBASE");
            if (sybasePath == null) {
                return f;
            }
        }

        File sybaseDir = new File(sybasePath);
        if (sybaseDir.isDirectory()) {
            f = sybaseDir;
        }
        return f;
    }

    public static String getSybasePath() {
        String path = null;
        File f = Utils.getSybaseDir();
        if (f != null) {
            path = getCanonicalPath(f);
        }
        return path;
    }

    /**
     * Falls back to the absolute path when resolving the canonical form fails with IOException.
     */
    public static String getCanonicalPath(File f) {
       String path = null;
       try {
           path = f.getCanonicalPath();
       } catch (IOException e) {
           path= f.getAbsolutePath();
       }
       return path;
    }

    public static String getOCSPath() {
        // The ocs.home property wins, then SYBASE_OCS. Unlike getSybaseDir, the value is not
        // checked to be a directory.
        String ocs = null;
        String tmpOCS= System.getProperty(DSResourceConstants.OCS_HOME);
        if (tmpOCS == null ) {
            String tmp = Utils.getEnVariable("SYBASE_OCS");
            if (tmp != null) ocs = tmp;
        } else ocs = tmpOCS;

        return ocs;
    }

    /**
     *  Get a value of environment variable.
     *  @param name name of the environment variable that you need
     *  to get the value.
     *  @return a string of the environment variable's value.
     *          return null or "" if environment variable doesn't exist.
     *          or has empty value.
     */
    public static String getEnVariable(String name) {
        // Gives null when the variable is undefined or the command cannot run. The result is
        // trimmed, which removes the line end that echo prints.
        String env = null;
        if (OS_WINDOWS) {
            try {
                // Reading an environment Varable is different under
                // 9x and NT/2000, the command interpreter differs
                // between those two windows platforms.
                // So, we have two different command to run
                // for 9x: "command"
                // for NT/2K: "cmd"
                String cmd = null;
                Process p = null;
                byte[] buffer = new byte[256];
                InputStream in = null;
                int size = 0;

                // Any "9" in os.name selects the older interpreter, e.g. "Windows 98".
                if (OS_NAME.indexOf("9") != -1) {
                    cmd = "command /c echo %"+name+"%";
                    p = Runtime.getRuntime().exec(cmd);
                }
                else {
                    cmd = "cmd /c echo %"+name+"%";
                    p = Runtime.getRuntime().exec(cmd);
                }

                in = p.getInputStream();
                size = in.read(buffer);
                while (size != -1) {
                     String chunk = new String(buffer, 0, size);
                     // Output may come in several reads, so the chunks are joined.
                     env = env == null ? chunk : env + chunk;
                     size = in.read(buffer);
                }
                in.close();
                p.destroy();
            } catch (IOException e) {
                env = null;
            }
            // an unexpanded %name% means the variable isn't defined
            if (env != null) {
                if (env.indexOf("%") != -1) {
                   env = null;
                }
            }
        } else { //UNIX Environment
            // run "env" and look for the line starting with "name="
            String[] cmd = {"env"};
            Runtime r = Runtime.getRuntime();

            try {
                Process p = r.exec(cmd);
                BufferedReader br = null;
                String line = null;
                br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                line = br.readLine();
                while (line != null) {
                    // Only a match at the start of the line counts, and the "=" keeps
                    // "SYBASE_OCS=..." from matching "SYBASE". If several lines match, the last
                    // one wins.
                    if (line.indexOf(name + "=") == 0)
                        env = line.substring(name.length()+1);
                    line = br.readLine();
                }
                br.close();
                p.destroy();
            } catch (IOException ioe) {
                env = null;
            }
        }

        // trim the output
        return env != null ? env.trim() : env;

    }

    /**
     *  Get the names of the children of a preferences node.
     *  @return the names, or an empty array if the store fails.
     */
    public static String[] getChildrenNames(Preferences node) {
        try {
            return node.childrenNames();
        } catch (BackingStoreException e) {
            return new String[0];
        }
    }

    /**
     *  Remove a preferences node with its children and flush the removal.
     */
    public static void removeNode(Preferences node) {
        try {
            node.removeNode();
            // flush makes the removal persistent; a failure is only printed.
            node.flush();
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Stand-in for the program that holds the screens of this project: a dialog
 * that shows a ServerDiscoveryPage. Run it on the built classes:
 *   java -cp target/classes stubs/ServerDiscoveryExample.java
 */
import com.sybase.util.ds.ui.ServerDiscoveryPage;

import javax.swing.JDialog;

public class ServerDiscoveryExample
{
    public static void main(String[] args)
    {
        JDialog dialog = new JDialog((JDialog) null, "Server Discovery", true);
        dialog.getContentPane().add(new ServerDiscoveryPage(dialog));
        dialog.pack();
        dialog.setVisible(true);
        dialog.dispose();
    }
}

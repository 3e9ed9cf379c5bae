package com.sybase.util.ds.interfaces;

import java.net.URL;

/**
 * Locator for an interfaces file, given as a file name or a URL.
 */
class InterfacesLocator {
  /**
   * Holds either a String file name or a URL, whichever constructor was used.
   */
  Object _interfacesLocator;

  InterfacesLocator(String interfacesFile) {
    _interfacesLocator = interfacesFile;
  }

  InterfacesLocator(URL locator) {
    _interfacesLocator = locator;
  }

  /**
   * A URL gives its file part. A locator built from null gives null.
   */
  String getFileName() {
    if (_interfacesLocator instanceof URL) {
      return ( (URL) _interfacesLocator).getFile();
    }
    else if (_interfacesLocator instanceof String) {
      return (String) _interfacesLocator;
    }
    return null;
  }

}

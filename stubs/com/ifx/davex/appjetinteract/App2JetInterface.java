/*
 * Stand-in for the code-generation host's view of the user's project. The host (an IDE) is not
 * rebuilt here; this class holds only what the template calls: the project's software ID and its
 * app URIs, such as "app/crc001/0" or "app/dbg002/0".
 */
package com.ifx.davex.appjetinteract;

import java.util.ArrayList;
import java.util.List;

public class App2JetInterface
{
  private final String softwareId;
  private final List<String> apps;

  public App2JetInterface(String softwareId, List<String> apps)
  {
    this.softwareId = softwareId;
    this.apps = new ArrayList<String>(apps);
  }

  /** Every app URI of the project. */
  public ArrayList<String> getApps()
  {
    return new ArrayList<String>(apps);
  }

  /** Only the app URIs under baseUri: "app/crc001/" gives the crc001 instances. */
  public ArrayList<String> getApps(String baseUri)
  {
    ArrayList<String> result = new ArrayList<String>();
    for (String uri : apps)
    {
      if (uri.startsWith(baseUri))
      {
        result.add(uri);
      }
    }
    return result;
  }

  public String getSoftwareId()
  {
    return softwareId;
  }
}

// Stand-in for the missing shared SSL library: one entry of the server-name extension.
package ObnoRix.SSLCommon;

import org.freepascal.rtl.TObject;

public class TElSSLServerName extends TObject
{
  protected String FName = "";
  protected TSBSSLServerNameType FNameType = TSBSSLServerNameType.ntHostName;

  public String getName()
  {
    return FName;
  }

  public void setName(String Value)
  {
    FName = Value;
  }

  public void setNameType(TSBSSLServerNameType Value)
  {
    FNameType = Value;
  }
}

// Stand-in for the missing base library: the local address and port a socket binds to.
package ObnoRix.Base;

import org.freepascal.rtl.TObject;

public class TElCustomSocketBinding extends TObject
{
  protected String FLocalIntfAddress = "";
  protected int FPort;

  public String getLocalIntfAddress()
  {
    return FLocalIntfAddress;
  }

  public void setLocalIntfAddress(String Value)
  {
    FLocalIntfAddress = Value;
  }

  public int getPort()
  {
    return FPort;
  }

  public void setPort(int Value)
  {
    FPort = Value;
  }

  public void assign(TElCustomSocketBinding Source)
  {
    FLocalIntfAddress = Source.FLocalIntfAddress;
    FPort = Source.FPort;
  }
}

// Stand-in for the missing base library: port knocking, one TCP connection attempt per port of a sequence.
package ObnoRix.Base;

import java.net.InetSocketAddress;
import java.net.Socket;

import org.freepascal.rtl.TObject;

public class TElPortKnock extends TObject
{
  protected int[] FOpenPorts = new int[0];
  protected int[] FClosePorts = new int[0];

  public void setOpenPorts(int[] Value)
  {
    FOpenPorts = Value;
  }

  public void setClosePorts(int[] Value)
  {
    FClosePorts = Value;
  }

  /** Failed attempts are ignored: a knock only has to arrive. */
  public void knock(String Address, boolean Closing)
  {
    for (int port : Closing ? FClosePorts : FOpenPorts)
    {
      try (Socket s = new Socket())
      {
        s.connect(new InetSocketAddress(Address, port), 1000);
      }
      catch (Exception e)
      {
      }
    }
  }
}

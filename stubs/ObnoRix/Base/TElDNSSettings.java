// Stand-in for the missing base library: DNS settings; names go to the system resolver.
package ObnoRix.Base;

import org.freepascal.rtl.TObject;

public class TElDNSSettings extends TObject
{
  public void assign(TElDNSSettings Source)
  {
  }
}

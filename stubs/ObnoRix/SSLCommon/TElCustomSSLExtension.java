// Stand-in for the missing shared SSL library: one hello extension that can be switched on.
package ObnoRix.SSLCommon;

import org.freepascal.rtl.TObject;

public class TElCustomSSLExtension extends TObject
{
  protected boolean FEnabled;

  public boolean getEnabled()
  {
    return FEnabled;
  }

  public void setEnabled(boolean Value)
  {
    FEnabled = Value;
  }
}

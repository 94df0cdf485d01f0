// Stand-in for the missing base library: a distinguished name, handed on to javax.security.auth.x500.
package ObnoRix.Base;

import javax.security.auth.x500.X500Principal;

import org.freepascal.rtl.TObject;

public class TElRelativeDistinguishedName extends TObject
{
  protected X500Principal FName;

  public TElRelativeDistinguishedName(X500Principal Name)
  {
    FName = Name;
  }

  public X500Principal getName()
  {
    return FName;
  }
}

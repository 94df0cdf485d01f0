// Stand-in for the missing base library: a certificate store held in memory.
package ObnoRix.Base;

import org.freepascal.rtl.TObject;

public class TElMemoryCertStorage extends TElCustomCertStorage
{
  public TElMemoryCertStorage(TObject Owner)
  {
    super(Owner);
  }
}

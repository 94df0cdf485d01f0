// Stand-in for the missing base library: key material, reduced to its size in bits.
package ObnoRix.Base;

import org.freepascal.rtl.TObject;

public class TElKeyMaterial extends TObject
{
  protected int FBits;

  public TElKeyMaterial(int Bits)
  {
    FBits = Bits;
  }

  public int getBits()
  {
    return FBits;
  }
}

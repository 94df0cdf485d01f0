// Stand-in for the missing base library: public key material.
package ObnoRix.Base;

public class TElPublicKeyMaterial extends TElKeyMaterial
{
  public TElPublicKeyMaterial(int Bits)
  {
    super(Bits);
  }
}

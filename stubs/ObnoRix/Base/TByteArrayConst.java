// Stand-in for the missing base library: a constant byte array that hands out its bytes.
package ObnoRix.Base;

public final class TByteArrayConst
{
  private final byte[] FData;

  public TByteArrayConst(byte[] Data)
  {
    FData = Data;
  }

  public static byte[] assign(TByteArrayConst C)
  {
    return C.FData.clone();
  }
}

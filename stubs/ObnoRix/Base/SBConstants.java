// Stand-in for the missing base library: shared byte constants.
package ObnoRix.Base;

public final class SBConstants
{
  public static final TByteArrayConst CRLFByteArray = new TByteArrayConst(new byte[] {13, 10});
  public static final TByteArrayConst LFByteArray = new TByteArrayConst(new byte[] {10});
}

// Stand-in for the missing shared SSL library: the MAC digests of the suites.
package ObnoRix.SSLCommon;

public enum TSBDigestAlgorithm
{
  daNULL, daMD5, daSHA, daSHA256, daSHA384;

  public int fpcOrdinal()
  {
    return ordinal();
  }
}

// Stand-in for the missing shared SSL library: the server signatures of the suites.
package ObnoRix.SSLCommon;

public enum TSBSignatureAlgorithm
{
  saAnonymous, saRSA, saDSA, saECDSA, saNull;

  public int fpcOrdinal()
  {
    return ordinal();
  }
}

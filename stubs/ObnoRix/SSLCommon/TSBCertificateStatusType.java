// Stand-in for the missing shared SSL library: the kinds of stapled certificate status.
package ObnoRix.SSLCommon;

public enum TSBCertificateStatusType
{
  csOCSP;

  public int fpcOrdinal()
  {
    return ordinal();
  }
}

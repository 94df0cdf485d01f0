// Stand-in for the missing shared SSL library: the certificate types handlers are registered for.
package ObnoRix.SSLCommon;

public enum TElSSLCertificateType
{
  ctX509, ctRawPublicKey;

  public int fpcOrdinal()
  {
    return ordinal();
  }
}

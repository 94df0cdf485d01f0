package ObnoRix.SSLClient;

/**
 * Tells the key type of a client certificate.
 */
public enum TClientCertificateType
{
  ccRSA;

  /**
   * The declaration position, so 0 for ccRSA.
   */
  public int fpcOrdinal()
  {
    return ordinal();
  }
}

/*
 * Record pairing a certificate type, ccRSA by default, with the certificate bytes and the
 * private-key bytes.
 */
package ObnoRix.SSLClient;

import org.freepascal.rtl.FpcBaseRecordType;

public final class TClientCertificate extends FpcBaseRecordType
{

  public TClientCertificateType CertificateType = TClientCertificateType.ccRSA;
  
  public byte[] CertificateData;
  
  public byte[] PrivateKeyData;
  
  /**
   * Copies field references into result, which must be a TClientCertificate; the byte arrays end
   * up shared, not duplicated.
   */
  public final void fpcDeepCopy(FpcBaseRecordType result)
  {
    TClientCertificate res = null;
    res = (TClientCertificate) result;
    res.CertificateType = CertificateType;
    res.CertificateData = CertificateData;
    res.PrivateKeyData = PrivateKeyData;
  }
  
  /**
   * Sets both arrays to empty rather than null and leaves CertificateType unchanged.
   */
  public final void fpcInitializeRec()
  {
    CertificateData = new byte[0];
    PrivateKeyData = new byte[0];
  }
  
  public static void fpc_init_typed_consts_helper()
  {
  }
  
  static
  {
    fpc_init_typed_consts_helper();
  }
  
}
